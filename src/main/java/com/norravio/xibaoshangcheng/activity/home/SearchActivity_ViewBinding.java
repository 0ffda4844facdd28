/*
 * Looks up the views of a SearchActivity layout by id, stores them in the activity's fields, and
 * sends taps back into the activity. Clicks on the back, search and cancel views go to
 * onViewClicked, and item taps on the history grid go to onItemClicked. Every lookup uses a
 * required find, so each id must exist under the source view or binding stops with an error.
 * unbind reverses the work: it clears the activity's fields, detaches every listener set here and
 * drops its own references.
 */
package com.norravio.xibaoshangcheng.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.view.ShowView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SearchActivity target;

  /**
   * Raw views that got listeners are kept here so unbind can still detach those listeners after
   * the activity's typed fields are cleared.
   */
  private View mBackIvView;

  private View mSearchTvView;

  private View mCancelIvView;

  private View mHistorySearchGvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's whole view tree is
   * searched.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'm_back_iv' and method 'onViewClicked'");
    target.m_back_iv = Utils.castView(view, R.id.m_back_iv, "field 'm_back_iv'", ImageView.class);
    mBackIvView = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, search and cancel all call the same onViewClicked and differ only in the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.m_search_tv, "field 'mSearchTv'", TextView.class);
    mSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_cancel_iv, "field 'mCancelIv' and method 'onViewClicked'");
    target.mCancelIv = Utils.castView(view, R.id.m_cancel_iv, "field 'mCancelIv'", ImageView.class);
    mCancelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_history_search_gv, "field 'mHistorySearchGv' and method 'onItemClicked'");
    target.mHistorySearchGv = Utils.castView(view, R.id.m_history_search_gv, "field 'mHistorySearchGv'", GridViewForScrollView.class);
    mHistorySearchGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClicked(p2);
      }
    });
    // These views get no listener, so no raw reference is kept for them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.m_search_result_rv, "field 'mSearchResultRv'", RecyclerView.class);
    target.showView = Utils.findRequiredViewAsType(source, R.id.showView, "field 'showView'", ShowView.class);
    target.mHistorySearchLl = Utils.findRequiredViewAsType(source, R.id.m_history_search_ll, "field 'mHistorySearchLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_back_iv = null;
    target.llRoot = null;
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.mCancelIv = null;
    target.mHistorySearchGv = null;
    target.refreshLayout = null;
    target.mSearchResultRv = null;
    target.showView = null;
    target.mHistorySearchLl = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mSearchTvView.setOnClickListener(null);
    mSearchTvView = null;
    mCancelIvView.setOnClickListener(null);
    mCancelIvView = null;
    ((AdapterView<?>) mHistorySearchGvView).setOnItemClickListener(null);
    mHistorySearchGvView = null;
  }
}
