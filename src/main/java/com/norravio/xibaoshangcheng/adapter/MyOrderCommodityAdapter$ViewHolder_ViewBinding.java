/*
 * Binds a MyOrderCommodityAdapter.ViewHolder to its product-row layout. The constructor finds each
 * view by id, casts it to the field's type and stores it on the holder, and unbind releases those
 * references. Each binding object serves one holder and may be unbound only once.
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

public class MyOrderCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderCommodityAdapter.ViewHolder target;

  @UiThread
  public MyOrderCommodityAdapter$ViewHolder_ViewBinding(MyOrderCommodityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail immediately, and the quoted
    // field name appears in that failure message.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoodsPic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    // llTips must be a LinearLayout in the layout, because the lookup casts it to that class.
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tvTip3, "field 'tvTip3'", TextView.class);
    target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tvTip4, "field 'tvTip4'", TextView.class);
    target.tvTip5 = Utils.findRequiredViewAsType(source, R.id.tvTip5, "field 'tvTip5'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvStatusDesc, "field 'tvStatusDesc'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderCommodityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call throws instead of touching the holder again.
    this.target = null;

    // All twelve fields assigned in the constructor are nulled here, so no view stays referenced
    // after unbind.
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.llTips = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.tvTip4 = null;
    target.tvTip5 = null;
    target.tvOrderStatus = null;
    target.tvPrice = null;
    target.tvStatusDesc = null;
    target.tvComment = null;
  }
}
