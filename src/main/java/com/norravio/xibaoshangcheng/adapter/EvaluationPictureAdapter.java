/*
 * Feeds an AdapterView with one image per cell, loading each string through Glide into the cell's
 * ImageView. Cells are recycled: a new cell is inflated once and its ViewHolder is kept as the
 * view's tag, so later calls reuse both. The list given to setItems is read directly on every
 * call.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravio.xibaoshangcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one comment in a grid, one image URL (or local path) per cell.
 */
public class EvaluationPictureAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before setItems. setItems keeps the caller's reference
     * rather than a copy, so later changes to that list show on the next getView.
     */
    private List<String> items = new ArrayList<>();

    public EvaluationPictureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled cell already carries its holder in its tag, set by the else branch below
            // when the cell was first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_item_evaluation_picture, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Glide replaces whatever the recycled ImageView showed before. The position indexes items
        // directly, so it must be below getCount.
        Glide.with(context).load(items.get(position)).into(holder.ivPicture);
        return convertView;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    static class ViewHolder {
        @BindView(R.id.ivPicture)
        ImageView ivPicture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
