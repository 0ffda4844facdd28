/*
 * Shows an unpaid order: it reads an orderNumber extra, loads the member's saved receiver
 * addresses and the order detail over HTTP, and fills the receiver, item list, total, remark,
 * number, time and pay-button views. The network callbacks fill shared fields (mData,
 * mAddressData, isWeigh, weighed) that the click handler later reads to decide whether tapping pay
 * opens PayOrderActivity. Tapping the address row opens ReceiveAddressActivity, and its result
 * replaces the receiver. The Handler turns a pay-result message into follow-up requests, RxBus
 * posts and a TCP notice. Both the address and the detail callbacks write the receiver views, so
 * whichever response arrives last sets what is shown.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.norravio.tcp.client.YunLanTcpClient;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.commodity.PayOrderActivity;
import com.norravio.xibaoshangcheng.adapter.DetailCommodityAdapter;
import com.norravio.xibaoshangcheng.bean.PayResult;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitPayOrderDetailActivity extends BaseActivity {

    /**
     * A Handler made with the no-argument constructor is tied to the looper of the thread that
     * builds it, here the thread building the activity. handleMessage runs there and reads msg.obj
     * as a map of strings, which it wraps in a PayResult.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.d(WaitPayOrderDetailActivity.this, "PayResult:" + JSON.toJSONString(payResult));
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, three things happen before the screen closes: a follow-up
                        // request whose result is shown as a toast, two RxBus broadcasts tagged to
                        // refresh other order lists, and a TCP notice.
                        requestAboutAndProtocol();
                        RxBus.get().post("REQUEST_SHOPPING_CAR", "Refresh_All_Order");
                        RxBus.get().post("REFRESH_WAIT_PAY", "Refresh_Wait_Pay");
                        // The TCP send runs on a new thread so the socket work stays off the
                        // handler's thread; it reads mData.memberCode, so it relies on the order
                        // detail having loaded.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                YunLanTcpClient.getInstance().sendMessage("您有新的订单，请及时处理", "order", mData.memberCode);
                            }
                        }).start();
                        finish();
                    } else {
                        // Any other status shows the result's memo in a dialog and leaves the
                        // screen open.
                        showAlert(WaitPayOrderDetailActivity.this, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Sends a fixed systemId and, on success, toasts the returned propertyValue. Every outcome
     * calls hideLoading, although this method never calls showLoading itself.
     */
    private void requestAboutAndProtocol() {
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.systemId = "22";
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestAboutAndProtocol(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求成功");
                Data data = (Data) bean.data;
                if (data != null) {
                    ToastUtil.showShort(data.propertyValue);
                }
            }

            @Override
            public void onFailure(String reason) {
                hideLoading();
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String reason) {
                hideLoading();
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求失败");
            }
        });
    }

    /**
     * Convenience overload with no dismiss listener; the dialog's only button is the positive one,
     * and tapping it just closes the dialog.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确认", null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * A result is accepted only when the request code is REQUEST_ADDRESS_CODE and the result code
     * is RESULT_ADDRESS_CODE; any other pair is ignored.
     */
    private static final int REQUEST_ADDRESS_CODE = 200;
    private static final int RESULT_ADDRESS_CODE = 2000;
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.ivCommodityPic)
    ImageView ivCommodityPic;
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    AppCompatImageView mRightIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.tvCommodityName)
    TextView tvCommodityName;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvCommodityCount)
    TextView tvCommodityCount;
    @BindView(R.id.m_receiver_name_tv)
    TextView mReceiverNameTv;
    @BindView(R.id.m_receiver_phone_tv)
    TextView mReceiverPhoneTv;
    @BindView(R.id.m_receiver_address_tv)
    TextView mReceiverAddressTv;
    @BindView(R.id.m_address_info_rl)
    RelativeLayout mAddressInfoRl;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.rvCommodity)
    RecyclerView rvCommodity;


    private boolean mExpressDeliveryChecked;
    private boolean mDeliveryChecked;
    private boolean mSelfMentionChecked;
    /**
     * mData stays null until the detail request succeeds; mAddressData is set either by the first
     * saved address or by the picker's result, and the pay button refuses to proceed while it is
     * null.
     */
    private Data mData;
    private String orderNumber;
    private Data mAddressData;
    /**
     * Each successful detail load appends the order id, so a repeated load adds a duplicate.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * isWeigh and weighed are copied from the detail so that both the label logic and the click
     * logic compare them against "1".
     */
    private String isWeigh;
    private String weighed;

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        LogUtil.d(this, "orderNumber --> " + orderNumber);
        // OR-ing the flag in keeps the paint's existing flags and adds a strike-through line to
        // the original price.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void initData() {
        // The address is requested every time; the detail only when the orderNumber extra was
        // supplied, so without it mData stays null and pay does nothing.
        requestReceiverAddress();
        if (orderNumber != null) {
            requestOrderDetail();
        }
    }

    private void requestReceiverAddress() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        HttpRequestUtil.httpRequestForList(NetWorkManager.getInstance().getRequest().requestReceiverAddress(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                // The list is taken as the default address source, and only its first entry is
                // used; an empty or null list leaves mAddressData null.
                List<Data> data = (List<Data>) bean.data;
                if (data != null && data.size() > 0) {
                    mAddressData = data.get(0);
                    mReceiverNameTv.setText(mAddressData.receiveName);
                    mReceiverPhoneTv.setText(mAddressData.receivePhone);
                    mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
                }
            }

            @Override
            public void onFailure(String reason) {
                hideLoading();
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String reason) {
                hideLoading();
                // A "401" code also calls showTip; every failure is logged the same way.
                if (code.equals("401")){
                    showTip();
                }
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求失败");
            }
        });
    }

    private void requestOrderDetail() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.orderNumber = orderNumber;
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestOrderDetail(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(WaitPayOrderDetailActivity.this, "订单详情：" + JSON.toJSONString(bean.data));
                mData = (Data) bean.data;
                if (mData != null) {
                    // This overwrites any receiver already shown from the saved address with the
                    // order's own receiver.
                    ids.add(mData.id);
                    mReceiverNameTv.setText(mData.receiveName);
                    mReceiverPhoneTv.setText(mData.receivePhone);
                    mReceiverAddressTv.setText(mData.provinceName + mData.cityName + mData.areaName + mData.location);
                    // A new adapter and layout manager are attached on every successful load.
                    DetailCommodityAdapter commodityAdapter = new DetailCommodityAdapter(WaitPayOrderDetailActivity.this);
                    commodityAdapter.setItems(mData.orderDetails);
                    rvCommodity.setLayoutManager(new LinearLayoutManager(WaitPayOrderDetailActivity.this));
                    rvCommodity.setAdapter(commodityAdapter);
                    // An empty or null total is shown as "0.00", and the pay intent later reads
                    // this same text as its price.
                    if (TextUtils.isEmpty(mData.totalPrice)){
                        tvTotalPrice.setText("0.00");
                    }else {
                        tvTotalPrice.setText(mData.totalPrice);
                    }
                    if (mData.remark != null && !TextUtils.isEmpty(mData.remark)) {
                        tvRemark.setText(mData.remark);
                    } else {
                        tvRemark.setText("暂无备注");
                    }
                    tvOrderNumber.setText(mData.orderNumber);
                    // createDt is parsed as milliseconds and divided into whole seconds before
                    // formatting; for example "1700000000123" becomes "1700000000". A null or
                    // non-numeric createDt makes parseLong throw.
                    tvCreateTime.setText(ConstantUtil.convertDate(Long.parseLong(mData.createDt)/1000+"", "yyyy-MM-dd HH:mm:ss"));
                    isWeigh = mData.isWeigh;
                    weighed = mData.weighed;
                    // The label reads "waiting for weighing" only when isWeigh is "1" and weighed
                    // is not "1"; every other combination reads "pay now".
                    if ("1".equals(isWeigh)){
                        if ("1".equals(weighed)){
                            tvPay.setText("立即付款");
                        }else {
                            tvPay.setText("等待称重");
                        }
                    }else {
                        tvPay.setText("立即付款");
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                hideLoading();
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求失败");

            }

            @Override
            public void onDefeat(String code, String reason) {
                hideLoading();
                if (code.equals("401")){
                    showTip();
                }
                LogUtil.d(WaitPayOrderDetailActivity.this, "请求失败");
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_wait_pay_order_detail;
    }

    @OnClick({R.id.m_back_iv, R.id.m_address_info_rl, R.id.m_copy_tv, R.id.tvPay})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_address_info_rl:
                intent.setClass(this, ReceiveAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS_CODE);
                break;
            case R.id.m_copy_tv:
                // Copies the order number as displayed, so before the detail arrives it copies
                // whatever the view holds initially.
                ConstantUtil.copy(this, tvOrderNumber.getText().toString());
                ToastUtil.showShort("复制成功");
                break;
            case R.id.tvPay:
                // Address presence is checked first, so the address toast appears even when the
                // detail has not loaded.
                if (mAddressData == null) {
                    ToastUtil.showShort("请选择地址");
                    return;
                }
                // Nothing is paid before the order detail has come.
                if (mData == null) {
                    return;
                }
                // The receiver, remark and price are read back from the views rather than from
                // mData, so a picked address or the "0.00" and "no remark" fallbacks are what gets
                // sent.
                String receiverName = mReceiverNameTv.getText().toString();
                String receiverPhone = mReceiverPhoneTv.getText().toString();
                String receiveAddress = mReceiverAddressTv.getText().toString();
                String remark = tvRemark.getText().toString();
                String realPrice = tvTotalPrice.getText().toString();
                // When isWeigh is "1" and weighed is not "1", the tap does nothing, which matches
                // the waiting label; in both paying branches the screen finishes after starting
                // PayOrderActivity.
                if ("1".equals(isWeigh)){
                    if ("1".equals(weighed)){
                        intent.setClass(this, PayOrderActivity.class);
                        intent.putExtra("receiverName", receiverName);
                        intent.putExtra("receiverPhone", receiverPhone);
                        intent.putExtra("receiveAddress", receiveAddress);
                        intent.putExtra("remark", remark);
                        intent.putExtra("id", mData.id);
                        intent.putExtra("num", mData.totalNum);
                        intent.putExtra("realPrice", realPrice);
                        intent.putExtra("from", "orderList");
                        startActivity(intent);
                        finish();
                    }
                }else {
                    intent.setClass(this, PayOrderActivity.class);
                    intent.putExtra("receiverName", receiverName);
                    intent.putExtra("receiverPhone", receiverPhone);
                    intent.putExtra("receiveAddress", receiveAddress);
                    intent.putExtra("remark", remark);
                    intent.putExtra("id", mData.id);
                    intent.putExtra("num", mData.totalNum);
                    intent.putExtra("realPrice", realPrice);
                    intent.putExtra("from", "orderList");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the picker is left with back, returns before the
        // codes are checked.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS_CODE && resultCode == RESULT_ADDRESS_CODE) {
            // The picked address replaces mAddressData and overwrites the receiver views, so it
            // takes precedence over both earlier sources for the next payment.
            mAddressData = (Data) data.getSerializableExtra("address");
            mReceiverNameTv.setText(mAddressData.receiveName);
            mReceiverPhoneTv.setText(mAddressData.receivePhone);
            mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
        }
    }

}
