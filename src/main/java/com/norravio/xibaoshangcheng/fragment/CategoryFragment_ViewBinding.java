/*
 * Wires CategoryFragment's views from an inflated layout. Each required view is looked up by id
 * and cast to its field type, and both sort labels get debounced click listeners that forward to
 * onViewClicked. unbind undoes this once: it nulls the fragment's view fields and detaches the two
 * listeners, and a second call throws IllegalStateException.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * These keep the two clickable labels so unbind can remove their listeners even after the
   * fragment's fields have been nulled.
   */
  private View salesSortView;
  private View priceSortView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvFirstCategory = Utils.findRequiredViewAsType(source, R.id.rvFirstCategory, "field 'rvFirstCategory'", RecyclerView.class);
    target.rvSecondCategory = Utils.findRequiredViewAsType(source, R.id.rvSecondCategory, "field 'rvSecondCategory'", RecyclerView.class);
    // A single lookup serves both the field and the click listener, so the id is resolved once for
    // each label.
    view = Utils.findRequiredView(source, R.id.tvSalesSort, "field 'tvSalesSort' and method 'onViewClicked'");
    target.tvSalesSort = Utils.castView(view, R.id.tvSalesSort, "field 'tvSalesSort'", TextView.class);
    salesSortView = view;
    // The debouncing wrapper filters rapid repeat clicks before onViewClicked is called, which
    // limits duplicate product requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPriceSort, "field 'tvPriceSort' and method 'onViewClicked'");
    target.tvPriceSort = Utils.castView(view, R.id.tvPriceSort, "field 'tvPriceSort'", TextView.class);
    priceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPriceAsc = Utils.findRequiredViewAsType(source, R.id.ivPriceAsc, "field 'ivPriceAsc'", ImageView.class);
    target.ivPriceDesc = Utils.findRequiredViewAsType(source, R.id.ivPriceDesc, "field 'ivPriceDesc'", ImageView.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'rvCommodity'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call reaches the null check above
    // and throws instead of nulling fields twice.
    this.target = null;

    target.rvFirstCategory = null;
    target.rvSecondCategory = null;
    target.tvSalesSort = null;
    target.tvPriceSort = null;
    target.ivPriceAsc = null;
    target.ivPriceDesc = null;
    target.rvCommodity = null;
    target.rlRoot = null;

    // Listeners are removed from the stored views, not from target fields, because those fields
    // were already set to null above.
    salesSortView.setOnClickListener(null);
    salesSortView = null;
    priceSortView.setOnClickListener(null);
    priceSortView = null;
  }
}
