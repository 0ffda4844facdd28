/*
 * Binds UploadScreenShotActivity's views to its fields in the same way. Each view is looked up by
 * id and cast to the field's type. The back icon, the right-hand title text and the commit label
 * get debounced listeners that all call the activity's onViewClicked. Those three views are kept
 * here so that unbind can detach them, and calling unbind twice throws.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.R;

public class UploadScreenShotActivity_ViewBinding implements Unbinder {
  private UploadScreenShotActivity target;

  private View backIvView;

  private View rightTvView;

  private View commitTvView;

  public UploadScreenShotActivity_ViewBinding(UploadScreenShotActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be inflated into the
    // window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadScreenShotActivity_ViewBinding(final UploadScreenShotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    // mRightTv is stored and wired to the shared handler. mRightIv beside it is only stored, so
    // the icon gets no listener from this binding.
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mFirstUploadGv = Utils.findRequiredViewAsType(source, R.id.m_first_upload_gv, "field 'mFirstUploadGv'", GridViewForScrollView.class);
    target.mSecondUploadGv = Utils.findRequiredViewAsType(source, R.id.m_second_upload_gv, "field 'mSecondUploadGv'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.m_commit_tv, "field 'mCommitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadScreenShotActivity target = this.target;
    // A repeated unbind is rejected here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.mFirstUploadGv = null;
    target.mSecondUploadGv = null;
    target.mCommitTv = null;

    // Removes the listeners through the saved view references, because the activity's fields were
    // nulled just above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
