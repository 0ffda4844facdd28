/*
 * Fills the five view fields of a commodity row holder with views found by id under the row's
 * root. The holder also carries a specification and a count view. unbind nulls the fields and the
 * target, so it works once per binding and throws IllegalStateException on a repeat.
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

public class OrderCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCommodityAdapter.ViewHolder target;

  @UiThread
  public OrderCommodityAdapter$ViewHolder_ViewBinding(OrderCommodityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: it fails with an exception when the id is missing from the inflated
    // layout or names a view of another class.
    target.mGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.m_goods_pic_iv, "field 'mGoodsPicIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.m_goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    target.mSpecificationTv = Utils.findRequiredViewAsType(source, R.id.m_specification_tv, "field 'mSpecificationTv'", TextView.class);
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.m_goods_count_tv, "field 'mGoodsCountTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommodityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the check above.
    this.target = null;

    target.mGoodsPicIv = null;
    target.mGoodsNameTv = null;
    target.mSpecificationTv = null;
    target.mGoodsCountTv = null;
    target.mPriceTv = null;
  }
}
