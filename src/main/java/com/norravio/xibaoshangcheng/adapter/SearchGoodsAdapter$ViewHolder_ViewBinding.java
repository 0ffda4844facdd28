/*
 * Assigns the six view fields of a search result row holder from views found by id under the row's
 * root, and nulls them again in unbind. The held target marks whether the binding is live, so a
 * repeated unbind throws IllegalStateException.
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

public class SearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGoodsAdapter.ViewHolder target;

  @UiThread
  public SearchGoodsAdapter$ViewHolder_ViewBinding(SearchGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong class raises an exception here instead
    // of leaving a null field.
    target.mGoodsHeadIv = Utils.findRequiredViewAsType(source, R.id.m_goods_head_iv, "field 'mGoodsHeadIv'", ImageView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.m_good_name_tv, "field 'mGoodNameTv'", TextView.class);
    target.mSpecificationTv = Utils.findRequiredViewAsType(source, R.id.m_specification_tv, "field 'mSpecificationTv'", TextView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.m_store_name_tv, "field 'mStoreNameTv'", TextView.class);
    // The arrow view is bound here even though the adapter never sets anything on it.
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.m_arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above catch a second unbind.
    this.target = null;

    target.mGoodsHeadIv = null;
    target.mGoodNameTv = null;
    target.mSpecificationTv = null;
    target.mStoreNameTv = null;
    target.mArrowIv = null;
    target.mPriceTv = null;
  }
}
