/*
 * Lists the products of one order in a RecyclerView, showing image, name, price, option tags,
 * weighing state, the order's status word and a review button. Items arrive through setItems and
 * the order-wide status through setOrderStatus. onBindViewHolder reads both by position each time
 * a row is shown. Tapping the review button opens EvaluationActivity for that product's order
 * number and product code.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norravio.xibaoshangcheng.activity.mine.EvaluationActivity;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCommodityAdapter extends RecyclerView.Adapter<MyOrderCommodityAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so the list shows no rows before setItems is called.
     */
    private List<Data> items = new ArrayList<>();
    /**
     * One status for all rows; "0" to "3" map to a word in onBindViewHolder.
     */
    private String orderStatus;

    public MyOrderCommodityAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_my_order_commodity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rounds the product image corners with a radius of 10 pixels.
        Glide.with(context).load(items.get(position).productLogo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.ivGoodsPic);
        holder.tvGoodsName.setText(items.get(position).productName);
        // Items sold by weight (isWeigh "1") show a price only once weighed is "1", and "--" until
        // then. Any other item shows realPrice at once. An empty realPrice displays "0.00" in both
        // cases.
        if ("1".equals(items.get(position).isWeigh)) {
            if ("1".equals(items.get(position).weighed)) {
                if (TextUtils.isEmpty(items.get(position).realPrice)) {
                    holder.tvPrice.setText("0.00");
                } else {
                    holder.tvPrice.setText(items.get(position).realPrice);
                }
            } else {
                holder.tvPrice.setText("--");
            }
        } else {
            if (TextUtils.isEmpty(items.get(position).realPrice)) {
                holder.tvPrice.setText("0.00");
            } else {
                holder.tvPrice.setText(items.get(position).realPrice);
            }
        }
        // For living "1", the three options are split across tvTip1 to tvTip3 with leading
        // slashes, so "A", "B" and "C" read as A/B/C.
        if ("1".equals(items.get(position).living)) {
            holder.llTips.setVisibility(View.VISIBLE);
            holder.tvTip5.setVisibility(View.VISIBLE);
            holder.tvTip1.setText(items.get(position).optionOne);
            holder.tvTip2.setText("/" + items.get(position).optionTwo);
            holder.tvTip3.setText("/" + items.get(position).optionThree);
        } else {
            holder.llTips.setVisibility(View.GONE);
            holder.tvTip5.setVisibility(View.GONE);
        }
        if ("1".equals(items.get(position).isWeigh)) {
            holder.tvTip4.setVisibility(View.VISIBLE);
        } else {
            holder.tvTip4.setVisibility(View.GONE);
        }
        // The weighed amount shows only for weighed items with a non-empty weigh. For example,
        // weigh "1.5" and productUnit "kg" give "已称重：1.5kg".
        if ("1".equals(items.get(position).isWeigh)) {
            if ("1".equals(items.get(position).weighed)) {
                holder.tvStatusDesc.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(items.get(position).weigh)) {
                    holder.tvStatusDesc.setVisibility(View.GONE);
                } else {
                    holder.tvStatusDesc.setVisibility(View.VISIBLE);
                    holder.tvStatusDesc.setText("已称重：" + items.get(position).weigh + items.get(position).productUnit);
                }
            } else {
                holder.tvStatusDesc.setVisibility(View.GONE);
            }
        } else {
            holder.tvStatusDesc.setVisibility(View.GONE);
        }

        // commentStatus must not be null here. "0" shows the review button, and anything else
        // hides it.
        if (items.get(position).commentStatus.equals("0")) {
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }
        // The click reads items when tapped, using the position captured at bind time.
        holder.tvComment.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, EvaluationActivity.class);
            intent.putExtra("orderNumber", items.get(position).orderNumber);
            intent.putExtra("productCode", items.get(position).productCode);
            context.startActivity(intent);
        });
        // Any status other than "0" to "3" leaves tvOrderStatus as the recycled row had it.
        if ("0".equals(orderStatus)) {
            holder.tvOrderStatus.setText("待支付");
        } else if ("1".equals(orderStatus)) {
            holder.tvOrderStatus.setText("待发货");
        } else if ("2".equals(orderStatus)) {
            holder.tvOrderStatus.setText("待收货");
        } else if ("3".equals(orderStatus)) {
            holder.tvOrderStatus.setText("已完成");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Keeps the caller's list by reference, so later edits show up on the next bind.
     */
    public void setItems(List<Data> items) {
        this.items = items;
    }

    public void setOrderStatus(String status) {
        this.orderStatus = status;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoodsPic)
        ImageView ivGoodsPic;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.llTips)
        LinearLayout llTips;
        @BindView(R.id.tvTip1)
        TextView tvTip1;
        @BindView(R.id.tvTip2)
        TextView tvTip2;
        @BindView(R.id.tvTip3)
        TextView tvTip3;
        @BindView(R.id.tvTip4)
        TextView tvTip4;
        @BindView(R.id.tvTip5)
        TextView tvTip5;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvStatusDesc)
        TextView tvStatusDesc;
        @BindView(R.id.tvComment)
        TextView tvComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
