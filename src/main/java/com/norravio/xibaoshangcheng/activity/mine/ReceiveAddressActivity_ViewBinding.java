/*
 * Attaches ReceiveAddressActivity's twelve view fields to the layout. Clicks on back, the
 * right-hand title text and save each go through a DebouncingOnClickListener to the one
 * onViewClicked, which tells them apart by id. Those three views are also held here so unbind can
 * remove their listeners after nulling every activity field.
 */
package com.norravio.xibaoshangcheng.activity.mine;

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

public class ReceiveAddressActivity_ViewBinding implements Unbinder {
  private ReceiveAddressActivity target;

  private View mBackIvView;
  private View mRightTvView;
  private View mSaveTvView;

  public ReceiveAddressActivity_ViewBinding(ReceiveAddressActivity target) {
    // Searches from the window's decor view, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAddressActivity_ViewBinding(final ReceiveAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    mBackIvView = view;
    // Repeated taps that come before the posted re-enable runs on the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // The right-hand text is both a field, whose text initView sets, and a click target.
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are found and cast with no listener; a view of another type throws
    // instead of being bound.
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.mAddLl = Utils.findRequiredViewAsType(source, R.id.m_add_ll, "field 'mAddLl'", LinearLayout.class);
    target.mAddressRv = Utils.findRequiredViewAsType(source, R.id.m_address_rv, "field 'mAddressRv'", RecyclerView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.m_name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mProvinceEt = Utils.findRequiredViewAsType(source, R.id.m_province_et, "field 'mProvinceEt'", EditText.class);
    target.mCityEt = Utils.findRequiredViewAsType(source, R.id.m_city_et, "field 'mCityEt'", EditText.class);
    target.mAreaEt = Utils.findRequiredViewAsType(source, R.id.m_area_et, "field 'mAreaEt'", EditText.class);
    target.mLocationEt = Utils.findRequiredViewAsType(source, R.id.m_location_et, "field 'mLocationEt'", EditText.class);
    // Save is only listened to; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.m_save_tv, "method 'onViewClicked'");
    mSaveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAddressActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRootCl = null;
    target.mAddLl = null;
    target.mAddressRv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mProvinceEt = null;
    target.mCityEt = null;
    target.mAreaEt = null;
    target.mLocationEt = null;

    // Removing the three listeners lets the views drop their references to the activity.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mRightTvView.setOnClickListener(null);
    mRightTvView = null;
    mSaveTvView.setOnClickListener(null);
    mSaveTvView = null;
  }
}
