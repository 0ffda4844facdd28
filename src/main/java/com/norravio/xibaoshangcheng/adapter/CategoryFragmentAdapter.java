/*
 * Feeds a RecyclerView page of category cells from a list of Data items. The owner supplies the
 * list through setItems and a CategoryClickListener through setClickListener. Each bound cell
 * forwards taps on its category layout to that listener with the cell's position. The item count
 * is cut to one page of at most six.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragmentAdapter extends RecyclerView.Adapter<CategoryFragmentAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount works before setItems. It is later replaced by reference, not
     * copied.
     */
    private List<Data> items = new ArrayList<>();
    private Context context;
    private CategoryClickListener mCategoryClickListener = null;
    private int mPageCount;

    public CategoryFragmentAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_category_fragment, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The listener field is read at tap time, so a listener set after binding still gets the
        // click. The position is the one captured at bind time.
        holder.mCategoryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCategoryClickListener != null) {
                    mCategoryClickListener.itemClick(v, position);
                }
            }
        });
    }


    // Remainder of the items over pages of six; a full page when it divides evenly
    @Override
    public int getItemCount() {
        // Example: 14 items give 14 % 6 = 2 cells, 12 items give 6, and an empty list also gives
        // 6.
        return items.size() % 6 != 0 ? items.size() % 6 : 6;
    }

    public void setClickListener(CategoryClickListener mCategoryClickListener) {
        this.mCategoryClickListener = mCategoryClickListener;
    }

    /**
     * Only swaps the stored references. The caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setItems(List<Data> items, int pageCount) {
        this.items = items;
        this.mPageCount = pageCount;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_category_ll)
        LinearLayout mCategoryLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CategoryClickListener {
        void itemClick(View view, int position);
    }
}
