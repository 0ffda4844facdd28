/*
 * Binds each saved address, a Data item, to a RecyclerView row showing receiver name, phone and a
 * single address line, and passes row taps with their position to one optional listener. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder from the list given to setItems.
 * The listener field is read when a tap happens.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's saved addresses: receiver, phone and the whole address.
 */
public class ReceiveAddressAdapter extends RecyclerView.Adapter<ReceiveAddressAdapter.ViewHolder> {

    private final Context context;
    private List<Data> items = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public ReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_receive_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data d = items.get(position);
        holder.mReceiverNameTv.setText(d.receiveName);
        holder.mReceiverPhoneTv.setText(d.receivePhone);
        // The four parts are joined with no separator, so province, city, area and location read
        // as one run of text. String concatenation turns a null part into the text null.
        holder.mReceiverAddressTv.setText(d.provinceName + d.cityName + d.areaName + d.location);
        // The lambda captures the position from this bind, so the listener gets the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClicked(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Data> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_receiver_name_tv)
        TextView mReceiverNameTv;
        @BindView(R.id.m_receiver_phone_tv)
        TextView mReceiverPhoneTv;
        @BindView(R.id.m_receiver_address_tv)
        TextView mReceiverAddressTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
