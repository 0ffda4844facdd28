/*
 * Binds a MyEvaluationAdapter.ViewHolder to its item layout. The constructor finds every view by
 * id, casts it to the field's type and stores it, and unbind drops those references again. The two
 * calls pair up per holder, and unbind may run only once.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.R;

public class MyEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyEvaluationAdapter.ViewHolder target;

  @UiThread
  public MyEvaluationAdapter$ViewHolder_ViewBinding(MyEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a different view type, and the
    // quoted text names the field in that message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tvSpec, "field 'tvSpec'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The grid and the rating bar are library widgets, so the layout must declare those classes
    // (or subclasses) for the cast to succeed.
    target.gvEvaluationPic = Utils.findRequiredViewAsType(source, R.id.gvEvaluationPic, "field 'gvEvaluationPic'", GridViewForScrollView.class);
    target.ivCommodityPic = Utils.findRequiredViewAsType(source, R.id.ivCommodityPic, "field 'ivCommodityPic'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.m_eva_star = Utils.findRequiredViewAsType(source, R.id.m_eva_star, "field 'm_eva_star'", SimpleRatingBar.class);
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tvSatisfaction, "field 'tvSatisfaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluationAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind throws rather than clearing an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view alive after
    // unbind.
    target.ivHead = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvDate = null;
    target.tvSpec = null;
    target.tvContent = null;
    target.gvEvaluationPic = null;
    target.ivCommodityPic = null;
    target.tvCommodityName = null;
    target.tvUnitPrice = null;
    target.tvUnit = null;
    target.m_eva_star = null;
    target.tvSatisfaction = null;
  }
}
