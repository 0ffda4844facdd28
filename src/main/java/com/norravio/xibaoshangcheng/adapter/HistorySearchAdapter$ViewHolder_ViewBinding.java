/*
 * Finds the keyword TextView of a HistorySearchAdapter.ViewHolder by id m_history_search_tv and
 * stores it in the holder. Unbind nulls its own link first and then the field, so a second unbind
 * throws.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class HistorySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistorySearchAdapter.ViewHolder target;

  @UiThread
  public HistorySearchAdapter$ViewHolder_ViewBinding(HistorySearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // The required lookup throws if the cell has no such view or that view is not a TextView.
    target.mHistorySearchTv = Utils.findRequiredViewAsType(source, R.id.m_history_search_tv, "field 'mHistorySearchTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistorySearchTv = null;
  }
}
