/*
 * Attaches the five views of an order commodity row holder to its fields and later detaches them.
 * The constructor looks up each view by id under the row's root and assigns it. unbind then nulls
 * those fields and the held target. A binding can therefore be cleared only once; a second unbind
 * throws IllegalStateException.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class OrderCommodityAdapter$ShoppingCarCommodityViewHolder_ViewBinding implements Unbinder {
  private OrderCommodityAdapter.ShoppingCarCommodityViewHolder target;

  @UiThread
  public OrderCommodityAdapter$ShoppingCarCommodityViewHolder_ViewBinding(
      OrderCommodityAdapter.ShoppingCarCommodityViewHolder target, View source) {
    // The target is kept so that unbind can reach the same holder; unbind nulls it again to mark
    // the binding as cleared.
    this.target = target;

    // Each lookup is a required lookup. A missing id or a view of another class fails with an
    // exception here rather than leaving a null field for onBindViewHolder to hit.
    target.mGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.m_goods_pic_iv, "field 'mGoodsPicIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.m_goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tvCommodityCount, "field 'tvCommodityCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommodityAdapter.ShoppingCarCommodityViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsPicIv = null;
    target.mGoodsNameTv = null;
    target.mPriceTv = null;
    target.tvOriginalPrice = null;
    target.tvCommodityCount = null;
  }
}
