/*
 * Binds the ForgetPasswordActivity layout's views by id into the activity's fields. Clicks on the
 * back icon, the get-code text and the commit text all go to the activity's single onViewClicked
 * method. Every lookup is required, so the layout must contain each id; the one-argument
 * constructor searches the window's decor view. unbind clears all twelve fields, removes the three
 * click listeners, drops its own references and throws on a second call.
 */
package com.norravio.xibaoshangcheng.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Views that hold listeners are kept so unbind can detach them after the typed fields are
   * nulled.
   */
  private View mBackIvView;

  private View mGetCodeView;

  private View mCommitView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below read it.
   */
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // partLine is bound as a plain View, so it needs no cast.
    target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    mGetCodeView = view;
    // While the activity's countdown keeps this view unclickable, no click reaches this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.cbConfirmEye = Utils.findRequiredViewAsType(source, R.id.cbConfirmEye, "field 'cbConfirmEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // The first call nulls target, so calling unbind again throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackIv = null;
    target.partLine = null;
    target.mRootCl = null;
    target.etPhone = null;
    target.etMessageCode = null;
    target.tvGetCode = null;
    target.etNewPassword = null;
    target.cbEye = null;
    target.etConfirmPassword = null;
    target.cbConfirmEye = null;
    target.tvCommit = null;

    // Detaching the listeners drops the views' references to them and, through them, to the
    // activity.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
