/*
 * Looks up the ImageView of an EvaluationPictureAdapter.ViewHolder in the cell view and stores it
 * in the holder. On unbind it clears both its own link and the field, so a second unbind call
 * throws.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class EvaluationPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluationPictureAdapter.ViewHolder target;

  @UiThread
  public EvaluationPictureAdapter$ViewHolder_ViewBinding(EvaluationPictureAdapter.ViewHolder target, View source) {
    this.target = target;

    // The required lookup throws at once if the cell layout has no ivPicture view or that view is
    // not an ImageView.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationPictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
  }
}
