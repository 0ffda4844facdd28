package com.norravio.xibaoshangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per order of the member's order lists: its number, its product lines with their status
 * (through MyOrderCommodityAdapter), its amount and two buttons whose meaning follows the order's status.
 * The lists tell the status to their listeners, which decide what a tap does.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private final Context context;
    private List<Data> items = new ArrayList<>();
    /**
     * The list the adapter serves: "1" all, "2" pending payment, "3" pending shipment, "4" pending
     * receipt, "5" completed. The completed list shows no buttons.
     */
    private String from;
    private OnItemClickListener mOnItemClickListener = null;
    private OnStatusClickListener mOnStatusClickListener = null;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Data d = items.get(position);
        holder.mOrderNumberTv.setText("订单号：" + d.orderNumber);
        MyOrderCommodityAdapter commodityAdapter = new MyOrderCommodityAdapter(context);
        commodityAdapter.setItems(d.orderDetails);
        commodityAdapter.setOrderStatus(d.status);
        holder.mCommodityRv.setLayoutManager(new LinearLayoutManager(context));
        holder.mCommodityRv.setAdapter(commodityAdapter);
        holder.mTotalPriceTv.setText("合计：￥" + d.realPrice);

        // Left and right button labels by status; null hides the button.
        String cancel = null;
        String pay = null;
        if ("0".equals(d.status)) {
            cancel = "取消订单";
            pay = "立即付款";
        } else if ("1".equals(d.status)) {
            pay = "查看详情";
        } else if ("2".equals(d.status)) {
            cancel = "查看物流";
            pay = "确认收货";
        } else if ("3".equals(d.status) && hasUncommented(d.orderDetails)) {
            pay = "评价";
        }
        boolean showButtons = mOnStatusClickListener != null && !"5".equals(from);
        holder.mButtonLl.setVisibility(showButtons && pay != null ? View.VISIBLE : View.GONE);
        holder.mCancelTv.setVisibility(cancel != null ? View.VISIBLE : View.GONE);
        holder.mCancelTv.setText(cancel);
        holder.mPayTv.setText(pay);

        holder.itemView.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClicked(view, position, d.status);
            }
        });
        holder.mCancelTv.setOnClickListener(view -> mOnStatusClickListener.onCancelViewClicked(view, position, d.status));
        holder.mPayTv.setOnClickListener(view -> mOnStatusClickListener.onPayViewClicked(view, position, d.status));
    }

    /** Whether some product of the order still waits for its evaluation. */
    private static boolean hasUncommented(List<Data> lines) {
        for (Data line : lines) {
            if ("0".equals(line.commentStatus)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list; the caller changes it in place and notifies.
     */
    public void setItems(List<Data> items) {
        this.items = items;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnStatusClickListener(OnStatusClickListener l) {
        mOnStatusClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position, String status);
    }

    /**
     * Taps on the left ("cancel") and right ("pay") buttons of a row.
     */
    public interface OnStatusClickListener {
        void onCancelViewClicked(View view, int position, String status);

        void onPayViewClicked(View view, int position, String status);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_order_number_tv)
        TextView mOrderNumberTv;
        @BindView(R.id.m_commodity_rv)
        RecyclerView mCommodityRv;
        @BindView(R.id.m_total_price_tv)
        TextView mTotalPriceTv;
        @BindView(R.id.m_button_ll)
        LinearLayout mButtonLl;
        @BindView(R.id.m_cancel_tv)
        TextView mCancelTv;
        @BindView(R.id.m_pay_tv)
        TextView mPayTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
