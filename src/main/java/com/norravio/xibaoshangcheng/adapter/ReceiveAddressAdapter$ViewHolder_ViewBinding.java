/*
 * Fills the receiver name, phone and address TextViews of a ReceiveAddressAdapter.ViewHolder from
 * the row view. Unbind releases the holder link before nulling the three fields, so each binding
 * can be unbound exactly once.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class ReceiveAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveAddressAdapter.ViewHolder target;

  @UiThread
  public ReceiveAddressAdapter$ViewHolder_ViewBinding(ReceiveAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row layout or the view is not a
    // TextView.
    target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_name_tv, "field 'mReceiverNameTv'", TextView.class);
    target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_phone_tv, "field 'mReceiverPhoneTv'", TextView.class);
    target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_address_tv, "field 'mReceiverAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link first makes any later unbind call throw.
    this.target = null;

    target.mReceiverNameTv = null;
    target.mReceiverPhoneTv = null;
    target.mReceiverAddressTv = null;
  }
}
