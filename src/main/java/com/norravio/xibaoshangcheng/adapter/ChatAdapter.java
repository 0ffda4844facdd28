/*
 * Shows a list of ChatRecord as chat rows. Side, background and status line all follow from
 * whether the sender is the logged-in member in Global.memberCode. content turns each non-text
 * record type into a short bracketed label, so those rows show a label rather than the media
 * itself. Binds and counts read the list passed to setItems.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.bean.ChatRecord;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.utils.GreenDaoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of a chat: the other member's on the left in white, the logged-in member's on the
 * right in yellow with their sending state.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private List<ChatRecord> items = new ArrayList<>();
    private final Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, final int position) {
        ChatRecord record = items.get(position);
        // A null senderCode counts as the other party, so such a record sits on the left without a
        // status line.
        boolean mine = record.senderCode != null && record.senderCode.equals(Global.memberCode);
        // Gravity, background and status visibility are set on both branches, so a recycled holder
        // never keeps the previous record's side or status.
        holder.llChatItem.setGravity(mine ? Gravity.END : Gravity.START);
        holder.tvContent.setBackgroundResource(mine ? R.color.yellow_FFFFE7 : R.color.white);
        holder.tvContent.setText(content(record));
        if (mine) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            // GreenDaoUtils.STATUS_SENDING shows 发送中, "SUCCESS" shows 已送达, and any other status
            // shows 已发送.
            holder.tvStatus.setText(GreenDaoUtils.STATUS_SENDING.equals(record.status) ? "发送中"
                    : "SUCCESS".equals(record.status) ? "已送达" : "已发送");
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the type string to the row text: "2" picture, "3" voice with voiceLength followed by a
     * double quote (12 gives [语音] 12"), "4" video, "5" file with its fileName, and any other type,
     * "1" included, the raw content.
     */
    private static String content(ChatRecord record) {
        switch (record.type) {
            case "2":
                return "[图片]";
            case "3":
                return "[语音] " + record.voiceLength + "\"";
            case "4":
                return "[视频]";
            case "5":
                return "[文件] " + record.fileName;
            default:
                return record.content;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list itself, and later binds and counts read from it.
     */
    public void setItems(List<ChatRecord> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llChatItem)
        LinearLayout llChatItem;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
