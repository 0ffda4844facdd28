/*
 * Binds the row container, content text and status text of a chat row into a
 * ChatAdapter.ViewHolder when the holder is created, and nulls all three fields on unbind. unbind
 * can run only once.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  @UiThread
  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // This throws at bind time if any of the three ids is missing from the item layout or if the
    // view is not of the given class.
    target.llChatItem = Utils.findRequiredViewAsType(source, R.id.llChatItem, "field 'llChatItem'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChatItem = null;
    target.tvContent = null;
    target.tvStatus = null;
  }
}
