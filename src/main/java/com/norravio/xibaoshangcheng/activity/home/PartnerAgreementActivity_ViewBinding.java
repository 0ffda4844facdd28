/*
 * Wires PartnerAgreementActivity to its layout: each annotated field gets its view by id, and the
 * back and accept views pass clicks to onViewClicked. The one-argument constructor searches from
 * the window's decor view, and the two-argument one does the lookups, keeping the two clicked
 * views so unbind can detach their listeners. unbind clears target first, so calling it a second
 * time throws IllegalStateException.
 */
package com.norravio.xibaoshangcheng.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class PartnerAgreementActivity_ViewBinding implements Unbinder {
  private PartnerAgreementActivity target;

  private View backIvView;

  private View agreementTvView;

  public PartnerAgreementActivity_ViewBinding(PartnerAgreementActivity target) {
    // The decor view only contains these ids once the content view is set, so binding must come
    // after the layout is inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerAgreementActivity_ViewBinding(final PartnerAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // what needed this id.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    backIvView = view;
    // The debouncing listener ignores a second tap that comes in right behind the first, so a
    // double tap cannot run onViewClicked twice.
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
    target.mPartnerAgreementTv = Utils.findRequiredViewAsType(source, R.id.m_partnerAgreement_tv, "field 'mPartnerAgreementTv'", TextView.class);
    // The accept view has a click method but no field, so agreementTvView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.m_agreement_tv, "method 'onViewClicked'");
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRightIv = null;
    target.mRightTv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.mPartnerAgreementTv = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
  }
}
