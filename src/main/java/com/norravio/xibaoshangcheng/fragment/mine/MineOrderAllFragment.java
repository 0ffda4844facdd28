/*
 * Shows the member's orders of all statuses in a pull-to-refresh list that loads ten rows per
 * page, and turns taps on a row or on its two status buttons into detail, payment, evaluation or
 * logistics screens, or into cancel and confirm-receipt requests. initView wires the adapter and
 * listeners, then initData asks for the first page. Pull-to-refresh, a successful cancel or
 * confirm, and the two bus subscribers each set currPage to 1 and empty items before calling
 * requestOrderList. The success of that request appends the page's rows and sets the refresh
 * layout's load-more state; its failures go through finishFailed.
 */
package com.norravio.xibaoshangcheng.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.norravio.xibaoshangcheng.activity.mine.EvaluationActivity;
import com.norravio.xibaoshangcheng.activity.mine.WaitDeliverOrderDetailActivity;
import com.norravio.xibaoshangcheng.activity.mine.WaitPayOrderDetailActivity;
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

public class MineOrderAllFragment extends BaseFragment {
    @BindView(R.id.m_mine_order_gv)
    RecyclerView mMineOrderGv;
    private OrderAdapter mOrderAdapter;
    /**
     * Rows handed to the adapter; requestOrderList's success appends to it, and every click
     * handler reads a row from it with the clicked position as the index.
     */
    private List<Data> items = new ArrayList<>();
    /**
     * Page to ask for next; it starts at 1. Load-more raises it before requesting (and a failed
     * request steps it back), and every reload path resets it to 1 and clears items first,
     * because onSuccess always appends.
     */
    private int currPage = 1;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_show_ll)
    ShowView mShowLl;

    @Override
    protected void initView() {
        mOrderAdapter = new OrderAdapter(getActivity());
        mMineOrderGv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both order fragments use this adapter with their own value: this list passes "1" and the
        // Done list passes "5".
        mOrderAdapter.setFrom("1");
        mOrderAdapter.setItems(items);
        mMineOrderGv.setAdapter(mOrderAdapter);
        // The status string from the adapter picks the screen. "0" opens the pay detail screen.
        // "1", "2" and "3" open the deliver detail screen with from set to "3", "4" and "5". Any
        // other status does nothing. Only the row's orderNumber is passed on.
        mOrderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position, String status) {
                //订单条目点击
                if (status.equals("0")) {
                    //待支付
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WaitPayOrderDetailActivity.class);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    startActivity(intent);
                } else if (status.equals("1")) {
                    //待发货
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    intent.putExtra("from", "3");
                    startActivity(intent);
                } else if (status.equals("2")) {
                    //待收货
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    intent.putExtra("from", "4");
                    startActivity(intent);
                } else if (status.equals("3")) {
//                    已收货
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    intent.putExtra("from", "5");
                    startActivity(intent);
                }
            }
        });

        // Cancel button: status "0" sends a cancel request with the row's id, and status "2" opens
        // the logistics dialog with the row's distribution phone and logistics code; other
        // statuses are ignored.
        mOrderAdapter.setOnStatusClickListener(new OrderAdapter.OnStatusClickListener() {
            @Override
            public void onCancelViewClicked(View v, int position, String status) {
                if (status.equals("0")) {
                    //待支付
//                    取消订单
                    requestDeleteOrder(items.get(position).id);
                } else if (status.equals("2")) {
                    //待收货
//                    查看物流
                    showLogisticsDialog(items.get(position).distributionPhone, items.get(position).logisticsCode);
                }
            }

            // Pay button: "0" and "1" open the same screens a row tap would, "2" sends confirm
            // receipt for the row's id, and "3" opens EvaluationActivity with the row's product
            // code, order number and id.
            @Override
            public void onPayViewClicked(View v, int position, String status) {
                LogUtil.d(MineOrderAllFragment.this,"status --> "+status);
                if (status.equals("0")) {
                    //待支付
//                    付款
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WaitPayOrderDetailActivity.class);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    startActivity(intent);
                } else if (status.equals("1")) {
//                    待发货
//                    查看详情
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WaitDeliverOrderDetailActivity.class);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    intent.putExtra("from", "3");
                    startActivity(intent);
                } else if (status.equals("2")) {
//                    待收货
//                    确认收货
                    requestConfirmReceipt(items.get(position).id);
                } else if (status.equals("3")) {
//                    已完成
//                    评价
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), EvaluationActivity.class);
                    intent.putExtra("productCode", items.get(position).productCode);
                    intent.putExtra("orderNumber", items.get(position).orderNumber);
                    intent.putExtra("id", items.get(position).id);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that requestOrderList sends the next page: after
                // page 1 this asks for page 2, and if that request fails, finishFailed sets it
                // back to 1.
                currPage++;
                requestOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currPage = 1;
                if (items != null) {
                    items.clear();
                    // Notifying right after clearing stops the list from drawing rows that are
                    // gone from items while the reload is in flight.
                    mOrderAdapter.notifyDataSetChanged();
                }
                requestOrderList();
            }
        });
    }

    /**
     * 确认收货
     */
    private void requestConfirmReceipt(String id) {
        // Sends orderStatus "3" with the row id and member code; the loading view shown here is
        // hidden in each of the three callbacks.
        showLoading();

        ParamInfo info = new ParamInfo();
        info.orderStatus = "3";
        info.id = id;
        info.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestConfirmReceipt(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(MineOrderAllFragment.this, "确认收货");
                ToastUtil.showShort("已确认收货");
                // Posts the message Refresh_Wait_Receive under the REFRESH_WAIT_RECEIVE tag for
                // whatever subscribes to it; neither subscriber in this class listens to that tag.
                RxBus.get().post("REFRESH_WAIT_RECEIVE", "Refresh_Wait_Receive");
                // Reloads from page 1 so this list shows the order after the status change.
                currPage = 1;
                if (items != null) {
                    items.clear();
                    mOrderAdapter.notifyDataSetChanged();
                }
                requestOrderList();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MineOrderAllFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                // Only a "401" code calls showTip; other codes are just logged, and the list keeps
                // the rows it had.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(MineOrderAllFragment.this, "请求失败");
            }
        });
    }

    /**
     * 显示物流信息
     */

    private void showLogisticsDialog(String phone, String shipmentNumber) {

        // Builds a centred dialog 80% of the screen wide that shows the phone and the shipment
        // number, each with its own copy button.
        Dialog dialog = new Dialog(getActivity(), R.style.LogisticsDialog);

        // Inflated with no parent, so the root's size is set below through the window's attributes
        // instead.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_logistics_dialog, null);
//将布局设置给Dialog
        dialog.setContentView(view);
        LinearLayout mRootLl = view.findViewById(R.id.m_root_ll);
        ImageView mCancelIv = view.findViewById(R.id.m_cancel_iv);
        TextView mShipmentNumberTv = view.findViewById(R.id.m_shipment_number_tv);
        TextView mCopyTv = view.findViewById(R.id.m_copy_tv);
        TextView mTitleTv = view.findViewById(R.id.m_title_tv);
        TextView mPhoneTv = view.findViewById(R.id.m_phone_tv);
        TextView mCopyPhoneTv = view.findViewById(R.id.m_copy_phone_tv);

        mTitleTv.setText("查看物流");
        mPhoneTv.setText(phone);
        mShipmentNumberTv.setText(shipmentNumber);

        Window dialogWindow = dialog.getWindow();

        Display m = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
//获取屏幕宽、高用

        WindowManager.LayoutParams p;
//获取Dialog布局参数

        p = dialogWindow.getAttributes();
//获取对话框当前的参数值

        p.gravity = Gravity.CENTER;

        // The cast drops the fraction: a 1080 px wide display gives 864, and 1081 px gives 864 as
        // well (864.8 cut down).
        p.width = (int) (m.getWidth() * 0.8);
//宽度设置为屏幕的0.8

        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(p);
//设置生效

        dialog.show();

//设置点击外围解散

        dialog.setCanceledOnTouchOutside(true);
//        复制电话
        mCopyPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies what the text view shows, which is the phone passed to this method.
                String copyPhone = mPhoneTv.getText().toString();
                ConstantUtil.copy(getActivity(), copyPhone);
                ToastUtil.showShort("复制成功");
            }
        });
//        复制
        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shipmentNumber = mShipmentNumberTv.getText().toString();
                ConstantUtil.copy(getActivity(), shipmentNumber);
                ToastUtil.showShort("复制成功");
            }
        });
//        取消
        mCancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes through this icon or, after setCanceledOnTouchOutside(true),
                // through a tap outside it.
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     */
    private void requestDeleteOrder(String id) {
        // Sends only the row id, with no member code. On success the list reloads from page 1 to
        // show the server's current state; on failure the list is left as it was.
        showLoading();

        ParamInfo info = new ParamInfo();
        info.id = id;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestDeleteOrder(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(MineOrderAllFragment.this, "取消订单：" + JSON.toJSONString(responseBean.data));
                currPage = 1;
                if (items != null) {
                    items.clear();
                    mOrderAdapter.notifyDataSetChanged();
                }
                requestOrderList();

            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MineOrderAllFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(MineOrderAllFragment.this, "请求失败");
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_order_all;
    }

    /**
     * Subscribes to the REQUEST_SHOPPING_CAR tag but acts only on the message Refresh_All_Order,
     * running a page-1 reload on the main thread; other messages under that tag do nothing here.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("REQUEST_SHOPPING_CAR")
    })
    public void refreshAllOrder(String msg) {
        if (msg.equals("Refresh_All_Order")) {
            currPage = 1;
            if (items != null) {
                items.clear();
                mOrderAdapter.notifyDataSetChanged();
            }

            requestOrderList();
        }
    }

    /**
     * Same reload for the REFRESH_ORDER tag, but only on Refresh_Order_All; the Done list, on the
     * same tag, reacts to Refresh_Order_Done, so each message reloads one of the two lists.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("REFRESH_ORDER")})
    public void refreshOrder(String msg) {
        if (msg.equals("Refresh_Order_All")) {
            currPage = 1;
            if (items != null) {
                items.clear();
                mOrderAdapter.notifyDataSetChanged();
            }
            requestOrderList();
        }
    }

    @Override
    protected void initData() {
        // Uses currPage as it stands, which is 1 on the first load.
        requestOrderList();
    }


    /**
     * Asks for page currPage with size "10" and an empty orderStatus, where the Done list sends
     * "3". For example, currPage 3 sends page "3".
     */
    private void requestOrderList() {
        showLoading();

        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        info.orderStatus = "";
        info.size = "10";
        info.page = currPage + "";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderList(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {

                hideLoading();
                LogUtil.d(MineOrderAllFragment.this, "全部订单:" + JSON.toJSONString(responseBean.data));

                // responseBean.data is cast to Data: its data field holds this page's rows, and
                // its currPage and pageCount fields drive the load-more state below.
                Data data = (Data) responseBean.data;
                if (data != null) {

                    if (data.data != null) {

                        items.addAll(data.data);
                        mOrderAdapter.notifyDataSetChanged();

                        // Checked on the whole list, not on the page just received, so the empty
                        // view shows only when nothing has been loaded; an empty later page keeps
                        // the earlier rows on screen.
                        if (items.size() == 0) {

                            // unbind sets the bound views to null, so a reply that arrives after
                            // that skips them.
                            if (mShowLl != null) {
                                mShowLl.show(1);
                            }
                        } else {
                            if (mShowLl != null) {

                                mShowLl.hide();
                            }

                        }
                    }

                    // Paging ends once the server's currPage reaches pageCount. For example, page
                    // 3 of 3 ends it, and so does page 1 with a pageCount of 0, since 1 >= 0.
                    if (data.currPage >= data.pageCount) {
//                        最后一页
                        if (refreshLayout != null) {

                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {

                        //                    加载更多完成
                        if (refreshLayout != null) {

                            refreshLayout.finishLoadMore();
                        }
                    }

                    if (refreshLayout != null) {

                        // Runs for every reply that carries data, so a pull-to-refresh ends here
                        // whatever the page count is.
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MineOrderAllFragment.this, "请求失败");
                finishFailed();
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(MineOrderAllFragment.this, "请求失败");
                finishFailed();
            }
        });
    }

    /**
     * A failed list request ends the pull-to-refresh or load-more spinner, and a failed load-more
     * steps currPage back, so the next one asks for the same page again.
     */
    private void finishFailed() {
        // Worked example: load-more from page 1 raised currPage to 2, and a failure brings it back
        // to 1; a failed page-1 load leaves it at 1.
        if (currPage > 1) {
            currPage--;
        }
        if (refreshLayout != null) {
            // Both spinners are ended because this method is not told which gesture started the
            // request.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }
}
