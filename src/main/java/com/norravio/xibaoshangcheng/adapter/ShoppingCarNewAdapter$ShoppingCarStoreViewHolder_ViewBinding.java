/*
 * Looks up the store header's check box and name text by id below a given view, stores them into a
 * ShoppingCarStoreViewHolder, and nulls them again on unbind, which may run only once.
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

public class ShoppingCarNewAdapter$ShoppingCarStoreViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarNewAdapter.ShoppingCarStoreViewHolder target;

  @UiThread
  public ShoppingCarNewAdapter$ShoppingCarStoreViewHolder_ViewBinding(
      ShoppingCarNewAdapter.ShoppingCarStoreViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // CheckBox.
    target.mGoodsCb = Utils.findRequiredViewAsType(source, R.id.m_goods_cb, "field 'mGoodsCb'", CheckBox.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.m_store_name_tv, "field 'mStoreNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarNewAdapter.ShoppingCarStoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsCb = null;
    target.mStoreNameTv = null;
  }
}
