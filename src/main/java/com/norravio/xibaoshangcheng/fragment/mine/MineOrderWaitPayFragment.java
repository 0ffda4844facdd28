/*
 * Shows the member's unpaid orders in a pull-to-refresh list. The member can cancel an order, or
 * open its unpaid detail from the row or its pay button. Every reload goes through
 * requestOrderList, which replaces items with the server's reply. A pull, either bus event and a
 * successful cancel clear items first, while initData only makes the request. requestDeleteOrder
 * leads into a reload only on success. items changes only on the main thread, where RxBus and
 * HttpRequestUtil deliver, and the callbacks null-check the bound views because a reply may come
 * after unbind.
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
import com.norravio.xibaoshangcheng.activity.mine.WaitPayOrderDetailActivity;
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
 * Lists the member's orders requested with orderStatus "0" (pending payment). Rows and the pay
 * button open the unpaid detail; the cancel button cancels the order. The list is reloaded on
 * pull-to-refresh, on REFRESH_WAIT_PAY, on the matching REFRESH_ORDER event and after a cancel.
 */
public class MineOrderWaitPayFragment extends BaseFragment {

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
        // This list gives the adapter "2", and openDetail below adds no "from" extra.
        mOrderAdapter.setFrom("2");
        mOrderAdapter.setItems(items);
        mMineOrderGv.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int dataPosition, String status) {
                openDetail(dataPosition);
            }
        });
        // Both buttons report a position in items. Cancel sends that order's id to
        // requestDeleteOrder, and pay opens the same detail that a row tap opens.
        mOrderAdapter.setOnStatusClickListener(new OrderAdapter.OnStatusClickListener() {
            @Override
            public void onCancelViewClicked(View view, int dataPosition, String status) {
                // The cancel names the order by its id, while the detail screen is opened by its
                // orderNumber.
                requestDeleteOrder(items.get(dataPosition).id);
            }

            @Override
            public void onPayViewClicked(View view, int dataPosition, String status) {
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
                // The list empties at once and stays empty if the reload fails.
                items.clear();
                mOrderAdapter.notifyDataSetChanged();
                requestOrderList();
            }
        });
    }

    private void openDetail(int dataPosition) {
        Intent intent = new Intent();
        // Only orderNumber is passed; this detail screen gets no "from" extra.
        intent.setClass(getActivity(), WaitPayOrderDetailActivity.class);
        intent.putExtra("orderNumber", items.get(dataPosition).orderNumber);
        startActivity(intent);
    }

    /**
     * Posted when an order of this list has been paid; the payload is ignored.
     */
    @Subscribe(tags = {@Tag("REFRESH_WAIT_PAY")}, thread = EventThread.MAIN_THREAD)
    public void refreshWaitPay(String result) {
        // Clearing first removes the paid order's row at once, before the reply arrives.
        items.clear();
        mOrderAdapter.notifyDataSetChanged();
        requestOrderList();
    }

    @Subscribe(tags = {@Tag("REFRESH_ORDER")}, thread = EventThread.MAIN_THREAD)
    public void refreshOrder(String result) {
        // Reloads only for "Refresh_Order_Wait_Pay"; other REFRESH_ORDER payloads, such as the
        // wait-deliver list's, are ignored here.
        if (result.equals("Refresh_Order_Wait_Pay")) {
            items.clear();
            mOrderAdapter.notifyDataSetChanged();
            requestOrderList();
        }
    }

    /**
     * 取消订单
     */
    private void requestDeleteOrder(String id) {
        // Each of the three callbacks closes this loading, and after a success the reload's own
        // callbacks call hideLoading again.
        showLoading();
        ParamInfo info = new ParamInfo();
        // Only id is set, so the cancel request carries no memberCode.
        info.id = id;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestDeleteOrder(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(MineOrderWaitPayFragment.this, "取消订单：" + JSON.toJSONString(responseBean.data));
                // The list is fetched again instead of dropping the row locally, so it shows what
                // the server holds after the cancel.
                items.clear();
                mOrderAdapter.notifyDataSetChanged();
                requestOrderList();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MineOrderWaitPayFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                // code is never null here, because HttpRequestUtil substitutes "" for a missing
                // one; only "401" shows the tip.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(MineOrderWaitPayFragment.this, "请求失败");
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_order_wait_pay;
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
        // memberCode comes from the logged-in member kept in Global and is null when nobody is
        // logged in.
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        // "0" selects unpaid orders, while the wait-deliver list sends "1".
        paramInfo.orderStatus = "0";

        // Called for its side effect: the first getInstance runs init, and before that getRequest
        // returns null.
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderList(paramInfo),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        hideLoading();
                        LogUtil.d(MineOrderWaitPayFragment.this, "待付款:" + JSON.toJSONString(responseBean.data));
                        Data data = (Data) responseBean.data;
                        // A null Data, meaning the reply had no data, leaves items and ShowView as
                        // they were; the refresh still finishes.
                        if (data != null) {
                            items.clear();
                            items.addAll(data.data);
                            mOrderAdapter.notifyDataSetChanged();
                            // Replies can outlive the view, because unbind sets these fields to
                            // null. The ShowView appears only when the reply holds no orders.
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
                        LogUtil.d(MineOrderWaitPayFragment.this, "请求失败");
                        // Ends the pull as failed; items keeps whatever state the caller left it
                        // in.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        hideLoading();
                        if (code.equals("401")) {
                            showTip();
                        }
                        LogUtil.d(MineOrderWaitPayFragment.this, "请求失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
}
