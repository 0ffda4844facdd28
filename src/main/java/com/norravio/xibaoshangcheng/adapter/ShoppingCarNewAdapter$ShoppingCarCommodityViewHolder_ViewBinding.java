/*
 * Looks up the eight product-row views of ShoppingCarNewAdapter by id below a given view, stores
 * them into a ShoppingCarCommodityViewHolder, and nulls them on unbind. The source is either a
 * freshly inflated row or the vertical box that holds exactly one such row at binding time, so
 * each id matches one view. unbind may run only once.
 */
package com.norravio.xibaoshangcheng.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class ShoppingCarNewAdapter$ShoppingCarCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a second unbind finds null and throws.
   */
  private ShoppingCarNewAdapter.ShoppingCarCommodityViewHolder target;

  @UiThread
  public ShoppingCarNewAdapter$ShoppingCarCommodityViewHolder_ViewBinding(
      ShoppingCarNewAdapter.ShoppingCarCommodityViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is absent or its view has another
    // class; m_choose_goods_cb must be a CheckBox.
    target.mChooseGoodsCb = Utils.findRequiredViewAsType(source, R.id.m_choose_goods_cb, "field 'mChooseGoodsCb'", CheckBox.class);
    target.mGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.m_goods_pic_iv, "field 'mGoodsPicIv'", ImageView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.m_good_name_tv, "field 'mGoodNameTv'", TextView.class);
    target.mSpecificationTv = Utils.findRequiredViewAsType(source, R.id.m_specification_tv, "field 'mSpecificationTv'", TextView.class);
    target.mGoodPriceTv = Utils.findRequiredViewAsType(source, R.id.m_good_price_tv, "field 'mGoodPriceTv'", TextView.class);
    target.mLessGoodsIv = Utils.findRequiredViewAsType(source, R.id.m_less_goods_iv, "field 'mLessGoodsIv'", ImageView.class);
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.m_goods_count_tv, "field 'mGoodsCountTv'", TextView.class);
    target.mAddGoodsIv = Utils.findRequiredViewAsType(source, R.id.m_add_goods_iv, "field 'mAddGoodsIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarNewAdapter.ShoppingCarCommodityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mChooseGoodsCb = null;
    target.mGoodsPicIv = null;
    target.mGoodNameTv = null;
    target.mSpecificationTv = null;
    target.mGoodPriceTv = null;
    target.mLessGoodsIv = null;
    target.mGoodsCountTv = null;
    target.mAddGoodsIv = null;
  }
}
