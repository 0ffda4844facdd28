/*
 * Looks up the twelve row views of a ShoppingCarAdapter.ViewHolder by id below a given view and
 * stores them into the holder's fields, then nulls them all again on unbind. The constructor runs
 * on the UI thread with a view that contains every id. unbind may run only once.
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

public class ShoppingCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ShoppingCarAdapter.ViewHolder target;

  @UiThread
  public ShoppingCarAdapter$ViewHolder_ViewBinding(ShoppingCarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the id is missing below source or the view found is not of the given class.
    target.ivChooseGoods = Utils.findRequiredViewAsType(source, R.id.ivChooseGoods, "field 'ivChooseGoods'", ImageView.class);
    target.ivCommodityPic = Utils.findRequiredViewAsType(source, R.id.ivCommodityPic, "field 'ivCommodityPic'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvLessGoods = Utils.findRequiredViewAsType(source, R.id.tvLessGoods, "field 'tvLessGoods'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvAddGoods = Utils.findRequiredViewAsType(source, R.id.tvAddGoods, "field 'tvAddGoods'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgetting the holder before clearing its fields makes any later unbind fail at the check
    // above rather than clear the fields again.
    this.target = null;

    target.ivChooseGoods = null;
    target.ivCommodityPic = null;
    target.tvCommodityName = null;
    target.tvOriginalPrice = null;
    target.tvUnitPrice = null;
    target.tvUnit = null;
    target.tvLessGoods = null;
    target.tvGoodsCount = null;
    target.tvAddGoods = null;
    target.llTip = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
  }
}
