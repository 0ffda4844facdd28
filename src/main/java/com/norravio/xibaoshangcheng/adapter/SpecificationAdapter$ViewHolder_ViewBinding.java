/*
 * The target reference works as the bound flag. The constructor sets it and fills tvSpecification,
 * and unbind clears it before nulling the field, so a binding can be unbound only once.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

/**
 * Binds the spec cell of SpecificationAdapter.ViewHolder and clears it on unbind.
 */
public class SpecificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecificationAdapter.ViewHolder target;

  @UiThread
  public SpecificationAdapter$ViewHolder_ViewBinding(SpecificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at once if the cell layout lacks a TextView with id tvSpecification.
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tvSpecification, "field 'tvSpecification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecification = null;
  }
}
