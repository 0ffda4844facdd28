/*
 * Supplies an AdapterView with one text cell per merchant-type Data item and highlights items
 * whose status is "1". getView recycles rows through the ViewHolder kept in each view's tag, so
 * only new rows are inflated and bound through ButterKnife. setItems keeps the given list by
 * reference and leaves notifyDataSetChanged to the caller.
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

public class CommodityCategoryAdapter extends BaseAdapter {
    private List<Data> items = new ArrayList<>();
    private final Context context;

    public CommodityCategoryAdapter(Context context) {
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

    /**
     * The position doubles as the id, matching the index getItem uses.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View v;
        // A recycled row carries its holder in the tag, set by the inflate branch below when the
        // row was first made.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        } else {
            // attachToRoot is false so the parent's layout params apply while the AdapterView adds
            // the row itself.
            v = LayoutInflater.from(context).inflate(R.layout.adapter_item_commodity_adapter, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }

        holder.mCommodityCategoryTv.setText(items.get(position).merchantType);
        // Status "1" draws red with white text, and any other value, null included, draws gray
        // with dark text.
        if ("1".equals(items.get(position).status)) {
            holder.mCommodityCategoryTv.setBackgroundResource(R.drawable.shape_red_rect_5);
            holder.mCommodityCategoryTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mCommodityCategoryTv.setBackgroundResource(R.drawable.shape_gray_rect_5);
            holder.mCommodityCategoryTv.setTextColor(context.getResources().getColor(R.color.text_black_333333));
        }

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.m_commodity_category_tv)
        TextView mCommodityCategoryTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
