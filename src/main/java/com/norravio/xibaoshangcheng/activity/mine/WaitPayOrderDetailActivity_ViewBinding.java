/*
 * Finds each view WaitPayOrderDetailActivity needs under the given root, stores it in the
 * activity's fields, and attaches click listeners to the four clickable views. The constructor
 * runs once when the activity is bound. unbind later clears the fields and listeners and can be
 * called only once. The listeners capture the activity, so removing them in unbind is what frees
 * the views' hold on it.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

/**
 * Binds the views of WaitPayOrderDetailActivity into its fields. Clicks on back, the address,
 * copy and pay all go to target.onViewClicked.
 */
public class WaitPayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so a null value marks the binding as already
   * cleared.
   */
  private WaitPayOrderDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View mBackIvView;
  private View mAddressInfoRlView;
  private View mCopyTvView;
  private View tvPayView;

  public WaitPayOrderDetailActivity_ViewBinding(WaitPayOrderDetailActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WaitPayOrderDetailActivity_ViewBinding(final WaitPayOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw if the id is missing from the layout or, when
    // a type is given, if the view is of another class, so a layout change that drops or retypes
    // one of these views fails here at bind time.
    target.ivCommodityPic = Utils.findRequiredViewAsType(source, R.id.ivCommodityPic, "field 'ivCommodityPic'", ImageView.class);
    // The description names both the field and the method and appears in the error message when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
    // DebouncingOnClickListener lets one click through and drops further debounced clicks until
    // the main thread runs its next posted task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    // partLine is kept as a plain View, so no cast or type check is made.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tvCommodityCount, "field 'tvCommodityCount'", TextView.class);
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_name_tv, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_phone_tv, "field 'mReceiverPhoneTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_address_tv, "field 'mReceiverAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_address_info_rl, "field 'mAddressInfoRl' and method 'onViewClicked'");
    target.mAddressInfoRl = Utils.castView(view, R.id.m_address_info_rl, "field 'mAddressInfoRl'", RelativeLayout.class);
    mAddressInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'rvCommodity'", RecyclerView.class);
    // The copy view is bound for its click only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.m_copy_tv, "method 'onViewClicked'");
    mCopyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WaitPayOrderDetailActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is nulled here, so after unbind the activity no longer
    // holds its views.
    target.ivCommodityPic = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.tvCommodityName = null;
    target.tvUnitPrice = null;
    target.tvOriginalPrice = null;
    target.tvCommodityCount = null;
    target.mReceiverNameTv = null;
    target.mReceiverPhoneTv = null;
    target.mReceiverAddressTv = null;
    target.mAddressInfoRl = null;
    target.tvTotalPrice = null;
    target.tvOrderNumber = null;
    target.tvCreateTime = null;
    target.tvRemark = null;
    target.tvPay = null;
    target.rvCommodity = null;

    // Each of the four debounced listeners is removed, so the views stop referring to listeners
    // that hold the activity.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mAddressInfoRlView.setOnClickListener(null);
    mAddressInfoRlView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    mCopyTvView.setOnClickListener(null);
    mCopyTvView = null;
  }
}
