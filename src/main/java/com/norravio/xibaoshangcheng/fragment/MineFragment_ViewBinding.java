/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and adds listeners that send taps to onViewClicked and grid
 * item taps to onItemClicked. unbind reverses this, nulling the fragment's view fields and
 * removing every listener; it may run only once. The fragment's profile callback uses those null
 * fields to ignore replies that come back late.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Views kept only so unbind can remove the listeners set on them; llUserInfoView and
   * mAgreementTvView have no matching fragment field.
   */
  private View tvMoreView;
  private View gvMineOrderView;
  private View rlMineEvaluationView;
  private View rlAddressManageView;
  private View rlConnectUsView;
  private View rlClearCacheView;
  private View rlQuitLoginView;
  private View llUserInfoView;
  private View mAgreementTvView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source. The
   * layout must therefore contain every id used here, including llUserInfo and m_agreement_tv,
   * which get listeners only.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores clicks that come before it re-enables itself on the next
    // main-thread post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gvMineOrder, "field 'gvMineOrder' and method 'onItemClicked'");
    target.gvMineOrder = Utils.castView(view, R.id.gvMineOrder, "field 'gvMineOrder'", GridViewForScrollView.class);
    gvMineOrderView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClicked(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMineEvaluation, "field 'rlMineEvaluation' and method 'onViewClicked'");
    target.rlMineEvaluation = Utils.castView(view, R.id.rlMineEvaluation, "field 'rlMineEvaluation'", RelativeLayout.class);
    rlMineEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddressManage, "field 'rlAddressManage' and method 'onViewClicked'");
    target.rlAddressManage = Utils.castView(view, R.id.rlAddressManage, "field 'rlAddressManage'", RelativeLayout.class);
    rlAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlConnectUs, "field 'rlConnectUs' and method 'onViewClicked'");
    target.rlConnectUs = Utils.castView(view, R.id.rlConnectUs, "field 'rlConnectUs'", RelativeLayout.class);
    rlConnectUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'onViewClicked'");
    target.rlClearCache = Utils.castView(view, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQuitLogin, "field 'rlQuitLogin' and method 'onViewClicked'");
    target.rlQuitLogin = Utils.castView(view, R.id.rlQuitLogin, "field 'rlQuitLogin'", RelativeLayout.class);
    rlQuitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlAllOrder gets a field but no listener, so taps on it are not forwarded.
    target.rlAllOrder = Utils.findRequiredViewAsType(source, R.id.rlAllOrder, "field 'rlAllOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llUserInfo, "method 'onViewClicked'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_agreement_tv, "method 'onViewClicked'");
    mAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, tvName is null, and the fragment's user-info callback checks that value to
    // drop late replies.
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvMore = null;
    target.gvMineOrder = null;
    target.rlMineEvaluation = null;
    target.rlAddressManage = null;
    target.rlConnectUs = null;
    target.rlClearCache = null;
    target.rlQuitLogin = null;
    target.rlAllOrder = null;

    // Each listener is removed before its view reference is dropped, so the views stop pointing
    // back to the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ((AdapterView<?>) gvMineOrderView).setOnItemClickListener(null);
    gvMineOrderView = null;
    rlMineEvaluationView.setOnClickListener(null);
    rlMineEvaluationView = null;
    rlAddressManageView.setOnClickListener(null);
    rlAddressManageView = null;
    rlConnectUsView.setOnClickListener(null);
    rlConnectUsView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlQuitLoginView.setOnClickListener(null);
    rlQuitLoginView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    mAgreementTvView.setOnClickListener(null);
    mAgreementTvView = null;
  }
}
