/*
 * Connects SettleActivity to its layout. The constructor finds each required view under the source
 * view by id, casts it and stores it in the activity's fields. It routes clicks on the back icon,
 * pay button and address row to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners and can run only once.
 */
package com.norravio.xibaoshangcheng.activity.shoppingcar;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class SettleActivity_ViewBinding implements Unbinder {
  private SettleActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners; the address row
   * has no activity field of its own.
   */
  private View backIvView;

  private View tvPayView;

  private View addressInfoRlView;

  public SettleActivity_ViewBinding(SettleActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SettleActivity_ViewBinding(final SettleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    backIvView = view;
    // Repeated clicks in quick succession are filtered before doClick, so onViewClicked is not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    // Bound as a plain View, so no cast is needed.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'rvCommodity'", RecyclerView.class);
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_name_tv, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_phone_tv, "field 'mReceiverPhoneTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_address_tv, "field 'mReceiverAddressTv'", TextView.class);
    target.tvPrepaymentPrice = Utils.findRequiredViewAsType(source, R.id.tvPrepaymentPrice, "field 'tvPrepaymentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // This row is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.m_address_info_rl, "method 'onViewClicked'");
    addressInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettleActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.rvCommodity = null;
    target.mReceiverNameTv = null;
    target.mReceiverPhoneTv = null;
    target.mReceiverAddressTv = null;
    target.tvPrepaymentPrice = null;
    target.tvPay = null;
    target.etRemark = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    addressInfoRlView.setOnClickListener(null);
    addressInfoRlView = null;
  }
}
