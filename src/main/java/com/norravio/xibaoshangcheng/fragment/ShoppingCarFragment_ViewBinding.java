/*
 * Connects ShoppingCarFragment to its layout. The constructor looks up each required view by id
 * and casts it into the matching fragment field. For the five clickable views it also installs a
 * listener that forwards to the fragment's onViewClicked. Those five views are kept here so that
 * unbind can detach their listeners. unbind sets every bound fragment field to null, so fragment
 * code that runs afterwards, such as a late network reply, has to check a view for null first.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings have already
     * been released.
     */
    private ShoppingCarFragment target;
    /**
     * Held only so that unbind can remove the click listener installed on each of these views.
     */
    private View manageShoppingCarView;
    private View selectAllView;
    private View settleView;
    private View deleteAllView;
    private View deleteView;

    public ShoppingCarFragment_ViewBinding(ShoppingCarFragment target, View source) {
        this.target = target;

        // findRequiredView throws an exception with this description when the layout lacks the id,
        // so a missing view shows up at bind time rather than later as a null field.
        View view = Utils.findRequiredView(source, R.id.llManageShoppingCar, "field 'llManageShoppingCar' and method 'onViewClicked'");
        target.llManageShoppingCar = Utils.castView(view, R.id.llManageShoppingCar, "field 'llManageShoppingCar'", LinearLayout.class);
        manageShoppingCarView = view;
        // DebouncingOnClickListener ignores repeated taps that come too close together, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are looked up and cast in a single call, and no reference
        // to them is kept here.
        target.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rvShoppingCar, "field 'rvShoppingCar'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll' and method 'onViewClicked'");
        target.cbSelectAll = Utils.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSettle, "field 'tvSettle' and method 'onViewClicked'");
        target.tvSettle = Utils.castView(view, R.id.tvSettle, "field 'tvSettle'", TextView.class);
        settleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
        target.rlSettle = Utils.findRequiredViewAsType(source, R.id.rlSettle, "field 'rlSettle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cbDeleteAll, "field 'cbDeleteAll' and method 'onViewClicked'");
        target.cbDeleteAll = Utils.castView(view, R.id.cbDeleteAll, "field 'cbDeleteAll'", CheckBox.class);
        deleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvManage = Utils.findRequiredViewAsType(source, R.id.tvManage, "field 'tvManage'", TextView.class);
        target.ivManage = Utils.findRequiredViewAsType(source, R.id.ivManage, "field 'ivManage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShoppingCarFragment target = this.target;
        // A second unbind throws rather than running again, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the fragment must not touch these views after
        // unbind.
        target.llManageShoppingCar = null;
        target.rvShoppingCar = null;
        target.cbSelectAll = null;
        target.tvPrice = null;
        target.tvSettle = null;
        target.rlDelete = null;
        target.rlSettle = null;
        target.cbDeleteAll = null;
        target.tvDelete = null;
        target.tvManage = null;
        target.ivManage = null;

        // Listeners are removed from the held views, so taps on those views no longer reach the
        // fragment once it is unbound.
        manageShoppingCarView.setOnClickListener(null);
        manageShoppingCarView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        settleView.setOnClickListener(null);
        settleView = null;
        deleteAllView.setOnClickListener(null);
        deleteAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
