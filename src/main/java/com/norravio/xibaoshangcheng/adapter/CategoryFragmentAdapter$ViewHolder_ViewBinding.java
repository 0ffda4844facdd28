/*
 * Binds and releases the one view of CategoryFragmentAdapter.ViewHolder. ButterKnife.bind in the
 * holder's constructor builds this object, which finds the category layout by id and stores it in
 * the holder. unbind then nulls that field.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class CategoryFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryFragmentAdapter.ViewHolder target;

  @UiThread
  public CategoryFragmentAdapter$ViewHolder_ViewBinding(CategoryFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCategoryLl = Utils.findRequiredViewAsType(source, R.id.m_category_ll, "field 'mCategoryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragmentAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryLl = null;
  }
}
