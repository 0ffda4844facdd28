/*
 * Shows the member's completed orders, requested with orderStatus "3", in one list with no paging,
 * and a row tap opens the deliver detail screen with from set to "5". Pull-to-refresh and the two
 * bus subscribers empty items and request the list again, while load-more is ended at once. Each
 * successful reply replaces items, switches the empty view on or off and ends the refresh spinner.
 */
package com.norravio.xibaoshangcheng.fragment.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.norravio.xibaoshangcheng.BaseFragment;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.mine.WaitDeliverOrderDetailActivity;
import com.norravio.xibaoshangcheng.adapter.OrderAdapter;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.view.ShowView;

import java.util.ArrayList;
import java.util.List;

public class MineOrderDoneFragment extends BaseFragment {
    @BindView(R.id.m_mine_order_gv)
    RecyclerView mMineOrderGv;
    private OrderAdapter mOrderAdapter;
    private List<Data> items = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_show_ll)
    ShowView mShowLl;
    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter(getActivity());
        mMineOrderGv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The All list uses the same adapter with "1".
        mOrderAdapter.setFrom("5");
        mOrderAdapter.setItems(items);
        mMineOrderGv.setAdapter(mOrderAdapter);

        mOrderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position, String status) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
                intent.putExtra("orderNumber", items.get(position).orderNumber);
                intent.putExtra("from", "5");
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is paged here, so load-more is ended at once without a request.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Cleared before requesting, so no old row shows (or is tapped) meanwhile.
                if (items!=null){

                    items.clear();
                    mOrderAdapter.notifyDataSetChanged();
                }
                requestOrderList();
            }
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("REFRESH_ORDER_DONE")
    })
    public void refreshOrderDone(String msg){
        // Reloads only for the message Refresh_Order_Done on the REFRESH_ORDER_DONE tag; other
        // messages are ignored.
        if (msg.equals("Refresh_Order_Done")){

            if (items!=null){

                items.clear();
                mOrderAdapter.notifyDataSetChanged();
            }
            requestOrderList();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("REFRESH_ORDER")
    })
    public void refreshOrder(String msg){
        // Reacts on the shared REFRESH_ORDER tag only to Refresh_Order_Done; the All list reacts
        // to Refresh_Order_All on the same tag.
        if (msg.equals("Refresh_Order_Done")){

            if (items!=null){

                items.clear();
                mOrderAdapter.notifyDataSetChanged();
            }
            requestOrderList();
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_order_done;
    }

    @Override
    protected void initData() {

        requestOrderList();
    }


    /**
     * Fetches orders with orderStatus "3", sending no page or size, and puts them in items.
     */
    private void requestOrderList() {

        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        info.orderStatus = "3";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderList(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {

                hideLoading();
                LogUtil.d(MineOrderDoneFragment.this, "已完成:" + JSON.toJSONString(responseBean.data));

                // responseBean.data is cast to Data, whose data field holds the rows.
                Data data = (Data) responseBean.data;
                if (data!=null){

                    // The reply replaces the list, so two reloads in flight at once do not both
                    // add theirs.
                    items.clear();
                    items.addAll(data.data);
                    mOrderAdapter.notifyDataSetChanged();

                    // Shows the empty view when nothing was returned and the list was empty.
                    // unbind sets the bound views to null, so they are checked before use.
                    if (mShowLl != null) {
                        if (items.size()==0){

                            mShowLl.show(1);
                        }else {

                            mShowLl.hide();
                        }
                    }
                }

//                    刷新完成
                if (refreshLayout != null) {
                    // Also reached when the reply has no data, so the refresh spinner ends on
                    // every successful call.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MineOrderDoneFragment.this,"请求失败");
                // A failed request leaves items untouched, which means an empty list after a
                // refresh or bus reload, because both clear it first.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                // Only a "401" code calls showTip; other codes are only logged before the spinner
                // ends.
                if (code.equals("401")){
                    showTip();
                }
                LogUtil.d(MineOrderDoneFragment.this,"请求失败");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }
}
