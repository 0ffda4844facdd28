/*
 * Binds the one text view of CommodityCategoryAdapter.ViewHolder by id when ButterKnife.bind runs
 * in the holder's constructor. The lookup throws with the field name if the view is missing or not
 * a TextView. unbind nulls the field, and a second unbind throws because target is already
 * cleared.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class CommodityCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityCategoryAdapter.ViewHolder target;

  @UiThread
  public CommodityCategoryAdapter$ViewHolder_ViewBinding(CommodityCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCommodityCategoryTv = Utils.findRequiredViewAsType(source, R.id.m_commodity_category_tv, "field 'mCommodityCategoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommodityCategoryTv = null;
  }
}
