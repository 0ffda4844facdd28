/*
 * Lists goods search results, one row per entry of a list that callers supply with setItems.
 * onBindViewHolder fills each row with the image, name, description, store and price. It also
 * attaches a click handler that passes the row's index to the listener registered with
 * setOnItemClickListener. Clicks are ignored while no listener is set.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.ViewHolder> {

    /**
     * Starts empty and is replaced by setItems, which keeps the caller's list and sends no change
     * notification.
     */
    private List<Data> items = new ArrayList<>();
    /**
     * The row-click listener, of the interface declared in this class.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private final Context context;

    public SearchGoodsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SearchGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final  View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_search_goods,parent,false);
        return new SearchGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchGoodsAdapter.ViewHolder holder, final int position) {
        // Every field on the row is read again from items by position, with the image given
        // rounded corners of radius 10 pixels.
        Glide.with(context).load(items.get(position).productLogo).apply(
                RequestOptions.bitmapTransform(new RoundedCorners(10))
        ).into(holder.mGoodsHeadIv);
        holder.mGoodNameTv.setText(items.get(position).productName);
        holder.mSpecificationTv.setText(items.get(position).describes);
        holder.mStoreNameTv.setText(items.get(position).merchantName);
        // For a salePrice of "12.50" the row shows "￥12.50".
        holder.mPriceTv.setText("￥" + items.get(position).salePrice);

        // A new listener replaces the previous one on each bind. The index it reports is the
        // position given at bind time, so it is correct only until rows move without being
        // rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener registered after binding still receives
                // clicks.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must trigger the
     * refresh.
     */
    public void setItems(List<Data> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_goods_head_iv)
        ImageView mGoodsHeadIv;
        @BindView(R.id.m_good_name_tv)
        TextView mGoodNameTv;
        @BindView(R.id.m_specification_tv)
        TextView mSpecificationTv;
        @BindView(R.id.m_store_name_tv)
        TextView mStoreNameTv;
        @BindView(R.id.m_arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row view and the bind-time position of that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int i);
    }
}
