/*
 * Connects LoginActivity's fields to views in its layout by id and sends clicks on seven views to
 * its onClick, in ButterKnife's binding style. The constructor looks up each required view under a
 * root view, assigns it to the activity's field, and for click targets keeps its own reference so
 * unbind can detach the listener later. unbind clears the activity's fields and these listeners
 * once; a second call throws.
 */
package com.norravio.xibaoshangcheng.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners it attached.
   */
  private View mLoginCodeTvView;

  private View mLoginTvView;

  private View mLoginPasswordTvView;

  private View mRegisterNowTvView;

  private View mForgetPasswordTvView;

  private View mGetCodeTvView;

  private View mAgreementTvView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's layout are
   * found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call fails with an exception if the id is absent; the description string
   * names the field or method in that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_register_now_tv, "field 'mRegisterNowTv' and method 'onClick'");
    target.mRegisterNowTv = Utils.castView(view, R.id.m_register_now_tv, "field 'mRegisterNowTv'", TextView.class);
    mRegisterNowTvView = view;
    // Debouncing filters rapid repeat clicks before doClick forwards the view to the shared
    // onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneLl = Utils.findRequiredViewAsType(source, R.id.m_phone_ll, "field 'mPhoneLl'", LinearLayout.class);
    target.mMessageCodeLl = Utils.findRequiredViewAsType(source, R.id.m_message_code_ll, "field 'mMessageCodeLl'", LinearLayout.class);
    target.mPasswordLl = Utils.findRequiredViewAsType(source, R.id.m_password_ll, "field 'mPasswordLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_login_code_tv, "field 'mLoginCodeTv' and method 'onClick'");
    target.mLoginCodeTv = Utils.castView(view, R.id.m_login_code_tv, "field 'mLoginCodeTv'", TextView.class);
    mLoginCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_login_password_tv, "field 'mLoginPasswordTv' and method 'onClick'");
    target.mLoginPasswordTv = Utils.castView(view, R.id.m_login_password_tv, "field 'mLoginPasswordTv'", TextView.class);
    mLoginPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mMessageCodeEt = Utils.findRequiredViewAsType(source, R.id.m_message_code_et, "field 'mMessageCodeEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_password_et, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_get_code_tv, "field 'mGetCodeTv' and method 'onClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.m_get_code_tv, "field 'mGetCodeTv'", TextView.class);
    mGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEyecb = Utils.findRequiredViewAsType(source, R.id.m_eye_cb, "field 'mEyecb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.m_login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.m_login_tv, "field 'mLoginTv'", TextView.class);
    mLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_forget_password_tv, "field 'mForgetPasswordTv' and method 'onClick'");
    target.mForgetPasswordTv = Utils.castView(view, R.id.m_forget_password_tv, "field 'mForgetPasswordTv'", TextView.class);
    mForgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    // The agreement view has no field in the activity, so only its listener is attached and only
    // this reference is kept.
    view = Utils.findRequiredView(source, R.id.m_agreement_tv, "method 'onClick'");
    mAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, since the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterNowTv = null;
    target.mPhoneLl = null;
    target.mMessageCodeLl = null;
    target.mPasswordLl = null;
    target.mTitleTv = null;
    target.mLoginCodeTv = null;
    target.mLoginPasswordTv = null;
    target.mPhoneEt = null;
    target.mMessageCodeEt = null;
    target.mPasswordEt = null;
    target.mGetCodeTv = null;
    target.mEyecb = null;
    target.mLoginTv = null;
    target.mForgetPasswordTv = null;
    target.cbProtocol = null;

    // Listeners are detached before each reference is dropped, so the views no longer call back
    // into the activity.
    mRegisterNowTvView.setOnClickListener(null);
    mRegisterNowTvView = null;
    mLoginCodeTvView.setOnClickListener(null);
    mLoginCodeTvView = null;
    mLoginPasswordTvView.setOnClickListener(null);
    mLoginPasswordTvView = null;
    mGetCodeTvView.setOnClickListener(null);
    mGetCodeTvView = null;
    mLoginTvView.setOnClickListener(null);
    mLoginTvView = null;
    mForgetPasswordTvView.setOnClickListener(null);
    mForgetPasswordTvView = null;
    mAgreementTvView.setOnClickListener(null);
    mAgreementTvView = null;
  }
}
