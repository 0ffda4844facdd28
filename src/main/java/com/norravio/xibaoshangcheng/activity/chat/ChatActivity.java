/*
 * Keeps one chat's messages in records, which initView hands to the adapter and initData fills
 * from the local store. send makes the network call on a worker thread and posts the new record
 * back to the main thread. RxBus delivers received messages ("chat_msg") and send acknowledgements
 * ("refresh") on the main thread. An acknowledgement can arrive before the posted record has been
 * added. In that case refresh parks the result code in earlyAcks, and addRecord applies it when
 * the record arrives.
 */
package com.norravio.xibaoshangcheng.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.norravio.tcp.client.YunLanTcpClient;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.ChatAdapter;
import com.norravio.xibaoshangcheng.bean.ChatRecord;
import com.norravio.xibaoshangcheng.bean.FileBean;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.bean.ChatBean;
import com.norravio.xibaoshangcheng.network.bean.ChatEvent;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.GreenDaoUtils;
import com.norravio.xibaoshangcheng.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天：the chat with one member (extra "memberCode", optional "memberName"). Shows the stored
 * records and each new message from that member as TestBean posts it; a typed text is sent through
 * the TCP client, stored, and marked with its acknowledgement's result code when that comes.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.etContent)
    EditText etContent;

    /**
     * Set from the intent in initView. Every record shown must come from this sender, and sent
     * messages go to it.
     */
    private String memberCode;
    private String memberName;
    /**
     * Changed only on the main thread, and each change is followed by an adapter notify call so
     * the shown rows stay in step with it.
     */
    private final List<ChatRecord> records = new ArrayList<>();
    /** Acknowledgements that came before their sent record was in the list. */
    private final Map<String, String> earlyAcks = new HashMap<>();
    private ChatAdapter mChatAdapter;

    @OnClick({R.id.m_back_iv, R.id.btnSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.btnSend:
                send();
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        memberCode = getIntent().getStringExtra("memberCode");
        memberName = getIntent().getStringExtra("memberName");
        // If memberName is missing or empty, the member's code becomes the title.
        mTitleTv.setText(Utils.isEmpty(memberName) ? memberCode : memberName);

        mChatAdapter = new ChatAdapter(this);
        mChatAdapter.setItems(records);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(mChatAdapter);
    }

    @Override
    public void initData() {
        // Runs after initView, so the adapter is already attached; showLatest then redraws the
        // whole list and scrolls to its last record.
        records.addAll(GreenDaoUtils.getChatRecords(memberCode));
        showLatest();
    }

    /** Sends on a worker thread (the client may wait for its connection), then stores and shows it. */
    private void send() {
        // The text is trimmed, so input of only spaces counts as empty and is refused with a
        // toast.
        final String text = etContent.getText().toString().trim();
        if (Utils.isEmpty(text)) {
            ToastUtil.showShort("请输入内容");
            return;
        }
        new Thread(() -> {
            // A null transactionID means the message was not sent. Nothing is stored, and the
            // typed text stays in the box for another try.
            String transactionID = YunLanTcpClient.getInstance().sendMessage(text, "text", memberCode);
            if (transactionID == null) {
                BaseApplication.getHandler().post(() -> ToastUtil.showShort("发送失败，请检查网络"));
                return;
            }
            // The row is written before the record reaches the list, so a chat opened later shows
            // it even if this screen has already closed.
            GreenDaoUtils.addSendChat(transactionID, memberName, memberCode, "1", text);
            ChatRecord record = new ChatRecord();
            record.transactionID = transactionID;
            record.senderCode = Global.memberCode;
            record.type = "1";
            record.content = text;
            // Starts as sending; refresh or an early acknowledgement replaces it with the server's
            // result code.
            record.status = GreenDaoUtils.STATUS_SENDING;
            BaseApplication.getHandler().post(() -> {
                // The activity may be gone by the time the worker thread finishes; in that case
                // its views are left alone.
                if (!isDestroyed()) {
                    etContent.setText("");
                    addRecord(record);
                }
            });
        }).start();
    }

    private void addRecord(ChatRecord record) {
        // Takes out any result code that came first, so each early acknowledgement is used once.
        // The store update is repeated because the one in refresh may have run before addSendChat
        // wrote the row.
        String resultCode = earlyAcks.remove(record.transactionID);
        if (resultCode != null) {
            record.status = resultCode;
            GreenDaoUtils.updateChatRecordStatus(record.transactionID, resultCode);
        }
        records.add(record);
        // Example: with 3 records the new one lands at index 3; only that row is inserted, and the
        // list scrolls to it.
        mChatAdapter.notifyItemInserted(records.size() - 1);
        rvChat.scrollToPosition(records.size() - 1);
    }

    private void showLatest() {
        mChatAdapter.notifyDataSetChanged();
        // An empty list has no position to scroll to.
        if (!records.isEmpty()) {
            rvChat.scrollToPosition(records.size() - 1);
        }
    }

    /** A message received; shown when it comes from the member of this chat. */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("chat_msg")})
    public void receive(ChatEvent chatEvent) {
        if (!"chat".equals(chatEvent.chatType)) {
            return;
        }
        // The sender sits in the event's raw data as a JSON string under svcCont.sender, and that
        // string is parsed again into a ChatBean.
        ChatBean sender = JSON.parseObject(JSON.parseObject(chatEvent.data).getJSONObject("svcCont")
                .getString("sender"), ChatBean.class);
        // Messages from other members are dropped here; this method never writes to the chat
        // store.
        if (!memberCode.equals(sender.memberCode)) {
            return;
        }
        ChatRecord record = new ChatRecord();
        record.transactionID = chatEvent.transactionID;
        record.senderCode = sender.memberCode;
        record.type = chatEvent.type;
        record.content = chatEvent.content;
        // Type "3" keeps the voice URL and length instead of the text. Type "5" carries a JSON
        // FileBean, and its URL and name replace the text.
        if ("3".equals(chatEvent.type)) {
            record.content = chatEvent.voiceUrl;
            record.voiceLength = chatEvent.voiceLength;
        } else if ("5".equals(chatEvent.type)) {
            FileBean fileBean = JSON.parseObject(chatEvent.content, FileBean.class);
            record.content = fileBean.fileUrl;
            record.fileName = fileBean.fileName;
        }
        addRecord(record);
    }

    /** The acknowledgement of a sent message: kept in the store and shown. */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void refresh(ChatEvent chatEvent) {
        if (!"sendMessage".equals(chatEvent.chatType)) {
            return;
        }
        // The store is updated even when the record is not in the list yet.
        GreenDaoUtils.updateChatRecordStatus(chatEvent.transactionID, chatEvent.resultCode);
        // The first record with the same transactionID takes the result code, and only its row is
        // redrawn.
        for (int i = 0; i < records.size(); i++) {
            if (chatEvent.transactionID.equals(records.get(i).transactionID)) {
                records.get(i).status = chatEvent.resultCode;
                mChatAdapter.notifyItemChanged(i);
                return;
            }
        }
        // No shown record has this ID yet, as happens when send has stored the message but its
        // post to the main thread has not run. addRecord picks the code up later.
        earlyAcks.put(chatEvent.transactionID, chatEvent.resultCode);
    }

    /** "chat" follows each message received: the list is redrawn at its latest record. */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void refreshChat(String type) {
        // refresh and refreshChat share the "refresh" tag. RxBus picks the method whose parameter
        // type matches the posted object, so only a String reaches this one.
        if ("chat".equals(type)) {
            showLatest();
        }
    }
}
