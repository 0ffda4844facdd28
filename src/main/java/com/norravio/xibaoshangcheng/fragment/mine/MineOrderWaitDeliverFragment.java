/*
 * Shows the logged-in member's orders awaiting shipment in a pull-to-refresh list and opens a
 * tapped order's detail screen. initView wires the adapter, row clicks and the refresh layout
 * around the one items list. initData, a pull, or a REFRESH_ORDER event carrying
 * "Refresh_Order_Wait_Deliver" each call requestOrderList, and the last two clear items first; the
 * reply then refills the list. items changes only on the main thread, since RxBus is asked for
 * MAIN_THREAD and HttpRequestUtil answers there. Replies may arrive after the views are unbound,
 * so the callbacks check the bound fields for null.
 */
package com.norravio.xibaoshangcheng.fragment.mine;

import android.content.Intent;
import android.view.View;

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

/**
 * Lists the member's orders requested with orderStatus "1" (pending shipment). A row opens the
 * order's detail with from "3". The list is reloaded on pull-to-refresh and on the matching
 * REFRESH_ORDER event.
 */
public class MineOrderWaitDeliverFragment extends BaseFragment {

    @BindView(R.id.m_mine_order_gv)
    RecyclerView mMineOrderGv;
    @BindView(R.id.m_show_ll)
    ShowView mShowLl;
    private OrderAdapter mOrderAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private List<Data> items = new ArrayList<>();

    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter(getActivity());

        mMineOrderGv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same "3" is put in the Intent's "from" extra by openDetail.
        mOrderAdapter.setFrom("3");
        mOrderAdapter.setItems(items);
        mMineOrderGv.setAdapter(mOrderAdapter);
        // dataPosition is an index into items, the list handed to the adapter; the status argument
        // is not used here.
        mOrderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int dataPosition, String status) {
                openDetail(dataPosition);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Every order comes back in one request, so load-more ends at once.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request empties the list at once; if the reload fails, it
                // stays empty.
                items.clear();
                mOrderAdapter.notifyDataSetChanged();
                requestOrderList();
            }
        });
    }

    private void openDetail(int dataPosition) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
        // The detail screen is told which order to show by its orderNumber, not its id.
        intent.putExtra("orderNumber", items.get(dataPosition).orderNumber);
        intent.putExtra("from", "3");
        startActivity(intent);
    }

    /**
     * REFRESH_ORDER is shared by the order lists; this one reloads only for the payload
     * "Refresh_Order_Wait_Deliver" and ignores any other value.
     */
    @Subscribe(tags = {@Tag("REFRESH_ORDER")}, thread = EventThread.MAIN_THREAD)
    public void refreshOrder(String result) {
        if (result.equals("Refresh_Order_Wait_Deliver")) {
            items.clear();
            mOrderAdapter.notifyDataSetChanged();
            requestOrderList();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_order_wait_deliver;
    }

    @Override
    protected void initData() {
        requestOrderList();
    }

    /**
     * Puts the response in items in place of what they held, so two reloads in flight at once do
     * not both add theirs; callers clear items first, so no old row shows meanwhile.
     */
    private void requestOrderList() {
        // Only memberCode and orderStatus are set; the default Gson behind Retrofit leaves null
        // fields out of the body.
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        // "1" selects orders awaiting shipment, while the wait-pay list sends "0".
        paramInfo.orderStatus = "1";

        // The returned instance is not needed: the first getInstance runs init, and without it
        // getRequest would return null.
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderList(paramInfo),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        hideLoading();
                        LogUtil.d(MineOrderWaitDeliverFragment.this, "待发货:" + JSON.toJSONString(responseBean.data));
                        Data data = (Data) responseBean.data;
                        // httpRequestForData gives null when the server sends no data; then items
                        // and ShowView keep their state, but the refresh below still finishes.
                        if (data != null) {
                            items.clear();
                            items.addAll(data.data);
                            mOrderAdapter.notifyDataSetChanged();
                            // unbind sets this field to null, and a reply can come after that. The
                            // ShowView is shown only when the reply holds no orders.
                            if (mShowLl != null) {
                                if (items.size() == 0) {
                                    mShowLl.show(1);
                                } else {
                                    mShowLl.hide();
                                }
                            }
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        LogUtil.d(MineOrderWaitDeliverFragment.this, "请求失败");
                        if (refreshLayout != null) {
                            // false ends the pull in the failed state, and items stays as it was
                            // cleared.
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        hideLoading();
                        // HttpRequestUtil passes "" for a missing code, so equals is never called
                        // on null; only "401" brings up the tip.
                        if (code.equals("401")) {
                            showTip();
                        }
                        LogUtil.d(MineOrderWaitDeliverFragment.this, "请求失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
}
