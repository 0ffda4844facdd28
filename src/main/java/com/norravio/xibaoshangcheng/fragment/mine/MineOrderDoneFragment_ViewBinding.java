/*
 * Connects a MineOrderDoneFragment to its inflated view: the order list, the ShowView and the
 * refresh layout are looked up in source and stored into the fragment's fields, and unbind()
 * clears them once.
 */
package com.norravio.xibaoshangcheng.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.view.ShowView;

public class MineOrderDoneFragment_ViewBinding implements Unbinder {
  private MineOrderDoneFragment target;

  /**
   * Takes the fragment's root view; a missing or wrongly typed view throws here.
   */
  public MineOrderDoneFragment_ViewBinding(MineOrderDoneFragment target,
      View source) {
    this.target = target;

    target.mMineOrderGv = Utils.findRequiredViewAsType(source, R.id.m_mine_order_gv, "field 'mMineOrderGv'", RecyclerView.class);
    target.mShowLl = Utils.findRequiredViewAsType(source, R.id.m_show_ll, "field 'mShowLl'", ShowView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineOrderDoneFragment target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineOrderGv = null;
    target.mShowLl = null;
    target.refreshLayout = null;
  }
}
