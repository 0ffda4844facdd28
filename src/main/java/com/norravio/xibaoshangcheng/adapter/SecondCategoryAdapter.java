/*
 * Shows a list of second-level categories as plain text rows. Each row's background marks whether
 * its entry's status is "1". A tap is forwarded with the bind-time position to the listener set
 * through setOnItemClickedListener. Callers supply the list with setItems, which does not refresh
 * the view by itself.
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

public class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryAdapter.ViewHolder> {

    private List<Data> items = new ArrayList<>();
    private final Context context;
    private OnItemClickedListener mOnItemClickedListener = null;

    public SecondCategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SecondCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_second_category,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SecondCategoryAdapter.ViewHolder holder, final int position) {
        holder.tvCategoryName.setText(items.get(position).merchantType);
        // Calling equals on the constant handles a null status: only "1" gives the gray
        // background, and null or any other value gives white. Both branches set a background, so
        // recycled rows never keep the previous row's color.
        if("1".equals(items.get(position).status)){
            holder.tvCategoryName.setBackgroundResource(R.color.gray_F7F6F9);
        }else {
            holder.tvCategoryName.setBackgroundResource(R.color.white);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickedListener must
                // run before any row can be tapped.
                mOnItemClickedListener.onItemClicked(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list reference; a notify call is still needed for the rows to change.
     */
    public void setItems(List<Data> items){
        this.items = items;
    }

    public void setOnItemClickedListener(OnItemClickedListener mOnItemClickedListener){
        this.mOnItemClickedListener = mOnItemClickedListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the tapped row view and its position as it was when the row was bound.
     */
    public interface OnItemClickedListener{
        void onItemClicked(View view, int position);
    }

}
