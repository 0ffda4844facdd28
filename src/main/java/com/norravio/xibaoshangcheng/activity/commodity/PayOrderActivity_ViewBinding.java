/*
 * Connects PayOrderActivity's fields and click handler to its inflated views. The constructor
 * looks up each view by id and fails if a required view is missing or has the wrong type. It
 * stores each view in the activity's field and sends clicks on the back icon and pay button
 * through debouncing listeners to onViewClicked. unbind undoes this by nulling the fields and
 * removing both listeners, and it can only succeed once.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View mBackIvView;

  private View tvPayView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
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
    target.mIsAlipayCb = Utils.findRequiredViewAsType(source, R.id.m_is_alipay_cb, "field 'mIsAlipayCb'", CheckBox.class);
    target.mIsWechatCb = Utils.findRequiredViewAsType(source, R.id.m_is_wechat_cb, "field 'mIsWechatCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws IllegalStateException.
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

    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
