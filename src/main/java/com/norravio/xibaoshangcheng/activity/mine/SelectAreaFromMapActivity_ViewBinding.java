/*
 * Binds views from the activity's layout into a SelectAreaFromMapActivity's fields and sends
 * clicks on the back icon and the cancel text to its onViewClicked. The constructor looks up each
 * view by id, casts it to the declared type and assigns it. It also keeps the two clickable views
 * so that unbind can detach their listeners. Call unbind at most once after construction; it nulls
 * every field it set.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norravio.xibaoshangcheng.R;

public class SelectAreaFromMapActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SelectAreaFromMapActivity target;

    /**
     * Kept here because unbind clears the activity's fields first and still needs these views to
     * remove their listeners.
     */
    private View mBackIvView;
    private View tvCancelView;

    public SelectAreaFromMapActivity_ViewBinding(SelectAreaFromMapActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SelectAreaFromMapActivity_ViewBinding(final SelectAreaFromMapActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", ImageView.class);
        mBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same handler, which must tell the back icon and cancel
                // text apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAreaFromMapActivity target = this.target;
        // A second unbind fails loudly here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mTitleTv = null;
        target.mRootCl = null;
        target.mSearchEt = null;
        target.listview = null;
        target.mapView = null;
        target.tvCancel = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
