/*
 * Shows an order's contents as one flat list that mixes store header rows and commodity rows.
 * getItemViewType reads each entry's type to choose the row kind. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder tells the holders apart by class to fill them from the
 * same list. The list is swapped in through setItem and shared by all three lookups, so they must
 * agree on size and order.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class OrderCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Starts empty, so the adapter shows no rows until setItem is called.
     */
    private List<Data> items = new ArrayList<>();
    private static final int TYPE_STORE_ITEM = 0;
    private static final int TYPE_COMMODITY_ITEM = 1;
    private final Context context;


    public OrderCommodityAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not notify the RecyclerView, so callers must still
     * signal the change; later edits to that list show up on the next bind.
     */
    public void setItem(List<Data> items){
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType: 0 inflates the store header layout, and every other
        // value inflates the commodity layout.
        if(viewType == TYPE_STORE_ITEM){
            view  = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopping_car_store,parent,false);
            return new OrderCommodityAdapter.ShoppingCarStoreViewHolder(view);
        }else {
            view  = LayoutInflater.from(context).inflate(R.layout.adapter_item_order_commodity,parent,false);
            return new OrderCommodityAdapter.ShoppingCarCommodityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, picks the branch here; a holder of any other class
        // is left untouched.
        if(holder instanceof ShoppingCarStoreViewHolder){
            ((ShoppingCarStoreViewHolder) holder).mStoreNameTv.setText(items.get(position).merchantName);
        }else if(holder instanceof ShoppingCarCommodityViewHolder ){
            ShoppingCarCommodityViewHolder commodityHolder = (ShoppingCarCommodityViewHolder) holder;
            Data mDataBean = items.get(position);

            // OR-ing the strike-through bit keeps the paint's existing flags. Setting it again on
            // a recycled holder changes nothing.
            commodityHolder.tvOriginalPrice.getPaint().setFlags(commodityHolder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
            // The product image is scaled and given rounded corners with a radius of 10 pixels.
            Glide.with(context).load(mDataBean.productLogo).apply(
                    RequestOptions.bitmapTransform(new RoundedCorners(10))
            ).into(commodityHolder.mGoodsPicIv);
            commodityHolder.mGoodsNameTv.setText(mDataBean.productName);
            commodityHolder.mPriceTv.setText(mDataBean.salePrice);
            // For num 2 and productUnit "件" this shows "共2件"; a null field is concatenated as the
            // text "null".
            commodityHolder.tvCommodityCount.setText("共" + mDataBean.num + mDataBean.productUnit);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only type "0" makes a store header; "1", "" or any other string makes a commodity row. A
        // null type throws NullPointerException.
        if (items.get(position).type.equals("0"))
        {
            return TYPE_STORE_ITEM;
        }
        return TYPE_COMMODITY_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder for commodity rows; its fields are filled by ButterKnife.bind in the constructor.
     */
    public static class ShoppingCarCommodityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_goods_pic_iv)
        ImageView mGoodsPicIv;
        @BindView(R.id.m_goods_name_tv)
        TextView mGoodsNameTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.tvCommodityCount)
        TextView tvCommodityCount;

        public ShoppingCarCommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The holder for store header rows. Only the store name is filled during binding; the check
     * box keeps its layout state.
     */
    public static class ShoppingCarStoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_goods_cb)
        CheckBox mGoodsCb;
        @BindView(R.id.m_store_name_tv)
        TextView mStoreNameTv;

        public ShoppingCarStoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * A commodity holder with specification and count views; onCreateViewHolder never creates it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_goods_pic_iv)
        ImageView mGoodsPicIv;
        @BindView(R.id.m_goods_name_tv)
        TextView mGoodsNameTv;
        @BindView(R.id.m_specification_tv)
        TextView mSpecificationTv;
        @BindView(R.id.m_goods_count_tv)
        TextView mGoodsCountTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
