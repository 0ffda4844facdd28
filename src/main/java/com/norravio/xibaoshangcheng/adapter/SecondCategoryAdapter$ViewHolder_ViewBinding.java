/*
 * Binds the single category name view of a category row holder by id and nulls it in unbind.
 * Clearing the held target makes a second unbind throw IllegalStateException.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class SecondCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondCategoryAdapter.ViewHolder target;

  @UiThread
  public SecondCategoryAdapter$ViewHolder_ViewBinding(SecondCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so a layout without this id or with a non-TextView under it fails at
    // construction.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is null, any later unbind fails the check above.
    this.target = null;

    target.tvCategoryName = null;
  }
}
