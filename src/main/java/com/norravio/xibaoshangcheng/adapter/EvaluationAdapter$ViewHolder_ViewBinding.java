/*
 * Binds the six views of one comment row into an EvaluationAdapter.ViewHolder when the holder is
 * created: head image, name, date, star bar, text and picture grid. unbind nulls each of these
 * fields and can run only once.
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

public class EvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluationAdapter.ViewHolder target;

  @UiThread
  public EvaluationAdapter$ViewHolder_ViewBinding(EvaluationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from the item layout or if the view is
    // not of the given class, which includes the SimpleRatingBar and the GridViewForScrollView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.m_eva_star = Utils.findRequiredViewAsType(source, R.id.m_eva_star, "field 'm_eva_star'", SimpleRatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvEvaluationPic = Utils.findRequiredViewAsType(source, R.id.gvEvaluationPic, "field 'gvEvaluationPic'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.m_eva_star = null;
    target.tvContent = null;
    target.gvEvaluationPic = null;
  }
}
