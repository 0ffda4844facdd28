/*
 * Binds eleven SettingActivity view fields to the layout and routes clicks on five of them into
 * onViewClicked: back, change password, feedback, about us and the bottom commit text. All five
 * use one shared DebouncingOnClickListener, so the activity must tell them apart by the id of the
 * view passed in. unbind nulls every field, then detaches and drops the five listened views.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mBackIvView;

  private View mChangePasswordRlView;

  private View mFeedBackRlView;

  private View mAboutUsRlView;

  private View mCommitTvView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up views from the window's decor view, so content must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Created once and set on all five clickable views; it forwards whichever view was tapped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    };
    // A missing id throws an IllegalStateException that quotes this description.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
    view.setOnClickListener(listener);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // The right-hand icon and text are bound as fields only; no click reaches the activity from
    // them here.
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_change_password_rl, "field 'mChangePasswordRl' and method 'onViewClicked'");
    target.mChangePasswordRl = Utils.castView(view, R.id.m_change_password_rl, "field 'mChangePasswordRl'", RelativeLayout.class);
    mChangePasswordRlView = view;
    view.setOnClickListener(listener);
    // The layout id is m_fed_back_rl while the field is mFeedBackRl; the two names must be kept
    // paired as written.
    view = Utils.findRequiredView(source, R.id.m_fed_back_rl, "field 'mFeedBackRl' and method 'onViewClicked'");
    target.mFeedBackRl = Utils.castView(view, R.id.m_fed_back_rl, "field 'mFeedBackRl'", RelativeLayout.class);
    mFeedBackRlView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.m_about_us_rl, "field 'mAboutUsRl' and method 'onViewClicked'");
    target.mAboutUsRl = Utils.castView(view, R.id.m_about_us_rl, "field 'mAboutUsRl'", RelativeLayout.class);
    mAboutUsRlView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.m_commit_tv, "field 'mCommitTv'", TextView.class);
    mCommitTvView = view;
    view.setOnClickListener(listener);
    // The version text and the divider are display-only.
    target.mVersionCodeTv = Utils.findRequiredViewAsType(source, R.id.m_version_code_tv, "field 'mVersionCodeTv'", TextView.class);
    // partLine takes the plain View, so no type check applies to it.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.mRootCl = null;
    target.mChangePasswordRl = null;
    target.mFeedBackRl = null;
    target.mAboutUsRl = null;
    target.mCommitTv = null;
    target.mVersionCodeTv = null;
    target.partLine = null;

    // Each of the five listened views loses its listener before its reference is dropped, so none
    // keeps the activity reachable.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mChangePasswordRlView.setOnClickListener(null);
    mChangePasswordRlView = null;
    mFeedBackRlView.setOnClickListener(null);
    mFeedBackRlView = null;
    mAboutUsRlView.setOnClickListener(null);
    mAboutUsRlView = null;
    mCommitTvView.setOnClickListener(null);
    mCommitTvView = null;
  }
}
