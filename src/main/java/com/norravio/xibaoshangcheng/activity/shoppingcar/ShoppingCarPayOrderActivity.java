/*
 * Collects the payment choice for a cart order and starts either an Alipay or a WeChat payment for
 * it. initView reads the receiver, remark, price and chosen cart items from the launching intent,
 * and folds the items into an id list and a total count that both pay requests send. The pay
 * button builds a ParamInfo from those fields and posts it. The WeChat reply is passed to the
 * WeChat SDK. The Alipay order string is run by PayTask on a new thread, and its result comes back
 * through mHandler on the main thread, where a 9000 status posts an RxBus event and closes the
 * screen and any other status shows the SDK memo in a dialog.
 */
package com.norravio.xibaoshangcheng.activity.shoppingcar;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @类 名          ：   ShoppingCarPayOrderActivity
 * <p>
 * @功 能 描 述      ： 购物车支付订单
 */
public class ShoppingCarPayOrderActivity extends BaseActivity {

    /**
     * Message.what tag set by the Alipay worker thread and matched in mHandler; messages with
     * other values fall to the default branch and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Total item count kept as a decimal string because ParamInfo.totalNum takes text; it is null
     * until initView adds the first item, so an empty cart list leaves it null.
     */
    private String num;

    /**
     * Order fields copied unchanged from intent extras into both pay requests; an absent extra
     * leaves its field null.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiveAddress;
    private String realPrice;
    private String remark;
    private String id;
    private List<Data> chooseCommodity;
    /**
     * Ids of the chosen cart items in list order, filled once in initView and sent as-is by both
     * pay requests.
     */
    private List<String> ids=new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_pay_order;
    }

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

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this,mRootCl);

        mTitleTv.setText("支付订单");

        receiverName = getIntent().getStringExtra("receiverName");
        receiverPhone = getIntent().getStringExtra("receiverPhone");
        receiveAddress = getIntent().getStringExtra("receiveAddress");
        // This extra must be present, because the loop below iterates it without a null check.
        // Each item's id is kept and the counts are summed into num.
        chooseCommodity = (List<Data>) getIntent().getSerializableExtra("chooseCommodity");
        remark = getIntent().getStringExtra("remark");
        realPrice = getIntent().getStringExtra("realPrice");
        for (Data datum:chooseCommodity){
            ids.add(datum.id);
            // Parses the running total and the item's num and adds them, so items with num "2" and
            // "3" give "2" and then "5"; a num that is not an integer throws NumberFormatException
            // here.
            num = String.valueOf((num == null ? 0 : Integer.parseInt(num)) + Integer.parseInt(datum.num));
        }


        // The two listeners keep the checkboxes from both being checked: checking one unchecks the
        // other, but unchecking one leaves the other alone, so both can end up unchecked.
        mIsAlipayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mIsWechatCb.setChecked(false);
                }
            }
        });
        mIsWechatCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mIsAlipayCb.setChecked(false);
                }
            }
        });

    }
    @OnClick({R.id.m_back_iv, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.tvPay:
                // A request starts only when exactly one box is checked; with neither checked the
                // click does nothing.
                boolean alipayChecked = mIsAlipayCb.isChecked();
                boolean wechatChecked = mIsWechatCb.isChecked();
                if (alipayChecked&&!wechatChecked){
                    requestAliPay();
                }
                if (!alipayChecked&&wechatChecked){
                    requestWeChatPay();
                }

                break;
        }
    }

    /**
     * Posts the order to the cart WeChat pay endpoint and turns the signed fields of the reply
     * into a PayReq that the WeChat SDK sends to the WeChat app.
     */
    private void requestWeChatPay() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.receiveName = receiverName;
        paramInfo.receivePhone = receiverPhone;
        paramInfo.location = receiveAddress;
        // totalPrice goes out as the constant "0" in both pay requests, next to realPrice from the
        // intent.
        paramInfo.totalPrice ="0";
        paramInfo.totalNum = num;
        paramInfo.memberCode = Global.memberCode;
        paramInfo.ids = ids;
        paramInfo.realPrice = realPrice;
        paramInfo.remark = remark;

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestWeChatPay(NetWorkManager.getRequest().requestWeChatPayForCar(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(ShoppingCarPayOrderActivity.this,"微信支付："+JSON.toJSONString(responseBean.data));
                // The reply data is read as WeChatPayBean here, while the Alipay path reads its
                // reply data as Data.
                WeChatPayBean.WeChatPayData payBean = ((WeChatPayBean) responseBean.data).data;

                // Any exception here is printed and shown in a toast; loading is already hidden.
                try {
                    // The SDK is registered with Global.APP_ID, whereas req.appId is taken from
                    // the server reply.
                    IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), Global.APP_ID);
                    api.registerApp(Global.APP_ID);
                    PayReq req = new PayReq();
                    req.appId = payBean.appId;
                    req.nonceStr = payBean.nonceStr;
                    req.packageValue = payBean.packageMsg;
                    req.partnerId = payBean.partnerId;
                    req.prepayId = payBean.prepayId;
                    req.sign = payBean.sign;
                    req.timeStamp = payBean.timeStamp;
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("微信支付失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
                LogUtil.d(ShoppingCarPayOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
                // A "401" code also calls showTip after the toast; every other code only shows the
                // toast and logs.
                if(code.equals("401")){
                    showTip();
                }
                LogUtil.d(ShoppingCarPayOrderActivity.this, "请求失败");
            }
        });

    }

    /**
     * Posts the same order fields to the cart Alipay endpoint; the reply's orderStr is handed to
     * PayTask only if the Alipay app is installed, otherwise a toast asks the user to install it.
     */
    private void requestAliPay() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.receiveName = receiverName;
        paramInfo.receivePhone = receiverPhone;
        paramInfo.location = receiveAddress;
        paramInfo.totalPrice ="0";
        paramInfo.totalNum = num;
        paramInfo.memberCode = Global.memberCode;
        paramInfo.ids = ids;
        paramInfo.realPrice = realPrice;
        paramInfo.remark = remark;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAliPayForCar(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(ShoppingCarPayOrderActivity.this,"支付宝支付："+JSON.toJSONString(responseBean.data));
                if (IsInstallWeChatOrAliPay.checkAliPayInstalled(ShoppingCarPayOrderActivity.this)) {
                    Data data = (Data) responseBean.data;
                    // 订单信息
                    final String orderInfo = data.orderStr;
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, which is why it runs on its
                            // own thread; the result map is sent to mHandler instead of touching
                            // views from this thread.
                            PayTask alipay = new PayTask(ShoppingCarPayOrderActivity.this);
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
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
                LogUtil.d(ShoppingCarPayOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
                if(code.equals("401")){
                    showTip();
                }
                LogUtil.d(ShoppingCarPayOrderActivity.this, "请求失败");
            }
        });
    }

    /**
     * Created during construction of the activity on the main thread, so messages sent from
     * payThread are handled on that thread, where toasts, dialogs and finish are called.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.d(ShoppingCarPayOrderActivity.this, "PayResult:" + JSON.toJSONString(payResult));
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort("支付成功");
                        // Posts the string under the "FINISH_CONFIRM_DETAIL" tag to RxBus
                        // subscribers before this screen finishes.
                        RxBus.get().post("FINISH_CONFIRM_DETAIL", "Finish_Confirm_Detail");
                        ShoppingCarPayOrderActivity.this.finish();
                    } else {
                        showAlert(ShoppingCarPayOrderActivity.this, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows info in a dialog whose single confirm button just dismisses it; this form passes no
     * dismiss listener.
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
}
