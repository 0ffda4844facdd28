/*
 * Shows a flat list of cart entries of two kinds: a store header (type "0") with a merchant name
 * and check box, and a product entry whose products are drawn as stacked rows inside one vertical
 * box. Each bind rebuilds the box's extra rows from scratch and reloads every picture. Check box
 * changes on headers, and on the first row of a product entry, go to the matching listener with
 * the entry's position and the new state. setItems replaces the list without notifying the
 * adapter.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ShoppingCarNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view types are returned by getItemViewType and used by onCreateViewHolder to pick the
     * holder.
     */
    private static final int TYPE_STORE_ITEM = 0;
    private static final int TYPE_COMMODITY_ITEM = 1;
    private List<Data> items = new ArrayList<>();
    private final Context context;
    /**
     * Both listeners are null until set; the callbacks check for null and drop events when none is
     * set.
     */
    private OnShoppingCarStoreCheckBoxClickListener mOnShoppingCarStoreCheckBoxClickListener = null;
    private OnShoppingCarCommodityCheckBoxClickListener mOnShoppingCarCommodityCheckBoxClickListener = null;

    public ShoppingCarNewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_STORE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping_car_store, parent, false);
            return new ShoppingCarStoreViewHolder(view);
        } else {
            // A vertical box holds one product view per product of the entry; the first is the holder's.
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            // The box is the RecyclerView's direct child, so it needs RecyclerView.LayoutParams:
            // full width, with height taken from its rows.
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Inflating against box with attachToRoot false gives the row LinearLayout params.
            // addView then makes it the box's first child, which is where the holder binding finds
            // the ids.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping_car_commodity, box, false);
            box.addView(view);
            return new ShoppingCarCommodityViewHolder(box);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // type must not be null; every value other than "0" is drawn as a product entry.
        if (items.get(position).type.equals("0")) {
            return TYPE_STORE_ITEM;
        }
        return TYPE_COMMODITY_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which follows the view type chosen in getItemViewType.
        if (holder instanceof ShoppingCarStoreViewHolder) {
            ((ShoppingCarStoreViewHolder) holder).mStoreNameTv.setText(items.get(position).merchantName);
            // `status` must not be null; only "1" checks the box. The previous binding's listener is
            // dropped first, so setChecked reports nothing.
            ((ShoppingCarStoreViewHolder) holder).mGoodsCb.setOnCheckedChangeListener(null);
            if (items.get(position).status.equals("1")) {
                ((ShoppingCarStoreViewHolder) holder).mGoodsCb.setChecked(true);
            } else {
                ((ShoppingCarStoreViewHolder) holder).mGoodsCb.setChecked(false);
            }
            ((ShoppingCarStoreViewHolder) holder).mGoodsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mOnShoppingCarStoreCheckBoxClickListener != null) {
                        mOnShoppingCarStoreCheckBoxClickListener.onShoppingCarStoreCheckBoxClick(position, b);
                    }
                }
            });
        } else if (holder instanceof ShoppingCarCommodityViewHolder) {
            // `products` must not be null. The first product is written into the holder's views and
            // each further one into a product view of its own, added below it; only the first shows
            // the check box, which stands for the whole entry. An empty list sets none of them.
            List<Data> products = items.get(position).products;
            ViewGroup box = (ViewGroup) holder.itemView;
            // Keeps only the first child, the holder's own row; on a fresh box with one child this
            // removes nothing.
            box.removeViews(1, box.getChildCount() - 1);
            // The previous binding's listener is dropped first, so setChecked reports nothing.
            ((ShoppingCarCommodityViewHolder) holder).mChooseGoodsCb.setOnCheckedChangeListener(null);
            // For example, with three products, index 0 fills the holder's row, and indexes 1 and
            // 2 each inflate a row and append it, giving the box three children.
            for (int i = 0; i < products.size(); i++) {
                ShoppingCarCommodityViewHolder row = (ShoppingCarCommodityViewHolder) holder;
                if (i > 0) {
                    // This holder is used only to bind the new row's views. RecyclerView never
                    // sees it, and it is rebuilt on each bind.
                    row = new ShoppingCarCommodityViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping_car_commodity, box, false));
                    // INVISIBLE, not GONE, keeps the extra rows' contents lined up with the first
                    // row.
                    row.mChooseGoodsCb.setVisibility(View.INVISIBLE);
                    box.addView(row.itemView);
                }
                // Each product's status must not be null; the hidden boxes of extra rows are set
                // too.
                if (products.get(i).status.equals("1")) {
                    row.mChooseGoodsCb.setChecked(true);
                } else {
                    row.mChooseGoodsCb.setChecked(false);
                }
                // 10 is the corner radius passed to RoundedCorners, in pixels.
                Glide.with(context).load(products.get(i).productLogo).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(row.mGoodsPicIv);
                row.mGoodNameTv.setText(products.get(i).productName);
                row.mSpecificationTv.setText(products.get(i).describes);
                row.mGoodPriceTv.setText("￥" + products.get(i).salePrice);
                row.mGoodsCountTv.setText(products.get(i).num);
            }

            ((ShoppingCarCommodityViewHolder) holder).mChooseGoodsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mOnShoppingCarCommodityCheckBoxClickListener != null) {
                        mOnShoppingCarCommodityCheckBoxClickListener.onShoppingCarCommodityCheckBoxClickListenre(position, b);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list reference; the adapter is not notified here.
     */
    public void setItems(List<Data> items) {
        this.items = items;

    }

    /**
     * Header row holder; ButterKnife.bind fills its two fields through the generated binding.
     */
    public static class ShoppingCarStoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_goods_cb)
        CheckBox mGoodsCb;
        @BindView(R.id.m_store_name_tv)
        TextView mStoreNameTv;

        public ShoppingCarStoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One product row. itemView is the whole box for the first row, or the bare row for extra rows
     * built during binding.
     */
    public static class ShoppingCarCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_choose_goods_cb)
        CheckBox mChooseGoodsCb;
        @BindView(R.id.m_goods_pic_iv)
        ImageView mGoodsPicIv;
        @BindView(R.id.m_good_name_tv)
        TextView mGoodNameTv;
        @BindView(R.id.m_specification_tv)
        TextView mSpecificationTv;
        @BindView(R.id.m_good_price_tv)
        TextView mGoodPriceTv;
        @BindView(R.id.m_less_goods_iv)
        ImageView mLessGoodsIv;
        @BindView(R.id.m_goods_count_tv)
        TextView mGoodsCountTv;
        @BindView(R.id.m_add_goods_iv)
        ImageView mAddGoodsIv;

        public ShoppingCarCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnShoppingCarStoreCheckBoxClickListener {
        void onShoppingCarStoreCheckBoxClick(int position, boolean isCheck);
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnShoppingCarStoreCheckBoxClickListener(OnShoppingCarStoreCheckBoxClickListener onShoppingCarStoreCheckBoxClickListener) {
        this.mOnShoppingCarStoreCheckBoxClickListener = onShoppingCarStoreCheckBoxClickListener;
    }


    public interface OnShoppingCarCommodityCheckBoxClickListener {
        void onShoppingCarCommodityCheckBoxClickListenre(int position, boolean isCheck);
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnShoppingCarCommodityCheckBoxClickListener(OnShoppingCarCommodityCheckBoxClickListener onShoppingCarCommodityCheckBoxClickListener) {
        this.mOnShoppingCarCommodityCheckBoxClickListener = onShoppingCarCommodityCheckBoxClickListener;
    }
}
