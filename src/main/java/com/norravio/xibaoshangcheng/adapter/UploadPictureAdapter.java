package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norravio.xibaoshangcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of uploaded pictures (their URLs) followed by one cell with a plus that adds more.
 */
public class UploadPictureAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<>();
    private final Context context;

    public UploadPictureAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list; the caller notifies the adapter after changing it.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView v = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.adapter_item_upload_picture, parent, false));
        if (position < items.size()) {
            Glide.with(context).load(items.get(position)).into(v);
        } else {
            // The last cell adds a picture.
            Glide.with(context).clear(v);
            v.setImageResource(R.drawable.screens_plus);
        }
        return v;
    }
}
