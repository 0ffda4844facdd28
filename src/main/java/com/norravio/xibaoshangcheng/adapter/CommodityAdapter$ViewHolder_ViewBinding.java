/*
 * Connects CommodityAdapter.ViewHolder to its item layout. This constructor runs through
 * ButterKnife.bind in the holder's constructor. It looks up nine views by id and assigns each to
 * the matching holder field. Each lookup checks that the id exists under the item view and that
 * the view has the declared type, and it throws with a message naming the field otherwise. unbind
 * later nulls all those fields and drops the holder reference.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class CommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityAdapter.ViewHolder target;

  @UiThread
  public CommodityAdapter$ViewHolder_ViewBinding(CommodityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.ivCommodity, "field 'ivCommodity'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.ivAddShoppingCar = Utils.findRequiredViewAsType(source, R.id.ivAddShoppingCar, "field 'ivAddShoppingCar'", ImageView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommodity = null;
    target.tvCommodityName = null;
    target.tvOriginalPrice = null;
    target.tvUnitPrice = null;
    target.tvUnit = null;
    target.ivAddShoppingCar = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.llTip = null;
  }
}
