/*
 * Feeds the home category RecyclerView from a list of Data, taking each cell's name from
 * merchantType and its image from logo through Glide. Both the item count and the 更多 cell depend
 * on the from mode. Call setFrom and setItems before the list binds, since neither method
 * refreshes the view. Clicks go to one optional listener, which is told whether a category cell or
 * the 更多 cell was tapped.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Home category grid. Mode "1" shows the first cells of the list and then a 更多 cell; mode "2"
 * shows the whole list. A category cell reports its index in the list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    //模式1显示的分类个数（一行五格，第五格为“更多”）
    private static final int SECTION_COUNT = 4;
    private List<Data> items = new ArrayList<>();
    private final Context context;
    /**
     * Any value other than "1", null included, shows the whole list.
     */
    private String from = "1";
    private OnItemClickedListener mOnItemClickedListener = null;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // In mode "1" the last position is always the 更多 cell. For example, ten categories give
        // five cells: positions 0 to 3 show categories and position 4 shows 更多.
        final boolean more = "1".equals(from) && position == getItemCount() - 1;
        holder.tvCategoryName.setText(more ? "更多" : items.get(position).merchantType);
        Glide.with(context)
                .load(more ? (Object) R.mipmap.icon_category_normal : items.get(position).logo)
                .into(holder.ivCategoryLogo);
        // A new listener is set on every bind and captures this position and whether the cell is
        // 更多. When no listener has been set, clicks are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickedListener == null) {
                    return;
                }
                if (more) {
                    mOnItemClickedListener.onMoreItemClicked(view, position);
                } else {
                    mOnItemClickedListener.onItemClicked(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // In mode 1 an empty list gives no cells; otherwise there are at most four categories plus
        // the 更多 cell, so the count runs from 2 to 5.
        if ("1".equals(from)) {
            // 有分类时才显示“更多”
            return items.isEmpty() ? 0 : Math.min(items.size(), SECTION_COUNT) + 1;
        }
        return items.size();
    }

    public void setItems(List<Data> items) {
        // Keeps the caller's list and does not notify, so the caller must refresh the view
        // afterwards.
        this.items = items;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnItemClickedListener(OnItemClickedListener mOnItemClickedListener) {
        this.mOnItemClickedListener = mOnItemClickedListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCategoryLogo)
        ImageView ivCategoryLogo;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(View v, int position);

        void onMoreItemClicked(View v, int position);
    }
}
