/*
 * Shows a sequence of images in a RecyclerView, one ImageView per string in the list. Each string
 * is passed to Glide as the image source. The owner replaces the list with setItems and must
 * notify the adapter itself.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravio.xibaoshangcheng.R;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
    private List<String> items = new ArrayList<>();
    private final Context context;

    public DetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads in the background and, on rebind, drops the pending load for the holder's
        // previous string.
        Glide.with(context).load(items.get(position)).into(holder.mDetailIv);
    }

    @Override
    public int getItemCount() {
        // setItems may store null, so the count falls back to 0 and no bind is requested.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_detail_iv)
        ImageView mDetailIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
