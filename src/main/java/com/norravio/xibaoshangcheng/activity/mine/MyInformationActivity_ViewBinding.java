/*
 * Connects MyInformationActivity to its layout. The constructor finds each view by id under the
 * source view, assigns it to the activity's package-visible fields, and gives the back, submit and
 * change-avatar views click listeners that all forward to onViewClicked. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MyInformationActivity target;

  /**
   * Views that have listeners are kept so unbind can detach them.
   */
  private View mBackView;

  private View mSubmitView;

  private View mChangeHeadView;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Binds against the window's decor view, so the layout must already be set; otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view is not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, which guards against double taps starting two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChangeHead, "field 'rlChangeHead' and method 'onViewClicked'");
    target.rlChangeHead = Utils.castView(view, R.id.rlChangeHead, "field 'rlChangeHead'", RelativeLayout.class);
    mChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields of an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackIv = null;
    target.mRootCl = null;
    target.ivHead = null;
    target.etName = null;
    target.tvPhone = null;
    target.tvSubmit = null;
    target.rlChangeHead = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
    mChangeHeadView.setOnClickListener(null);
    mChangeHeadView = null;
  }
}
