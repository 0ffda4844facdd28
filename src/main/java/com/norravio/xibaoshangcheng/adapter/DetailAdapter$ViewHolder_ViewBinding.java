/*
 * Binds the image view of DetailAdapter.ViewHolder by id during ButterKnife.bind in the holder's
 * constructor. It throws with the field name if the view is absent or not an ImageView. unbind
 * nulls that field, and calling it twice throws since target is already cleared.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailAdapter.ViewHolder target;

  @UiThread
  public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDetailIv = Utils.findRequiredViewAsType(source, R.id.m_detail_iv, "field 'mDetailIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailIv = null;
  }
}
