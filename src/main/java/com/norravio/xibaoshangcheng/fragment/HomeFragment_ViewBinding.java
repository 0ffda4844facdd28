/*
 * Connects HomeFragment's annotated fields to views found in the inflated layout, and routes
 * llRoot clicks to onViewClicked through a debouncing listener. The constructor does the binding
 * once per inflated view, and unbind undoes it, setting every bound field to null. After unbind,
 * HomeFragment's network callbacks may find refreshLayout and banner null, which is why they
 * check.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norravio.xibaoshangcheng.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View llRootView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the layout has no view with
    // that id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    View view;
    // llRoot is looked up as a plain View so it can be cast into the field and also kept in
    // llRootView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.llRoot, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = Utils.castView(view, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    llRootView = view;
    // The debouncing listener collapses rapid repeat clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'rvCommodity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.flBanner = null;
    target.banner = null;
    target.llRoot = null;
    target.tvSearch = null;
    target.rvCategory = null;
    target.rvCommodity = null;

    // Removing the listener stops the detached view from calling back into the fragment.
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
