/*
 * Binds UploadScreenShotActivityNew's layout views to its fields through ButterKnife. The
 * constructor finds each view by id in a root view and casts it to the field's type. It attaches
 * debounced click listeners to the two download labels, the back icon, the commit label and the
 * copy label, and every one of them forwards to the activity's single onViewClicked. Those five
 * views are also kept in this object so that unbind can detach their listeners after clearing the
 * activity's fields. Binding must happen once per instance, and a second unbind throws.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.R;

public class UploadScreenShotActivityNew_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind treats null as the sign that the
   * bindings were already cleared.
   */
  private UploadScreenShotActivityNew target;

  /**
   * Held only so that unbind can remove this view's click listener. The other four view fields
   * below follow the same pattern.
   */
  private View downloadPic1TvView;

  private View downloadPic2TvView;

  private View backIvView;

  private View commitTvView;

  private View copyTvView;

  public UploadScreenShotActivityNew_ViewBinding(UploadScreenShotActivityNew target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout. The content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UploadScreenShotActivityNew_ViewBinding(final UploadScreenShotActivityNew target,
      View source) {
    this.target = target;

    View view;
    target.mPic1Iv = Utils.findRequiredViewAsType(source, R.id.m_pic1_iv, "field 'mPic1Iv'", ImageView.class);
    // The description string only goes into the IllegalStateException that ButterKnife raises when
    // the id is missing. castView then checks the type and throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.m_download_pic1_tv, "field 'mDownloadPic1Tv' and method 'onViewClicked'");
    target.mDownloadPic1Tv = Utils.castView(view, R.id.m_download_pic1_tv, "field 'mDownloadPic1Tv'", TextView.class);
    downloadPic1TvView = view;
    // Each click goes to one method, which tells the views apart by id. The debouncing listener
    // drops further clicks until a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPic2Iv = Utils.findRequiredViewAsType(source, R.id.m_pic2_iv, "field 'mPic2Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_download_pic2_tv, "field 'mDownloadPic2Tv' and method 'onViewClicked'");
    target.mDownloadPic2Tv = Utils.castView(view, R.id.m_download_pic2_tv, "field 'mDownloadPic2Tv'", TextView.class);
    downloadPic2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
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
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.m_prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mCopyPromptTv = Utils.findRequiredViewAsType(source, R.id.m_copy_prompt_tv, "field 'mCopyPromptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_copy_tv, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.m_copy_tv, "field 'mCopyTv'", TextView.class);
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderNumberEt = Utils.findRequiredViewAsType(source, R.id.m_order_number_et, "field 'mOrderNumberEt'", EditText.class);
  }

  @Override
  public void unbind() {
    UploadScreenShotActivityNew target = this.target;
    // A second call fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic1Iv = null;
    target.mDownloadPic1Tv = null;
    target.mPic2Iv = null;
    target.mDownloadPic2Tv = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.mFirstUploadGv = null;
    target.mSecondUploadGv = null;
    target.mCommitTv = null;
    target.mPromptTv = null;
    target.mCopyPromptTv = null;
    target.mCopyTv = null;
    target.mOrderNumberEt = null;

    // The listeners are detached after the activity fields are nulled. This works because these
    // saved references still point at the views.
    downloadPic1TvView.setOnClickListener(null);
    downloadPic1TvView = null;
    downloadPic2TvView.setOnClickListener(null);
    downloadPic2TvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
  }
}
