/*
 * Connects FedBackActivity's four view fields and its two clickable views to the layout, and
 * unbind undoes all of it. Back and submit clicks go through a debouncing listener into
 * onViewClicked. The two clickable views are kept in fields only so unbind can detach their
 * listeners.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class FedBackActivity_ViewBinding implements Unbinder {
  private FedBackActivity target;

  private View backIvView;

  private View commitTvView;

  /**
   * Searches the window's decor view, so the activity's content must be set before this runs.
   */
  public FedBackActivity_ViewBinding(FedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FedBackActivity_ViewBinding(final FedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.m_content_et, "field 'mContentEt'", EditText.class);
    // The submit view gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.m_commit_tv, "method 'onViewClicked'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FedBackActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRootCl = null;
    target.mContentEt = null;

    // Dropping the listeners ends the views' references to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
