/*
 * Shows the member's orders that the server returns for order status "2", and lets the user open
 * an order's detail screen, see and copy its delivery phone and logistics code, or confirm
 * receipt. initView sets up the adapter, the click listeners and pull-to-refresh, and initData
 * makes the first fetch. Each reload path (pull-to-refresh, the two RxBus tags and a successful
 * receipt confirmation) clears items, notifies the adapter, then calls requestOrderList.
 * requestOrderList refills items and switches the empty-state view.
 */
package com.norravio.xibaoshangcheng.fragment.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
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
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;
import com.norravio.xibaoshangcheng.view.ShowView;

import java.util.ArrayList;
import java.util.List;

public class MineOrderWaitReceiveFragment extends BaseFragment {

    @BindView(R.id.m_mine_order_gv)
    RecyclerView mMineOrderGv;
    @BindView(R.id.m_show_ll)
    ShowView mShowLl;
    private OrderAdapter mOrderAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows behind the list. The adapter listeners read items.get(dataPosition), so this list must
     * match what the adapter last drew.
     */
    private List<Data> items = new ArrayList<>();

    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter(getActivity());

        mMineOrderGv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // "4" is also the "from" extra that the item click handler sends to the detail screen, so
        // the adapter and the detail screen get the same value.
        mOrderAdapter.setFrom("4");
        mOrderAdapter.setItems(items);
        mMineOrderGv.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int dataPosition, String status) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
                // The detail screen gets only the order number and the "from" value. The row is
                // looked up in items at click time.
                intent.putExtra("orderNumber", items.get(dataPosition).orderNumber);
                intent.putExtra("from", "4");
                startActivity(intent);
            }
        });
        mOrderAdapter.setOnStatusClickListener(new OrderAdapter.OnStatusClickListener() {
            @Override
            public void onCancelViewClicked(View view, int dataPosition, String status) {
                // This fragment uses the adapter's cancel-view callback to open the logistics
                // dialog for that row's distribution phone and logistics code.
                showLogisticsDialog(items.get(dataPosition).distributionPhone, items.get(dataPosition).logisticsCode);
            }

            @Override
            public void onPayViewClicked(View view, int dataPosition, String status) {
                // Confirmation is sent only for rows whose status is "2". A click with any other
                // status does nothing.
                if (status.equals("2")) {
                    requestConfirmReceipt(items.get(dataPosition).id);
                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging. The load-more spinner stops at once and the list stays as
                // last fetched.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clear first, so no old row shows (or is tapped) while the reload runs.
                if (items != null) {
                    items.clear();
                    mOrderAdapter.notifyDataSetChanged();
                }
                requestOrderList();
            }
        });
    }

    /**
     * RxBus calls this on the main thread for the "REFRESH_WAIT_RECEIVE" tag. The payload is not
     * read, so any post reloads the list.
     */
    @Subscribe(tags = {@Tag("REFRESH_WAIT_RECEIVE")}, thread = EventThread.MAIN_THREAD)
    public void refreshWaitReceive(String result) {
        if (items != null) {
            items.clear();
            mOrderAdapter.notifyDataSetChanged();
        }
        requestOrderList();
    }

    @Subscribe(tags = {@Tag("REFRESH_ORDER")}, thread = EventThread.MAIN_THREAD)
    public void refreshOrder(String result) {
        // The shared "REFRESH_ORDER" tag is filtered by payload. Only "Refresh_Order_Wait_Receive"
        // reloads this list, and other strings are ignored.
        if (result.equals("Refresh_Order_Wait_Receive")) {
            if (items != null) {
                items.clear();
                mOrderAdapter.notifyDataSetChanged();
            }
            requestOrderList();
        }
    }

    /**
     * 显示物流信息弹窗（配送电话与物流单号）
     */
    private void showLogisticsDialog(String phoneNumber, String shipmentNumber) {
        final Dialog dialog = new Dialog(getActivity(), R.style.LogisticsDialog);

        // The layout is inflated with no parent and then becomes the dialog's content. Every view
        // below is looked up in this one view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_logistics_dialog, null);
        dialog.setContentView(view);
        LinearLayout rootLl = view.findViewById(R.id.m_root_ll);
        ImageView mCancelIv = view.findViewById(R.id.m_cancel_iv);

        TextView mShipmentNumberTv = view.findViewById(R.id.m_shipment_number_tv);
        TextView copyTv = view.findViewById(R.id.m_copy_tv);
        TextView mTitleTv = view.findViewById(R.id.m_title_tv);
        final TextView mPhoneTv = view.findViewById(R.id.m_phone_tv);
        TextView mCopyPhoneTv = view.findViewById(R.id.m_copy_phone_tv);

        mTitleTv.setText("查看物流");
        mPhoneTv.setText(phoneNumber);
        mShipmentNumberTv.setText(shipmentNumber);

        Window dialogWindow = dialog.getWindow();
        //先获取当前的宽高
        Display defaultDisplay = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // These are the dialog window's own attributes. setAttributes below writes the changed
        // gravity and size back to the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.CENTER;
        //设置宽高
        lp.width = (int) (defaultDisplay.getWidth() * 0.8);//设置宽=
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.show();
        // Tapping outside the dialog closes it. The close icon below does the same.
        dialog.setCanceledOnTouchOutside(true);


        mCopyPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both copy buttons read the text view rather than the method arguments, so they
                // copy exactly what the dialog shows. This is why mPhoneTv is final.
                String text = mPhoneTv.getText().toString();
                ConstantUtil.copy(getActivity(), text);
                ToastUtil.showShort("复制成功");
            }
        });
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = mShipmentNumberTv.getText().toString();
                ConstantUtil.copy(getActivity(), text);
                ToastUtil.showShort("复制成功");
            }
        });
        mCancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to move order id to status "3". On success it rebuilds this list from
     * scratch.
     */
    private void requestConfirmReceipt(String id) {
        // Each of the three callbacks below calls hideLoading, so the indicator closes on success,
        // failure or defeat.
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.orderStatus = "3";
        paramInfo.id = id;
        paramInfo.memberCode = Global.memberCode;

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestConfirmReceipt(paramInfo),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        // hideLoading is called here and again inside requestOrderList's
                        // callbacks.
                        hideLoading();
                        LogUtil.d(MineOrderWaitReceiveFragment.this, "确认收货");
                        ToastUtil.showShort("已确认收货");
                        // After a confirmation the whole list is cleared and fetched again, rather
                        // than the one row being removed. The rows shown then come only from the
                        // server's reply.
                        if (items != null) {
                            items.clear();
                            mOrderAdapter.notifyDataSetChanged();
                        }
                        requestOrderList();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        LogUtil.d(MineOrderWaitReceiveFragment.this, "请求失败");
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        hideLoading();
                        // Only code "401" calls showTip. Any other code is just logged, and on
                        // every failure the list stays as it was.
                        if (code.equals("401")) {
                            showTip();
                        }
                        LogUtil.d(MineOrderWaitReceiveFragment.this, "请求失败");
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_order_wait_receive;
    }


    @Override
    protected void initData() {
        // This is the first fetch when the fragment is set up. Unlike requestConfirmReceipt, no
        // loading indicator is started for it.
        requestOrderList();
    }

    /**
     * Puts the response in items in place of what they held, so two reloads in flight at once do
     * not both add theirs; callers clear items first, so no old row shows meanwhile.
     */
    private void requestOrderList() {
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        // Only orders with status "2" are fetched. That is the same status the pay-view handler
        // requires before it confirms receipt.
        paramInfo.orderStatus = "2";

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderList(paramInfo),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        // hideLoading runs on every outcome of this request. It also closes the
                        // indicator that requestConfirmReceipt started before it called this
                        // method.
                        hideLoading();
                        LogUtil.d(MineOrderWaitReceiveFragment.this, "待收货:" + JSON.toJSONString(responseBean.data));
                        // The response's data field is cast to Data, and its own data list holds
                        // the rows. If Data is null, items is left as the caller left it, usually
                        // just cleared, and the empty-state view is not changed.
                        Data data = (Data) responseBean.data;
                        if (data != null) {
                            items.clear();
                            items.addAll(data.data);
                            mOrderAdapter.notifyDataSetChanged();
                            // An empty result shows ShowView state 1, and any rows hide it. The
                            // null check is needed because unbinding sets mShowLl to null while a
                            // request may still be in flight.
                            if (items.size() == 0) {
                                if (mShowLl != null) {
                                    mShowLl.show(1);
                                }
                            } else {
                                if (mShowLl != null) {
                                    mShowLl.hide();
                                }
                            }

                        }
                        // The refresh is ended even when data is null. The failure paths end it
                        // with finishRefresh(false) instead, and refreshLayout is null-checked for
                        // the same unbinding reason as mShowLl.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        LogUtil.d(MineOrderWaitReceiveFragment.this, "请求失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        hideLoading();
                        // Handled the same way as a defeated confirmation: code "401" calls
                        // showTip, and every code is logged and the refresh ended as failed.
                        if (code.equals("401")) {
                            showTip();
                        }
                        LogUtil.d(MineOrderWaitReceiveFragment.this, "请求失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }


}
