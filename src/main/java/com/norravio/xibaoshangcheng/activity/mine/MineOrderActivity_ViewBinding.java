/*
 * Finds MineOrderActivity's four view fields in the layout and forwards back-button clicks,
 * debounced, to onViewClicked; unbind clears the fields and that one listener. The tab listeners
 * are set by the activity itself and are not touched here.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  private View mBackIvView;

  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Uses the window's decor view as the search root, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if m_back_iv is missing from the layout.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mTabLl = Utils.findRequiredViewAsType(source, R.id.m_tab_ll, "field 'mTabLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineOrderActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRootCl = null;
    target.mTabLl = null;

    // Detaching the listener removes the view's hold on the activity.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
  }
}
