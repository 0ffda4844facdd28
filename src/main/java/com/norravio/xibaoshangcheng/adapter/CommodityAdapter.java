/*
 * Shows products in a RecyclerView, one card per Data item, and reports card taps to an
 * OnItemClickListener. onBindViewHolder fills each card from the item at its position: image,
 * name, struck-through original price, unit, sale price and tip labels. The owner supplies the
 * list via setItems and the listener via setOnItemClickListener. Because holders are recycled,
 * each branch resets the text or visibility it controls, so values from a previous item do not
 * linger.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {
    /**
     * Empty until setItems, which stores the given list by reference without notifying the
     * adapter.
     */
    private List<Data> items = new ArrayList<>();
    private final Context context;
    private OnItemClickListener mOnItemClickListener = null;

    public CommodityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_commodity, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Adds strike-through to the paint's flags, keeping anti-aliasing. It runs on every bind
        // because holders are reused.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Loads the product logo in the background and clips it to corners with a 10-pixel radius.
        // Glide drops the earlier request on the same ImageView when a holder is rebound.
        Glide.with(context)
                .load(items.get(position).productLogo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(holder.ivCommodity);
        holder.tvCommodityName.setText(items.get(position).productName);

        // INVISIBLE rather than GONE keeps the original-price slot's space, so the layout does not
        // shift between items. For example, "12.50" shows as 原价￥12.50.
        if (TextUtils.isEmpty(items.get(position).originalPrice)) {
            holder.tvOriginalPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText("原价￥" + items.get(position).originalPrice);
        }

        if (!TextUtils.isEmpty(items.get(position).productUnit)) {
            holder.tvUnit.setText("/" + items.get(position).productUnit);
        } else {
            // Clears the previous item's unit text on a reused holder.
            holder.tvUnit.setText("");
        }

        // living is checked before isWeigh, so it wins when both are "1". Each branch sets both tip
        // labels, since holders are reused.
        if ("1".equals(items.get(position).living)) {
            holder.llTip.setVisibility(View.VISIBLE);
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
        } else if ("1".equals(items.get(position).isWeigh)) {
            holder.llTip.setVisibility(View.VISIBLE);
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.GONE);
        } else {
            // Hiding the container is enough here. The two tip labels keep their old visibility
            // and are set again by the branches above.
            holder.llTip.setVisibility(View.GONE);
        }

        holder.tvUnitPrice.setText("￥"+items.get(position).salePrice);

        // The listener field is read at tap time, so one set after binding still gets the click.
        // The position is the value captured when this holder was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes if the list is reordered.
        return position;
    }

    public void setItems(List<Data> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCommodity)
        ImageView ivCommodity;
        @BindView(R.id.tvCommodityName)
        TextView tvCommodityName;
        @BindView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.ivAddShoppingCar)
        ImageView ivAddShoppingCar;
        @BindView(R.id.tvTip1)
        TextView tvTip1;
        @BindView(R.id.tvTip2)
        TextView tvTip2;
        @BindView(R.id.llTip)
        LinearLayout llTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
