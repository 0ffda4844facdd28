/*
 * Connects an EvaluationActivity to its layout: each required view is looked up in the source view
 * and stored into the activity's fields, and the back, add-picture and commit views pass debounced
 * taps to the activity's onViewClicked. unbind() reverses this once, clearing the fields and the
 * listeners.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Kept only so unbind() can detach their click listeners; the add-picture and commit views have
   * no field on the activity.
   */
  private View mBackIvView;
  private View mAddPictureTvView;
  private View mCommitTvView;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Searches the whole window, so the activity's layout must already be set, or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
    // A second tap that comes before the first one's handling has been posted through is ignored,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mStarRb = Utils.findRequiredViewAsType(source, R.id.m_star_rb, "field 'mStarRb'", RatingBar.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.m_content_et, "field 'mContentEt'", EditText.class);
    target.mPictureGv = Utils.findRequiredViewAsType(source, R.id.m_picture_gv, "field 'mPictureGv'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.m_add_picture_tv, "method 'onViewClicked'");
    mAddPictureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_commit_tv, "method 'onViewClicked'");
    mCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind() fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRootCl = null;
    target.mStarRb = null;
    target.mContentEt = null;
    target.mPictureGv = null;

    // Each listener holds the activity, so removing them lets the activity be released.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mAddPictureTvView.setOnClickListener(null);
    mAddPictureTvView = null;
    mCommitTvView.setOnClickListener(null);
    mCommitTvView = null;
  }
}
