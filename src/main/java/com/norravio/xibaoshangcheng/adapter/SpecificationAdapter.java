/*
 * Draws each spec of a Data list as a TextView cell whose text is productSpecName, with the status
 * field picking between two background drawables and text colours. Cells are recycled through the
 * ViewHolder kept in each view's tag. Because both branches set the background and the colour, a
 * reused cell never keeps the look of the spec it showed before.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the specs of the spec dialog. The chosen spec (status "1") is drawn orange.
 */
public class SpecificationAdapter extends BaseAdapter {
    /**
     * Read directly by getCount, getItem and getView. setItems swaps in the caller's list without
     * copying it.
     */
    private List<Data> items = new ArrayList<>();
    private final Context context;

    public SpecificationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Data> items) {
        this.items = items;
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
        View v;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_item_specification, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }

        holder.tvSpecification.setText(items.get(position).productSpecName);
        // Only the exact string "1" gets the orange style. A null, "0" or any other value falls to
        // the gray style, e.g. status "2" draws gray with dark text.
        if ("1".equals(items.get(position).status)) {
            holder.tvSpecification.setBackgroundResource(R.drawable.shape_orange_rect_3);
            holder.tvSpecification.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvSpecification.setBackgroundResource(R.drawable.shape_gray_rect_3);
            holder.tvSpecification.setTextColor(context.getResources().getColor(R.color.text_black_333333));
        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.tvSpecification)
        TextView tvSpecification;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
