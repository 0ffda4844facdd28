/*
 * Connects the activity's annotated fields and click method to views in its layout, looked up
 * under a root view. Construction stores each found view in the target and routes clicks on the
 * back icon and the pay button to onViewClicked. unbind clears those fields and listeners and may
 * run only once.
 */
package com.norravio.xibaoshangcheng.activity.shoppingcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class ShoppingCarPayOrderActivity_ViewBinding implements Unbinder {
  private ShoppingCarPayOrderActivity target;

  private View backIvView;

  private View payView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ShoppingCarPayOrderActivity_ViewBinding(ShoppingCarPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCarPayOrderActivity_ViewBinding(final ShoppingCarPayOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so every listed id
    // must exist in the layout; the back icon is also kept in backIvView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been reset,
    // so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mIsAlipayCb = Utils.findRequiredViewAsType(source, R.id.m_is_alipay_cb, "field 'mIsAlipayCb'", CheckBox.class);
    target.mIsWechatCb = Utils.findRequiredViewAsType(source, R.id.m_is_wechat_cb, "field 'mIsWechatCb'", CheckBox.class);
    // The pay button has no field in the activity, so payView is the only reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCarPayOrderActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.mIsAlipayCb = null;
    target.mIsWechatCb = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
