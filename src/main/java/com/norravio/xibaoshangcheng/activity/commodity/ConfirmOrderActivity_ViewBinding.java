/*
 * Fills the fields of ConfirmOrderActivity from views found in its window: receiver, store and
 * goods, prices, counts and the remark box. Three views take clicks: the back icon, the address
 * row and tvPay. All three call onViewClicked, which tells them apart by view id. unbind clears
 * every field and then removes the three listeners.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

/**
 * Binds ConfirmOrderActivity's views and the back, pay and address clicks; unbind reverses it.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and null after unbind, which makes a second unbind throw.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept so unbind can reach the clickable views after the activity's fields are null.
   */
  private View mBackIvView;

  private View tvPayView;

  private View mAddressInfoRlView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the whole activity window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes findRequiredViewAsType throw with the field
    // named in the message.
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    // Unlike the product page, this screen makes the back icon itself clickable.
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
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_name_tv, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_phone_tv, "field 'mReceiverPhoneTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_address_tv, "field 'mReceiverAddressTv'", TextView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.m_store_name_tv, "field 'mStoreNameTv'", TextView.class);
    // The goods picture is a plain ImageView, not the AppCompat one used for the header icons.
    target.mGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.m_goods_pic_iv, "field 'mGoodsPicIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.m_goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    // The address row is a RelativeLayout; finding it once gives both the field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.m_address_info_rl, "field 'mAddressInfoRl' and method 'onViewClicked'");
    target.mAddressInfoRl = Utils.castView(view, R.id.m_address_info_rl, "field 'mAddressInfoRl'", RelativeLayout.class);
    mAddressInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvPrepaymentPrice = Utils.findRequiredViewAsType(source, R.id.tvPrepaymentPrice, "field 'tvPrepaymentPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // tvPay is the last click target, and its click goes through the same debouncing listener as
    // the others.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tvCommodityCount, "field 'tvCommodityCount'", TextView.class);
    // partLine has no cast, so any view type is accepted.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    // etRemark must be an EditText in the layout, or binding throws.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.mRightIv = null;
    target.mRightTv = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mReceiverNameTv = null;
    target.mReceiverPhoneTv = null;
    target.mReceiverAddressTv = null;
    target.mStoreNameTv = null;
    target.mGoodsPicIv = null;
    target.mGoodsNameTv = null;
    target.mPriceTv = null;
    target.mAddressInfoRl = null;
    target.tvOriginalPrice = null;
    target.tvPrepaymentPrice = null;
    target.tvTotalPrice = null;
    target.tvPay = null;
    target.tvDescription = null;
    target.tvTotalCount = null;
    target.tvCommodityCount = null;
    target.partLine = null;
    target.etRemark = null;
    target.mRootCl = null;

    // Removing each listener breaks its link to target; the view fields here are nulled last.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    mAddressInfoRlView.setOnClickListener(null);
    mAddressInfoRlView = null;
  }
}

