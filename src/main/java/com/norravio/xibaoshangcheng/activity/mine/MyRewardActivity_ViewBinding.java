/*
 * Connects MyRewardActivity to its layout. The constructor finds each view by id under the source
 * view and assigns it to the activity's fields. The back arrow and the right-hand text get
 * debounced click listeners that forward to onViewClicked. unbind clears every field and both
 * listeners, and throws if called twice.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norravio.xibaoshangcheng.R;

public class MyRewardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is nulled in unbind, and that null is how a second unbind is
   * detected.
   */
  private MyRewardActivity target;

  /**
   * Views with click listeners are kept so unbind can detach them.
   */
  private View mBackView;

  private View mRightTextView;

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target) {
    // Binds against the window's decor view, so the layout must already be set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardActivity_ViewBinding(final MyRewardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    // castView checks the found view is an AppCompatImageView and throws with the quoted
    // description if it is not.
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackView = view;
    // Debounced so a rapid double tap does not call onViewClicked twice before the first click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    mRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // partLine is declared as a plain View, so no type check is made.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mRewardIv = Utils.findRequiredViewAsType(source, R.id.m_reward_iv, "field 'mRewardIv'", ImageView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.m_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mRewardLl = Utils.findRequiredViewAsType(source, R.id.m_reward_ll, "field 'mRewardLl'", LinearLayout.class);
    // findRequiredViewAsType throws if the refresh_layout id is missing or the view is not a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardActivity target = this.target;
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.mRootLl = null;
    target.mRewardIv = null;
    target.mRewardTv = null;
    target.mRewardLl = null;
    target.refreshLayout = null;

    // Detaching the listeners removes the anonymous classes' references to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mRightTextView.setOnClickListener(null);
    mRightTextView = null;
  }
}
