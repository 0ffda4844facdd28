/*
 * Lists earlier search keywords in an AdapterView, one TextView cell per Data item showing its
 * keyWord. getView reuses a recycled cell with the ViewHolder stored in its tag, or inflates a new
 * cell and attaches a new holder. Either way, the text is then set from items.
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
 * Grid of the member's earlier search keywords.
 */
public class HistorySearchAdapter extends BaseAdapter {
    /**
     * Empty until setItems is called, so the grid starts with no cells. setItems keeps the given
     * list itself rather than a copy.
     */
    private List<Data> items = new ArrayList<>();
    private final Context context;

    public HistorySearchAdapter(Context context) {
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
            v = LayoutInflater.from(context).inflate(R.layout.adapter_item_history_search, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        // The text is set on every call, reused cells included, so no keyword from the cell's
        // earlier position stays.
        holder.mHistorySearchTv.setText(items.get(position).keyWord);
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.m_history_search_tv)
        TextView mHistorySearchTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
