/*
 * Lets the user pay for an order with Alipay or WeChat Pay, using shipping, quantity, price and
 * option values passed in the launching Intent. initView copies those extras into fields and keeps
 * the two checkboxes exclusive. The pay button then picks one of four request methods based on the
 * checked box and on whether the "from" extra equals "commodityDetail". Each request method sends
 * a ParamInfo built from the fields to a server endpoint. A WeChat reply becomes a PayReq sent
 * through the WeChat SDK, while an Alipay reply's order string is paid on a worker thread whose
 * result returns to mHandler, which finishes the screen on status "9000" and shows a dialog
 * otherwise.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.bean.PayResult;
import com.norravio.xibaoshangcheng.bean.WeChatPayBean;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.IsInstallWeChatOrAliPay;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import java.util.Map;

/**
 * Implements setLayout and initView for BaseActivity and calls its showLoading, hideLoading and
 * showTip around every server request.
 */
public class PayOrderActivity extends BaseActivity {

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
    @BindView(R.id.m_is_alipay_cb)
    CheckBox mIsAlipayCb;
    @BindView(R.id.m_is_wechat_cb)
    CheckBox mIsWechatCb;

    /**
     * Marks messages posted by the Alipay worker threads; mHandler acts only on this what value
     * and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order details read from the Intent extras in initView; a missing extra stays null and is
     * copied into ParamInfo as null.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiveAddress;
    private String remark;
    private String num;
    private String id;
    private String realPrice;
    private String optionOne;
    private String optionTwo;
    private String optionThree;
    /**
     * Chooses the endpoint family: "commodityDetail" selects requestAliPay or requestWeChatPay,
     * any other non-null value selects the ForOrder methods, and null makes the pay button do
     * nothing.
     */
    private String from;
    private String productSpecCode;

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("支付订单");

        receiverName = getIntent().getStringExtra("receiverName");
        receiverPhone = getIntent().getStringExtra("receiverPhone");
        receiveAddress = getIntent().getStringExtra("receiveAddress");
        remark = getIntent().getStringExtra("remark");
        id = getIntent().getStringExtra("id");
        num = getIntent().getStringExtra("num");
        realPrice = getIntent().getStringExtra("realPrice");

        optionOne = getIntent().getStringExtra("optionOne");
        optionTwo = getIntent().getStringExtra("optionTwo");
        optionThree = getIntent().getStringExtra("optionThree");

        from = getIntent().getStringExtra("from");
        productSpecCode = getIntent().getStringExtra("productSpecCode");

        // Checking one box unchecks the other, so at most one method is selected; both can still
        // end up unchecked, because unchecking a box never checks the other.
        mIsAlipayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsWechatCb.setChecked(false);
                }
            }
        });

        mIsWechatCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsAlipayCb.setChecked(false);
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pay_order;
    }


    /**
     * Reached through the binding class's debouncing listeners for both the back icon and the pay
     * button.
     */
    @OnClick({R.id.m_back_iv, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.tvPay:
                boolean isAlipayChecked = mIsAlipayCb.isChecked();
                boolean isWeChatChecked = mIsWechatCb.isChecked();

                // A payment starts only when exactly one box is checked; with neither checked the
                // click has no effect.
                if (isAlipayChecked && !isWeChatChecked) {
                    if (from != null) {
                        if (from.equals("commodityDetail")) {
                            requestAliPay();
                        } else {
                            requestAliPayForOrder();
                        }
                    }
                }

                if (!isAlipayChecked && isWeChatChecked) {
                    if (from != null) {
                        if (from.equals("commodityDetail")) {
                            requestWeChatPay();
                        } else {
                            requestWeChatForOrder();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Used when from is not "commodityDetail": puts the item id in paramInfo.id and calls
     * requestWeChatPay, whereas requestWeChatPay() sets productId and calls
     * requestWeChatPayForCar. In all four methods totalPrice is sent as "0" and realPrice carries
     * the Intent value.
     */
    private void requestWeChatForOrder() {
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.receiveName = receiverName;
        paramInfo.receivePhone = receiverPhone;
        paramInfo.location = receiveAddress;
        paramInfo.totalPrice = "0";
        paramInfo.totalNum = num;
        paramInfo.memberCode = Global.memberCode;
        paramInfo.id = id;
        paramInfo.realPrice = realPrice;
        paramInfo.optionOne = optionOne;
        paramInfo.optionTwo = optionTwo;
        paramInfo.optionThree = optionThree;
        paramInfo.remark = remark;
        paramInfo.productSpecCode = productSpecCode;

        // The success branch casts data to WeChatPayBean outside the try block, so a reply of
        // another type is not caught by the catch below.
        HttpRequestUtil.httpRequestWeChatPay(NetWorkManager.getInstance().getRequest().requestWeChatPay(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(PayOrderActivity.this, "微信支付：" + JSON.toJSONString(responseBean.data));
                WeChatPayBean.WeChatPayData data = ((WeChatPayBean) responseBean.data).data;

                // Failures while building or sending the WeChat request are printed and shown in a
                // toast.
                try {
                    // A new API object is created and registered with Global.APP_ID on each
                    // payment, using the application context rather than the activity.
                    IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), Global.APP_ID);
                    api.registerApp(Global.APP_ID);

                    PayReq request = new PayReq();
                    // Server fields map one-to-one onto the PayReq, with packageMsg going to
                    // packageValue; if the nested data object is null, the first read here throws
                    // and the catch shows the failure toast.
                    request.appId = data.appId;
                    request.nonceStr = data.nonceStr;
                    request.packageValue = data.packageMsg;
                    request.partnerId = data.partnerId;
                    request.prepayId = data.prepayId;
                    request.sign = data.sign;
                    request.timeStamp = data.timeStamp;

                    // sendReq only hands the request to the WeChat SDK; this class registers no
                    // callback for the payment outcome, so the screen stays open after this call.
                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("微信支付失败");
                }
            }

            @Override
            public void onFailure(String error) {
                // The loading indicator is hidden first in every callback, so it never outlives a
                // completed request.
                hideLoading();
                ToastUtil.showShort(error);
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }

            // Server rejection with a code and message: the message is shown, and code "401"
            // additionally triggers showTip().
            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShort(message);
                if (code.equals("401")) showTip();
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }
        });
    }

    /**
     * Builds the same ParamInfo as requestWeChatForOrder but calls the requestAliPay endpoint
     * through httpRequestForData, whose reply data is cast to Data to read orderStr.
     */
    private void requestAliPayForOrder() {
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.receiveName = receiverName;
        paramInfo.receivePhone = receiverPhone;
        paramInfo.location = receiveAddress;
        paramInfo.totalPrice = "0";
        paramInfo.totalNum = num;
        paramInfo.memberCode = Global.memberCode;
        paramInfo.id = id;
        paramInfo.realPrice = realPrice;
        paramInfo.optionOne = optionOne;
        paramInfo.optionTwo = optionTwo;
        paramInfo.optionThree = optionThree;
        paramInfo.remark = remark;
        paramInfo.productSpecCode = productSpecCode;

        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestAliPay(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(PayOrderActivity.this, "支付宝支付：" + JSON.toJSONString(responseBean.data));
                // If the Alipay app is not installed, the order string is discarded and only a
                // toast is shown; the request must be made again after installing.
                if (IsInstallWeChatOrAliPay.checkAliPayInstalled(PayOrderActivity.this)) {
                    final String orderInfo = ((Data) responseBean.data).orderStr;
                    // payV2 returns only when the payment flow ends, so it runs on a fresh thread.
                    // Its result map comes back in a Message, so parsing and UI updates happen in
                    // mHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayOrderActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.showShort("请先安装支付宝应用！");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.showShort(error);
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShort(message);
                if (code.equals("401")) showTip();
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }
        });
    }


    /**
     * Used when from equals "commodityDetail"; the fields match requestWeChatForOrder except that
     * the id goes in productId and the request uses requestWeChatPayForCar.
     */
    private void requestWeChatPay() {
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.receiveName = receiverName;
        paramInfo.receivePhone = receiverPhone;
        paramInfo.location = receiveAddress;
        paramInfo.totalPrice = "0";
        paramInfo.totalNum = num;
        paramInfo.memberCode = Global.memberCode;
        paramInfo.productId = id;
        paramInfo.realPrice = realPrice;
        paramInfo.optionOne = optionOne;
        paramInfo.optionTwo = optionTwo;
        paramInfo.optionThree = optionThree;
        paramInfo.remark = remark;
        paramInfo.productSpecCode = productSpecCode;

        HttpRequestUtil.httpRequestWeChatPay(NetWorkManager.getInstance().getRequest().requestWeChatPayForCar(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(PayOrderActivity.this, "微信支付：" + JSON.toJSONString(responseBean.data));
                WeChatPayBean.WeChatPayData data = ((WeChatPayBean) responseBean.data).data;

                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), Global.APP_ID);
                    api.registerApp(Global.APP_ID);

                    PayReq request = new PayReq();
                    request.appId = data.appId;
                    request.nonceStr = data.nonceStr;
                    request.packageValue = data.packageMsg;
                    request.partnerId = data.partnerId;
                    request.prepayId = data.prepayId;
                    request.sign = data.sign;
                    request.timeStamp = data.timeStamp;

                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("微信支付失败");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.showShort(error);
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShort(message);
                if (code.equals("401")) showTip();
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }
        });
    }

    /**
     * Alipay counterpart of requestWeChatPay: the id goes in productId and the request uses
     * requestAliPayForCar, while the reply handling matches requestAliPayForOrder.
     */
    private void requestAliPay() {
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.receiveName = receiverName;
        paramInfo.receivePhone = receiverPhone;
        paramInfo.location = receiveAddress;
        paramInfo.totalPrice = "0";
        paramInfo.totalNum = num;
        paramInfo.memberCode = Global.memberCode;
        paramInfo.productId = id;
        paramInfo.realPrice = realPrice;
        paramInfo.optionOne = optionOne;
        paramInfo.optionTwo = optionTwo;
        paramInfo.optionThree = optionThree;
        paramInfo.remark = remark;
        paramInfo.productSpecCode = productSpecCode;

        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestAliPayForCar(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(PayOrderActivity.this, "支付宝支付：" + JSON.toJSONString(responseBean.data));
                if (IsInstallWeChatOrAliPay.checkAliPayInstalled(PayOrderActivity.this)) {
                    final String orderInfo = ((Data) responseBean.data).orderStr;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayOrderActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.showShort("请先安装支付宝应用！");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.showShort(error);
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShort(message);
                if (code.equals("401")) showTip();
                LogUtil.d(PayOrderActivity.this, "请求失败");
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's Looper and handleMessage runs there, even though the Alipay threads post
     * to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    LogUtil.d(PayOrderActivity.this, "PayResult:" + JSON.toJSONString(payResult));

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort("支付成功");
                        // Posts the tag "FINISH_CONFIRM_DETAIL" on RxBus before finishing, so
                        // subscribers to that tag learn the payment succeeded.
                        RxBus.get().post("FINISH_CONFIRM_DETAIL", "Finish_Confirm_Detail");
                        finish();
                    } else {
                        // Any other status shows the memo from the result in a dialog and leaves
                        // this screen open, so the user can choose a method and pay again.
                        showAlert(PayOrderActivity.this, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Overload with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);

    }

    /**
     * Shows a message dialog whose single confirm button has a null listener, so tapping it only
     * dismisses the dialog.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确认", null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
