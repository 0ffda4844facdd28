/*
 * Connects MineOrderAllFragment to its layout. The constructor finds the list, the empty-state
 * view and the refresh layout in the given root view by id and assigns them to the fragment's
 * fields; unbind sets those fields back to null.
 */
package com.norravio.xibaoshangcheng.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.view.ShowView;

public class MineOrderAllFragment_ViewBinding implements Unbinder {
  private MineOrderAllFragment target;

  @UiThread
  public MineOrderAllFragment_ViewBinding(MineOrderAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field.
    target.mMineOrderGv = Utils.findRequiredViewAsType(source, R.id.m_mine_order_gv, "field 'mMineOrderGv'", RecyclerView.class);
    target.mShowLl = Utils.findRequiredViewAsType(source, R.id.m_show_ll, "field 'mShowLl'", ShowView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderAllFragment target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineOrderGv = null;
    target.mShowLl = null;
    target.refreshLayout = null;
  }
}
