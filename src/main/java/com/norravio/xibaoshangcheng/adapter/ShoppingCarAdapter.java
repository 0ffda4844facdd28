/*
 * Shows a list of cart entries as rows with a select icon, product picture, name, struck-through
 * original price, sale price with unit, and a count with plus and minus buttons. Plus and minus
 * change the entry's num in place, redraw the count, send the new absolute count to the server
 * through addCart and report the price change to the registered listener. The select icon only
 * forwards its click with the row position. setItems swaps the list without redrawing, so the
 * caller must notify the adapter afterwards.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ViewHolder> {
    /**
     * Once setItems runs, this is the caller's list itself, not a copy, and the count buttons
     * write num into its entries.
     */
    private List<Data> items = new ArrayList<>();
    private final Context context;
    /**
     * Null until setOnViewClickedListener is called; every callback checks for null, so events are
     * dropped when no listener is set.
     */
    private OnViewClickedListener mOnViewClickedListener = null;
    private boolean isSelectStore = false;
    double price = 0;

    public ShoppingCarAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ShoppingCarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_shopping_car, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingCarAdapter.ViewHolder holder, int position) {
        Data item = items.get(position);
        // OR keeps the paint's other flags, and repeating it on a recycled holder changes nothing.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // status must not be null; only "1" shows the checked icon.
        if (item.status.equals("1")) {
            holder.ivChooseGoods.setImageResource(R.mipmap.icon_protocol_checked);
        } else {
            holder.ivChooseGoods.setImageResource(R.mipmap.icon_protocol_normal);

        }
        // The position passed to onViewClicked is the one captured at this bind.
        holder.ivChooseGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnViewClickedListener != null) {
                    mOnViewClickedListener.onViewClicked(view, position);
                }
            }
        });

        Glide.with(context).load(item.productLogo).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.ivCommodityPic);
        holder.tvCommodityName.setText(item.productName);
        // living "1" wins: the tip box and tvTip2 are shown and tvTip1 is left as it was.
        // Otherwise isWeigh "1" shows the box with tvTip1 only, and any other value hides the
        // whole box.
        if ("1".equals(items.get(position).living)) {
            holder.llTip.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(items.get(position).isWeigh)) {
                holder.llTip.setVisibility(View.VISIBLE);
                holder.tvTip1.setVisibility(View.VISIBLE);
                holder.tvTip2.setVisibility(View.GONE);
            } else {
                holder.llTip.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(item.originalPrice)) {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not an original
            // price exists.
            holder.tvOriginalPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText("￥" + item.originalPrice);

        }
        holder.tvUnitPrice.setText("￥" + item.salePrice);
        if (!TextUtils.isEmpty(item.productUnit)) {
            holder.tvUnit.setText("/" + item.productUnit);
        } else {
            holder.tvUnit.setText("");
        }
        // A null or empty num is shown as 0, matching how the buttons read it.
        if (TextUtils.isEmpty(item.num)) {
            holder.tvGoodsCount.setText("0");
        } else {
            holder.tvGoodsCount.setText(item.num);
        }


        holder.tvAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty num counts as 0, so the first tap gives 1, and "3" gives 4. A
                // num that is not an integer throws NumberFormatException here.
                int i = Integer.parseInt(TextUtils.isEmpty(item.num) ? "0" : item.num);
                int count = ++i;
                // Only a stored zero or negative gets here: "-5" becomes -4 and is raised to 1.
                if (count <= 0) {
                    count = 1;
                }
                item.num = "" + count;
                holder.tvGoodsCount.setText(count + "");
                addCart(holder, count, item.id, item);

                if (mOnViewClickedListener != null) {
                    // This reports +salePrice and +1 even when the count was raised to 1 from a
                    // negative. salePrice must parse as a double, or this throws after the request
                    // has already been sent.
                    mOnViewClickedListener.onCountChanged(position, Double.parseDouble(item.salePrice), 1);
                }
            }
        });
        holder.tvLessGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(TextUtils.isEmpty(item.num) ? "0" : item.num);
                // From "3" this gives 2 and reports -salePrice and -1. From "1" the count stays at
                // 1, and from an empty num it becomes 1. Neither case is reported, but the request
                // below still goes out.
                int count = --i;
                if (count <= 0) {
                    count = 1;
                } else {
                    if (mOnViewClickedListener != null) {
                        mOnViewClickedListener.onCountChanged(position, -Double.parseDouble(item.salePrice), -1);
                    }
                }
                item.num = "" + count;
                holder.tvGoodsCount.setText(count + "");
                addCart(holder, count, item.id, item);


            }
        });


    }

    /**
     * Sends the entry id and the absolute count, not the change, as a ParamInfo to the add-to-cart
     * request. Success is only logged. Failure and defeat both show the server's text as a short
     * toast and log. The local num and count text stay as the click set them, whatever the result.
     */
    private void addCart(ViewHolder holder, int count, String id, Data item) {
        ParamInfo info = new ParamInfo();
        info.id = id;
        info.num = count + "";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestAddToShoppingCar(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                LogUtil.d(ShoppingCarAdapter.this, "加入购物车： " + JSON.toJSONString(responseBean));
            }

            @Override
            public void onFailure(String result) {
                ToastUtil.showShort(result);
                LogUtil.d(ShoppingCarAdapter.this, "请求失败");

            }

            @Override
            public void onDefeat(String code, String result) {
                ToastUtil.showShort(result);
                LogUtil.d(ShoppingCarAdapter.this, "请求失败");

            }
        });

    }


    /**
     * Passing null removes the listener.
     */
    public void setOnViewClickedListener(OnViewClickedListener listener) {
        this.mOnViewClickedListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the reference only; the adapter is not notified here.
     */
    public void setItems(List<Data> items) {
        this.items = items;

    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the generated
     * ViewBinding, which throws if the row layout lacks any of the ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivChooseGoods)
        ImageView ivChooseGoods;
        @BindView(R.id.ivCommodityPic)
        ImageView ivCommodityPic;
        @BindView(R.id.tvCommodityName)
        TextView tvCommodityName;
        @BindView(R.id.tvOriginalPrice)
        TextView tvOriginalPrice;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.tvLessGoods)
        TextView tvLessGoods;
        @BindView(R.id.tvGoodsCount)
        TextView tvGoodsCount;
        @BindView(R.id.tvAddGoods)
        TextView tvAddGoods;
        @BindView(R.id.llTip)
        LinearLayout llTip;
        @BindView(R.id.tvTip1)
        TextView tvTip1;
        @BindView(R.id.tvTip2)
        TextView tvTip2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * recyclerView item点击事件接口,需要点击的额外事件在此处添加，然后在对应控件中去实现
     */
    public interface OnViewClickedListener {

        /**
         * @param view     点击生生的view
         * @param position 点击的item的位置
         */
        void onViewClicked(View view, int position);

        /**
         * @param position 点击的item的位置
         * @param price    单价
         * @param count    加减号数量
         */
        void onCountChanged(int position, double price, int count);
    }
}
