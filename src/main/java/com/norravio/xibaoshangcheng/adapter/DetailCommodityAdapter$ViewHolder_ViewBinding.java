/*
 * Connects DetailCommodityAdapter.ViewHolder to its row layout. ButterKnife.bind in the holder's
 * constructor runs this constructor, which finds five views by id and assigns them to the holder's
 * fields. Each lookup throws an exception naming the field when the id is missing or the view has
 * another type. unbind releases the views by nulling each field and the holder reference.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class DetailCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailCommodityAdapter.ViewHolder target;

  @UiThread
  public DetailCommodityAdapter$ViewHolder_ViewBinding(DetailCommodityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.ivCommodity, "field 'ivCommodity'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tvCommodityCount, "field 'tvCommodityCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommodityAdapter.ViewHolder target = this.target;
    // The cleared target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommodity = null;
    target.tvCommodityName = null;
    target.tvUnitPrice = null;
    target.tvOriginalPrice = null;
    target.tvCommodityCount = null;
  }
}
