/*
 * Finds the six views of an order row and stores them in an OrderAdapter.ViewHolder: the number
 * text, the nested product RecyclerView, the total text, the button row and its two buttons.
 * Unbind nulls the holder link first and then each of the six fields.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or the view is of another type. A layout
    // missing any of the six views therefore fails here, when the holder is made, rather than
    // later at bind time.
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.m_order_number_tv, "field 'mOrderNumberTv'", TextView.class);
    target.mCommodityRv = Utils.findRequiredViewAsType(source, R.id.m_commodity_rv, "field 'mCommodityRv'", RecyclerView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mButtonLl = Utils.findRequiredViewAsType(source, R.id.m_button_ll, "field 'mButtonLl'", LinearLayout.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.m_cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mPayTv = Utils.findRequiredViewAsType(source, R.id.m_pay_tv, "field 'mPayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumberTv = null;
    target.mCommodityRv = null;
    target.mTotalPriceTv = null;
    target.mButtonLl = null;
    target.mCancelTv = null;
    target.mPayTv = null;
  }
}
