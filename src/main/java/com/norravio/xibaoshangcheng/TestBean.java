/*
 * Routes each incoming TCP datagram to the chat screens, the local chat store and notification
 * sounds. The whole datagram is serialized to JSON for logging and for passing along, and its
 * message part is parsed into a TestMsg. A serviceType of "back" marks a delivery acknowledgement:
 * it either posts a "refresh" event or updates a stored record's status. Any other serviceType is
 * an incoming message, split into one-to-one or group by groupCode. Incoming messages go through
 * sendMsg, which builds a ChatEvent, stores one-to-one messages on a background thread and posts
 * the event on RxBus.
 */
package com.norravio.xibaoshangcheng;

import android.media.MediaPlayer;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.RxBus;
import com.personal.baseutils.utils.Utils;
import com.norravio.tcp.inf.MessageProcessor;
import com.norravio.tcp.model.Datagram;
import com.norravio.xibaoshangcheng.activity.chat.ChatActivity;
import com.norravio.xibaoshangcheng.bean.FileBean;
import com.norravio.xibaoshangcheng.bean.VoiceBean;
import com.norravio.xibaoshangcheng.network.bean.ChatBean;
import com.norravio.xibaoshangcheng.network.bean.ChatEvent;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.utils.ActivityCollectorUtil;
import com.norravio.xibaoshangcheng.utils.GreenDaoUtils;

public class TestBean implements MessageProcessor {

    private static final String TAG = "TestBean";


    @Override
    public void messageHandle(Datagram datagram) {
        ChatEvent chatEvent;
        try {
            // The whole datagram is serialized, not just its message, and this string becomes
            // ChatEvent.data for every event posted below, so subscribers can read header fields
            // as well.
            String json = JSONObject.toJSONString(datagram);
            Log.e("TestBean json ", "json==" + json);
            // A null message, or a payload without messageType or resultCode, makes a later equals
            // call throw, and the catch at the end then drops the datagram after logging it.
            TestMsg msg = JSON.parseObject(datagram.getSvcCont().getMessage()
                    .toString(), TestMsg.class);
            Log.e("############", "messageType==" + msg.messageType);
            // Any serviceType other than exactly "back" is treated as an incoming message; a null
            // serviceType throws and is caught below.
            if (!datagram.getTcpContent().getServiceType().equals("back")) {

                Log.d(TAG, "############: this is not back");
                // An empty groupCode means a one-to-one message. Each known messageType maps to a
                // type code: text 1, image 2, voice 3, video 4, file 5. For example, an image from
                // a friend becomes sendMsg(..., "chat", "2") followed by the message sound.
                if (Utils.isEmpty(datagram.getTcpContent().getGroupCode())) {// 一对一
                    if (msg.messageType.equals("text")) {// 文本
                        sendMsg(datagram, json, msg.data, "chat", "1");
                        playSound();
                    } else if (msg.messageType.equals("image")) {// 图片
                        sendMsg(datagram, json, msg.data, "chat", "2");
                        playSound();
                    } else if (msg.messageType.equals("voice")) {// 音频
                        sendMsg(datagram, json, msg.data, "chat", "3");
                        playSound();
                    } else if (msg.messageType.equals("video")) {// 视频
                        sendMsg(datagram, json, msg.data, "chat", "4");
                        playSound();
                    } else if (msg.messageType.equals("file")) {// 文件
                        sendMsg(datagram, json, msg.data, "chat", "5");
                        playSound();
                    } else if (msg.messageType.equals("order")) {// 下单提示音
                        // showSound creates and starts the player on whichever thread calls it, so
                        // it is wrapped in a new thread to keep that work off the thread running
                        // messageHandle.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                showSound(R.raw.order_remind);
                            }
                        }).start();
                    }
                } else {// 群
                    // Group messages handle only text, image and voice. They play no sound, and
                    // because sendMsg writes to the database only for "chat", they are posted but
                    // not stored.
                    if (msg.messageType.equals("text")) {
                        sendMsg(datagram, json, msg.data, "group", "1");
                    } else if (msg.messageType.equals("image")) {
                        sendMsg(datagram, json, msg.data, "group", "2");
                    } else if (msg.messageType.equals("voice")) {
                        sendMsg(datagram, json, msg.data, "group", "3");
                    }
                }
            } else {
                Log.d(TAG, "############: this is back");
                Log.d(TAG, "############: " + msg.resultCode);
                Log.d(TAG, "############: " + msg.messageType);
                Log.d(TAG, "############: " + msg.transactionID);
                // Both branches require messageType "message". OK always posts "refresh", while
                // SUCCESS posts only when ChatActivity exists and otherwise writes the status
                // straight to the database.
                if (msg.resultCode.equals("OK") && msg
                        .messageType.equals("message")) {
                    Log.d(TAG, "############: ok ok ok");
                    chatEvent = new ChatEvent();
                    chatEvent.data = json;
                    chatEvent.chatType = "sendMessage";
                    chatEvent.transactionID = msg.transactionID;
                    chatEvent.resultCode = msg.resultCode;
                    RxBus.get().post("refresh", chatEvent);
                } else if (msg.resultCode.equals("SUCCESS") && msg
                        .messageType.equals("message")) {
                    Log.d(TAG, "############: success success success");
                    chatEvent = new ChatEvent();
                    chatEvent.data = json;
                    chatEvent.chatType = "sendMessage";
                    chatEvent.transactionID = msg.transactionID;
                    chatEvent.resultCode = msg.resultCode;
                    // 在聊天页面就刷新页面和发送结果
                    if (ActivityCollectorUtil
                            .isExistMainActivity(ChatActivity.class)) {
                        Log.d(TAG, "############: this is chatActivity");
                        RxBus.get().post("refresh", chatEvent);
                    } else {
                        Log.d(TAG, "############: this is not chatActivity");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GreenDaoUtils.updateChatRecordStatus(msg.transactionID, msg.resultCode);
                            }
                        }).start();
                    }
                } else {
                    Log.d(TAG, "############: this is -> bug");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "messageHandle: " + e.getMessage());
        }

    }

    /**
     * Each call creates a new MediaPlayer on a new thread and plays the message sound at 5% volume
     * on both channels; the player is released when the sound ends.
     */
    private void playSound() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mediaPlayer = MediaPlayer.create(BaseApplication.getAppContext(), R.raw.message_remind);//重新加载音乐
                mediaPlayer.setVolume(0.05f, 0.05f);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the caller's thread. MediaPlayer.create returns null when the resource cannot be
     * prepared, and the next line would then throw. The player is released when the sound ends.
     */
    protected void showSound(int res) {
        MediaPlayer mp = MediaPlayer.create(BaseApplication.getAppContext(), res);
        mp.setVolume(0.05f, 0.05f);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * Builds the ChatEvent for an incoming message. content and voiceBase64 both get the raw data
     * string, and transactionID comes from the TCP header rather than from the parsed message. For
     * one-to-one messages a record is saved in the background, with "friend", "1" and "0" passed
     * as fixed arguments. Then the event is posted on "chat_msg" and the string "chat" on
     * "refresh".
     */
    private void sendMsg(Datagram datagram, String json, String data,
                         String chatType, String type) {
        ChatEvent chatEvent;
        chatEvent = new ChatEvent();
        chatEvent.data = json;
        chatEvent.chatType = chatType;
        chatEvent.type = type;
        chatEvent.content = data;
        chatEvent.voiceBase64 = data;
        final String transactionID = datagram.getTcpContent().getTransactionID();
        chatEvent.transactionID = transactionID;
        // The sender object is parsed into a ChatBean, and then its fields are copied into a Data
        // for the database calls. A null sender throws here, which ends handling in
        // messageHandle's catch.
        final ChatBean bean = JSON.parseObject(datagram.getSvcCont()
                .getSender().toString(), ChatBean.class);
        final Data sender = new Data();
        sender.memberName = bean.memberName;
        sender.logo = bean.memberLogo;
        sender.memberCode = bean.memberCode;
        sender.role = bean.role;
        sender.id = bean.id;
        // Only one-to-one messages are saved. For type "5" the data is parsed as a FileBean, for
        // "3" as a VoiceBean, and any other type is stored as the raw data string.
        if (chatType.equals("chat")) {
            if (type.equals("5")) {
                //文件
                FileBean fileBean = JSON.parseObject(data, FileBean.class);
                final String fileName = fileBean.fileName;
                final String fileSize = fileBean.fileSize;
                final String fileUrl = fileBean.fileUrl;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GreenDaoUtils.addReceiveChatFile(sender, transactionID, bean.memberName,
                                bean.memberLogo, bean.memberCode, type, fileUrl,
                                "friend", "1", "0", fileName, fileSize);
                    }
                }).start();
            } else if (type.equals("3")) {
                //语音
                VoiceBean voiceBean = JSON.parseObject(data, VoiceBean.class);
                // The voice fields are set on the event before the thread starts, so the saved
                // record and the posted event carry the same url and length. The length is saved
                // as a string by appending "".
                chatEvent.voiceLength = voiceBean.voiceLength;
                chatEvent.voiceUrl = voiceBean.voiceUrl;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GreenDaoUtils.addReceiveChatVoice(sender, transactionID, bean.memberName,
                                bean.memberLogo, bean.memberCode, type, chatEvent.voiceUrl, chatEvent.voiceLength + "",
                                "friend", "1", "0");
                    }
                }).start();
            } else {
                //文本、图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GreenDaoUtils.addReceiveChat(sender, transactionID, bean.memberName,
                                bean.memberLogo, bean.memberCode, type, data,
                                "friend", "1", "0");
                    }
                }).start();
            }
        }
        // Both posts run right after the save thread is started, so subscribers can receive the
        // event before the database write has finished.
        RxBus.get().post("chat_msg", chatEvent);
        RxBus.get().post("refresh", "chat");
    }

}
