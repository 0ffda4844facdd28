/*
 * Fills four fields of AllEvaluationActivity from its window and wires the back icon to
 * onViewClicked, which closes the screen. BaseActivity calls unbind in onDestroy.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

/**
 * Binds AllEvaluationActivity's views and its back click; unbind reverses it.
 */
public class AllEvaluationActivity_ViewBinding implements Unbinder {
  private AllEvaluationActivity target;

  /**
   * Kept apart from target.mBackIv because unbind clears that field before it removes the
   * listener.
   */
  private View mBackIvView;

  public AllEvaluationActivity_ViewBinding(AllEvaluationActivity target) {
    // The decor view is the root that the views are searched from.
    this(target, target.getWindow().getDecorView());
  }

  public AllEvaluationActivity_ViewBinding(final AllEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    // The only view that is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.rvEvaluation = Utils.findRequiredViewAsType(source, R.id.rvEvaluation, "field 'rvEvaluation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllEvaluationActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootCl = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.rvEvaluation = null;

    // Drops the listener, which holds target, so the view no longer refers to the activity.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
  }
}
