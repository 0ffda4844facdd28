/*
 * Fills the fields of CommodityDetailActivity from views found in its window, from the header
 * through the banner, prices and comment list to the bottom bar. Seven of those views also get a
 * click listener, and every listener calls the same onViewClicked, which must tell them apart by
 * view id. Each clickable view is also kept in a field of this class. That lets unbind remove its
 * listener after the activity's fields have been cleared.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norravio.xibaoshangcheng.R;

/**
 * Binds CommodityDetailActivity's views and its seven click targets; unbind reverses it.
 */
public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private CommodityDetailActivity target;

  /**
   * One field per clickable view, seven in all, and unbind releases each of them.
   */
  private View mBackLlView;

  private View mMoreTvView;

  private View mShoppingCarTvView;

  private View mPurchaseTvView;

  private View tvHomeView;

  private View mSpecificationRlView;

  private View mAddShoppingCarTvView;

  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view has another type; the
    // text names the field in that error.
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    // The back icon is only a field; the back click is taken by m_back_ll.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
    // partLine is kept as a plain View, so no cast is checked.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    // A clickable view is found once, cast into its field, remembered here and given a listener.
    view = Utils.findRequiredView(source, R.id.m_back_ll, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.m_back_ll, "field 'mBackLl'", LinearLayout.class);
    mBackLlView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEvaluationNumTv = Utils.findRequiredViewAsType(source, R.id.m_evaluation_num_tv, "field 'mEvaluationNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_more_tv, "field 'mMoreTv' and method 'onViewClicked'");
    target.mMoreTv = Utils.castView(view, R.id.m_more_tv, "field 'mMoreTv'", TextView.class);
    mMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEvaluationRv = Utils.findRequiredViewAsType(source, R.id.m_evaluation_rv, "field 'mEvaluationRv'", RecyclerView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.m_detail_tv, "field 'mDetailTv'", TextView.class);
    // banner must be a ConvenientBanner; a view of another type at this id makes binding throw.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.mPicNumTv = Utils.findRequiredViewAsType(source, R.id.m_pic_num_tv, "field 'mPicNumTv'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.mCommodityNameTv = Utils.findRequiredViewAsType(source, R.id.m_commodity_name_tv, "field 'mCommodityNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.mSaleNumTv = Utils.findRequiredViewAsType(source, R.id.m_sale_num_tv, "field 'mSaleNumTv'", TextView.class);
    // The specification row is a RelativeLayout; like the others, its click goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.m_specification_rl, "field 'mSpecificationRl' and method 'onViewClicked'");
    target.mSpecificationRl = Utils.castView(view, R.id.m_specification_rl, "field 'mSpecificationRl'", RelativeLayout.class);
    mSpecificationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.m_bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_shopping_car_tv, "field 'mShoppingCarTv' and method 'onViewClicked'");
    target.mShoppingCarTv = Utils.castView(view, R.id.m_shopping_car_tv, "field 'mShoppingCarTv'", TextView.class);
    mShoppingCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvHome is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The cart count is only a field; it gets no listener.
    target.mShoppingCarNumTv = Utils.findRequiredViewAsType(source, R.id.m_shopping_car_num_tv, "field 'mShoppingCarNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_add_shopping_car_tv, "field 'mAddShoppingCarTv' and method 'onViewClicked'");
    target.mAddShoppingCarTv = Utils.castView(view, R.id.m_add_shopping_car_tv, "field 'mAddShoppingCarTv'", TextView.class);
    mAddShoppingCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last of the seven click targets; all of them share the one handler.
    view = Utils.findRequiredView(source, R.id.m_purchase_tv, "field 'mPurchaseTv' and method 'onViewClicked'");
    target.mPurchaseTv = Utils.castView(view, R.id.m_purchase_tv, "field 'mPurchaseTv'", TextView.class);
    mPurchaseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so the activity no longer holds the views.
    target.mRootCl = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRightIv = null;
    target.partLine = null;
    target.mBackLl = null;
    target.mEvaluationNumTv = null;
    target.mMoreTv = null;
    target.mEvaluationRv = null;
    target.mDetailTv = null;
    target.banner = null;
    target.mPicNumTv = null;
    target.tvOriginalPrice = null;
    target.mCommodityNameTv = null;
    target.mPriceTv = null;
    target.mSaleNumTv = null;
    target.mSpecificationRl = null;
    target.mBottomLl = null;
    target.mShoppingCarTv = null;
    target.tvHome = null;
    target.mShoppingCarNumTv = null;
    target.mAddShoppingCarTv = null;
    target.mPurchaseTv = null;

    // Then every listener is removed, and with it the listener's hold on target. The order of
    // these pairs does not matter.
    mBackLlView.setOnClickListener(null);
    mBackLlView = null;
    mMoreTvView.setOnClickListener(null);
    mMoreTvView = null;
    mShoppingCarTvView.setOnClickListener(null);
    mShoppingCarTvView = null;
    mPurchaseTvView.setOnClickListener(null);
    mPurchaseTvView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    mSpecificationRlView.setOnClickListener(null);
    mSpecificationRlView = null;
    mAddShoppingCarTvView.setOnClickListener(null);
    mAddShoppingCarTvView = null;
  }
}

