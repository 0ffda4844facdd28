/*
 * Renders product rows in a RecyclerView, one per Data item, showing image, name, sale price,
 * struck-through original price and a quantity line. Rows have no click handling. The owner passes
 * the list to setItems, which stores it by reference without notifying the adapter.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class DetailCommodityAdapter extends RecyclerView.Adapter<DetailCommodityAdapter.ViewHolder> {
    private List<Data> items = new ArrayList<>();
    private final Context context;

    public DetailCommodityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_detail_commodity, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read once per bind so every field below comes from the same item.
        Data data = items.get(position);
        // Adds strike-through to the paint's flags, keeping anti-aliasing. It runs on every bind
        // because holders are reused.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The logo is clipped to 10-pixel rounded corners, and Glide replaces any earlier request
        // on the reused ImageView.
        Glide.with(context)
                .load(data.productLogo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(holder.ivCommodity);
        holder.tvCommodityName.setText(data.productName);

        // An empty or null sale price is shown as ￥0.00 rather than a bare currency sign.
        if (TextUtils.isEmpty(data.salePrice)) {
            holder.tvUnitPrice.setText("￥0.00");
        } else {
            holder.tvUnitPrice.setText("￥" + data.salePrice);
        }
        if (TextUtils.isEmpty(data.originalPrice)) {
            // GONE, unlike INVISIBLE, also frees the row space the original price would take.
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText("原价￥" + data.originalPrice);
        }
        // Weight takes precedence over count. A weigh of "1.5" with unit "kg" shows 共1.5kg, while
        // an empty weigh with num 3 and unit 件 shows 共3件.
        if (TextUtils.isEmpty(data.weigh)) {
            holder.tvCommodityCount.setText("共" + data.num + data.productUnit);
        } else {
            holder.tvCommodityCount.setText("共" + data.weigh + data.productUnit);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Data> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCommodity)
        ImageView ivCommodity;
        @BindView(R.id.tvCommodityName)
        TextView tvCommodityName;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.tvCommodityCount)
        TextView tvCommodityCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
