/*
 * Attaches the store header holder's check box and store name view by id, and nulls both again in
 * unbind. The held target doubles as the cleared flag, so a second unbind throws
 * IllegalStateException.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class OrderCommodityAdapter$ShoppingCarStoreViewHolder_ViewBinding implements Unbinder {
  private OrderCommodityAdapter.ShoppingCarStoreViewHolder target;

  @UiThread
  public OrderCommodityAdapter$ShoppingCarStoreViewHolder_ViewBinding(
      OrderCommodityAdapter.ShoppingCarStoreViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id or with a non-CheckBox view under it fails at
    // construction instead of binding time.
    target.mGoodsCb = Utils.findRequiredViewAsType(source, R.id.m_goods_cb, "field 'mGoodsCb'", CheckBox.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.m_store_name_tv, "field 'mStoreNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommodityAdapter.ShoppingCarStoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the cleared state holds from here on.
    this.target = null;

    target.mGoodsCb = null;
    target.mStoreNameTv = null;
  }
}
