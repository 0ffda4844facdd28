/*
 * Binds the views of WaitDeliverOrderDetailActivity's layout onto that activity's fields, and
 * sends clicks on the back, confirm-receive and copy views to its single onViewClicked method. The
 * constructor does every lookup, cast and listener registration in one pass, and a lookup whose id
 * is absent from the layout makes the constructor throw. unbind undoes all of it: it nulls the
 * activity's fields, detaches the three listeners and drops its own references. It may run only
 * once per binding; a second call throws IllegalStateException.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravio.xibaoshangcheng.R;

public class WaitDeliverOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here is the marker that the bindings were already
     * cleared.
     */
    private WaitDeliverOrderDetailActivity target;

    /**
     * The three clickable views are kept separately so unbind can detach their listeners even
     * though the activity's own fields are nulled first; the copy view has no activity field at
     * all.
     */
    private View mBackIvView;
    private View mCopyTvView;
    private View mConfirmReceiveTvView;

    public WaitDeliverOrderDetailActivity_ViewBinding(WaitDeliverOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so the whole window is searched; the
        // content view must already be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WaitDeliverOrderDetailActivity_ViewBinding(final WaitDeliverOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.m_back_iv, "field 'mBackIv'", AppCompatImageView.class);
        mBackIvView = view;
        // The debouncing listener collapses rapid repeated taps into one call, so onViewClicked
        // does not run twice for a double tap on back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", AppCompatImageView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
        // partLine stays a plain View, so no cast is needed.
        target.partLine = Utils.findRequiredView(source, R.id.part_line, "field 'partLine'");
        target.mRootCl = Utils.findRequiredViewAsType(source, R.id.m_root_cl, "field 'mRootCl'", LinearLayout.class);
        target.mReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_name_tv, "field 'mReceiverNameTv'", TextView.class);
        target.mReceiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_phone_tv, "field 'mReceiverPhoneTv'", TextView.class);
        target.mReceiverAddressTv = Utils.findRequiredViewAsType(source, R.id.m_receiver_address_tv, "field 'mReceiverAddressTv'", TextView.class);
        target.mAddressInfoRl = Utils.findRequiredViewAsType(source, R.id.m_address_info_rl, "field 'mAddressInfoRl'", RelativeLayout.class);
        target.ivCommodityPic = Utils.findRequiredViewAsType(source, R.id.ivCommodityPic, "field 'ivCommodityPic'", ImageView.class);
        target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tvCommodityCount, "field 'tvCommodityCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.mCancelOrderTv = Utils.findRequiredViewAsType(source, R.id.m_cancel_order_tv, "field 'mCancelOrderTv'", TextView.class);
        // Confirm-receive is both stored on the activity and wired to onViewClicked, like the back
        // button.
        view = Utils.findRequiredView(source, R.id.m_confirm_receive_tv, "field 'mConfirmReceiveTv' and method 'onViewClicked'");
        target.mConfirmReceiveTv = Utils.castView(view, R.id.m_confirm_receive_tv, "field 'mConfirmReceiveTv'", TextView.class);
        mConfirmReceiveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.m_bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
        target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'rvCommodity'", RecyclerView.class);
        // The copy view is only wired for clicks; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.m_copy_tv, "method 'onViewClicked'");
        mCopyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WaitDeliverOrderDetailActivity target = this.target;
        // Reading target into a local and clearing the field first makes any later call hit this
        // check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mTitleTv = null;
        target.mRightIv = null;
        target.mRightTv = null;
        target.partLine = null;
        target.mRootCl = null;
        target.mReceiverNameTv = null;
        target.mReceiverPhoneTv = null;
        target.mReceiverAddressTv = null;
        target.mAddressInfoRl = null;
        target.ivCommodityPic = null;
        target.tvCommodityName = null;
        target.tvUnitPrice = null;
        target.tvOriginalPrice = null;
        target.tvCommodityCount = null;
        target.tvTotalPrice = null;
        target.tvOrderNumber = null;
        target.tvCreateTime = null;
        target.tvRemark = null;
        target.mCancelOrderTv = null;
        target.mConfirmReceiveTv = null;
        target.mBottomRl = null;
        target.rvCommodity = null;

        // Listeners are removed because each anonymous listener captures the activity; leaving
        // them attached would keep the activity reachable through its views.
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
        mConfirmReceiveTvView.setOnClickListener(null);
        mConfirmReceiveTvView = null;
        mCopyTvView.setOnClickListener(null);
        mCopyTvView = null;
    }
}
