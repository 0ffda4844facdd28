/*
 * Shows each first-level category as a RecyclerView row whose text is the item's merchantType, and
 * reports taps to one optional listener along with the tapped position. The list and the listener
 * are both set from outside. The list is read on every bind and count, and the listener is looked
 * up when the tap happens, so it can be set or replaced after rows are bound.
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
 * Horizontal row of first-level category names.
 */
public class FirstCategoryAdapter extends RecyclerView.Adapter<FirstCategoryAdapter.ViewHolder> {

    private List<Data> items = new ArrayList<>();
    private final Context context;
    /**
     * Null means taps are ignored. The check runs when a click happens, not when the row is bound.
     */
    private OnItemClickedListener mOnItemClickedListener = null;

    public FirstCategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_first_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position is final so the click listener below can capture it. It is the position at
        // bind time, e.g. a row bound at 2 reports 2 until it is bound again.
        holder.tvCategoryName.setText(items.get(position).merchantType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onItemClicked(view, position);
                }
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

    public void setOnItemClickedListener(OnItemClickedListener mOnItemClickedListener) {
        this.mOnItemClickedListener = mOnItemClickedListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(View view, int position);
    }
}
