/*
 * Shows an order confirmation screen for one product. It reads the product id, count, spec code,
 * unit and three option strings from the launching Intent, then loads the default receiving
 * address and the product detail from the server to fill in store, image, name, unit price and
 * totals. The detail is fetched by id first, and only a successful reply starts a second fetch by
 * spec code, which overwrites the same views. Tapping pay either opens PayOrderActivity with the
 * receiver, remark and price values, or, for a weigh-appointment product not yet weighed, submits
 * the order directly. Tapping the address block opens address selection, and its result replaces
 * the shown address.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.mine.ReceiveAddressActivity;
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

/**
 * @des 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.m_right_iv)
    AppCompatImageView mRightIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * The receiver name, phone and address views are also read back at pay time, so whatever they
     * display is exactly what gets passed on or submitted.
     */
    @BindView(R.id.m_receiver_name_tv)
    TextView mReceiverNameTv;
    @BindView(R.id.m_receiver_phone_tv)
    TextView mReceiverPhoneTv;
    @BindView(R.id.m_receiver_address_tv)
    TextView mReceiverAddressTv;
    @BindView(R.id.m_store_name_tv)
    TextView mStoreNameTv;
    @BindView(R.id.m_goods_pic_iv)
    ImageView mGoodsPicIv;
    @BindView(R.id.m_goods_name_tv)
    TextView mGoodsNameTv;
    /**
     * Shows the unit sale price string as received, or "0.00" when the server sends none.
     */
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_address_info_rl)
    RelativeLayout mAddressInfoRl;
    /**
     * Product id from the "id" extra; it is the key of the first detail request.
     */
    private String id;
    /**
     * Purchase count kept as a string. It is parsed with Double.parseDouble for the totals and
     * forwarded unchanged as "num" or totalNum, so a non-numeric value throws
     * NumberFormatException in the price step.
     */
    private String count;
    /**
     * Result of the by-id detail request; it stays null until that reply arrives. Its id, not the
     * spec-level one, is what pay and submit send.
     */
    private Data mProductDetailData;
    /**
     * Result of the by-spec request. It overwrites the displayed fields and isWeigh/weighed, but
     * the submitted product id still comes from mProductDetailData.
     */
    private Data mData;
    /**
     * Set from the first entry of the address list or from the address screen's result; while it
     * is null, tapping pay only shows a toast.
     */
    private Data mAddressData;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvPrepaymentPrice)
    TextView tvPrepaymentPrice;
    /**
     * Holds the formatted total; its text is read back as realPrice when pay is tapped.
     */
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    /**
     * The three option strings are never inspected here, only passed through to PayOrderActivity
     * or the submit request.
     */
    private String optionOne;
    private String optionTwo;
    private String optionThree;
    @BindView(R.id.tvCommodityCount)
    TextView tvCommodityCount;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.etRemark)
    EditText etRemark;
    private int mPurchaseCount;
    private List<String> ids = new ArrayList<>();
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    /**
     * "1" flags taken from whichever detail reply was handled last. Because the spec request is
     * chained after the id request, the spec values normally win; they choose both the button
     * label and the pay branch.
     */
    private String isWeigh;
    private String weighed;
    private String productSpecCode;
    /**
     * Appended to the count in tvCommodityCount, e.g. count "3" with unit "箱" gives "共3箱".
     */
    private String productUnit;
    private Double mDeduction = 0.00;
    private boolean isOverall;
    private boolean isDescaling;
    private boolean isLive;

    //请求关于与协议
    private void requestAboutAndProtocol() {
        ParamInfo info = new ParamInfo();
        info.systemId = "22";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAboutAndProtocol(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "请求成功");
                Data data = (Data) bean.data;
                if (data != null) {
                    ToastUtil.showShort(data.propertyValue);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("确认订单");
        id = getIntent().getStringExtra("id");
        count = getIntent().getStringExtra("count");
        productSpecCode = getIntent().getStringExtra("productSpecCode");
        productUnit = getIntent().getStringExtra("productUnit");
        optionOne = getIntent().getStringExtra("optionOne");
        optionTwo = getIntent().getStringExtra("optionTwo");
        optionThree = getIntent().getStringExtra("optionThree");

        // String concatenation prints a missing extra as "null", e.g. "共null件".
        tvTotalCount.setText("共" + count + "件");
        tvCommodityCount.setText("共" + count + productUnit);
    }

    @Override
    public void initData() {
        // Both requests run at the same time, each calling showLoading and hiding it in its own
        // callbacks; the address and the product are independent of each other.
        requestReceiverAddress();
        requestProductDetail();
    }

    //请求商品详情通过规格
    private void requestProductDetailBySpec() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.productSpecCode = productSpecCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestProductDetailBySpec(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "商品详情" + JSON.toJSONString(bean));
                // Overwrites store, image, name, label and prices with spec-level values;
                // tvDescription is left untouched, so the by-id description stays.
                mData = (Data) bean.data;
                if (mData != null) {
                    ids.add(mData.id);
                    mStoreNameTv.setText(mData.merchantName);
                    Glide.with(ConfirmOrderActivity.this).load(mData.productLogo).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(mGoodsPicIv);
                    mGoodsNameTv.setText(mData.productName);
                    isWeigh = mData.isWeigh;
                    weighed = mData.weighed;
                    // Label rule: a weigh-appointment product that is not yet weighed reads "立即下单"
                    // (order only), and every other case reads "立即支付" (pay now).
                    if ("1".equals(isWeigh)) {  //约磅商品
                        if ("1".equals(weighed)) {  //已约磅
                            tvPay.setText("立即支付");
                        } else {    //未约磅
                            tvPay.setText("立即下单");
                        }
                    } else {
                        tvPay.setText("立即支付");
                    }
                    if (TextUtils.isEmpty(mData.salePrice)) {
                        mPriceTv.setText("0.00");
                        tvTotalPrice.setText("0.00");
                        tvPrepaymentPrice.setText("0.00");
                    } else {
                        mPriceTv.setText(mData.salePrice);
                        // Example: salePrice "12.5" and count "3" give 37.5, passed as "37.5" to
                        // ConstantUtil.setFormat with the "0.00" pattern.
                        tvTotalPrice.setText(ConstantUtil.setFormat("0.00", String.valueOf(Double.parseDouble(mData.salePrice) * Double.parseDouble(count))));
                        // The prepayment is computed with the same product, so it always shows the
                        // same value as the total.
                        tvPrepaymentPrice.setText(ConstantUtil.setFormat("0.00", String.valueOf(Double.parseDouble(mData.salePrice) * (Double.parseDouble(count)))));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                // A "401" code calls showTip; any other code is only logged.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }
        });
    }

    //请求收货地址
    private void requestReceiverAddress() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestReceiverAddress(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                List<Data> data = (List<Data>) bean.data;
                if (data != null && data.size() > 0) {
                    mAddressData = data.get(0);
                    mReceiverNameTv.setText(mAddressData.receiveName);
                    mReceiverPhoneTv.setText(mAddressData.receivePhone);
                    // The parts are joined without separators, province + city + area + location.
                    mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }
        });
    }

    //商品详情
    private void requestProductDetail() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.id = id;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestProductDetail(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "商品详情" + JSON.toJSONString(bean));
                mProductDetailData = (Data) bean.data;
                if (mProductDetailData != null) {
                    ids.add(mProductDetailData.id);
                    mStoreNameTv.setText(mProductDetailData.merchantName);
                    Glide.with(ConfirmOrderActivity.this).load(mProductDetailData.productLogo).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(mGoodsPicIv);
                    mGoodsNameTv.setText(mProductDetailData.productName);
                    isWeigh = mProductDetailData.isWeigh;
                    weighed = mProductDetailData.weighed;
                    if ("1".equals(isWeigh)) {  //约磅商品
                        if ("1".equals(weighed)) {  //已约磅
                            tvPay.setText("立即支付");
                        } else {    //未约磅
                            tvPay.setText("立即下单");
                        }
                    } else {
                        tvPay.setText("立即支付");
                    }
                    if (TextUtils.isEmpty(mProductDetailData.salePrice)) {
                        mPriceTv.setText("0.00");
                        tvTotalPrice.setText("0.00");
                        tvPrepaymentPrice.setText("0.00");
                    } else {
                        mPriceTv.setText(mProductDetailData.salePrice);
                        tvTotalPrice.setText(ConstantUtil.setFormat("0.00", String.valueOf(Double.parseDouble(mProductDetailData.salePrice) * Double.parseDouble(count))));
                        tvPrepaymentPrice.setText(ConstantUtil.setFormat("0.00", String.valueOf(Double.parseDouble(mProductDetailData.salePrice) * (Double.parseDouble(count)))));
                    }
                    // Only the by-id reply fills the description.
                    tvDescription.setText(mProductDetailData.describes);
                }

                // Runs on every successful reply, even when the data is null, so the spec-level
                // detail can still fill the screen.
                requestProductDetailBySpec();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.tvPay, R.id.m_address_info_rl})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.tvPay:
                // Nothing is submitted before the product detail has come.
                if (mProductDetailData == null) {
                    return;
                }
                if (mAddressData == null) {
                    ToastUtil.showShort("请选择地址");
                } else {
                    // Values are copied into fields because requestSubmitOrder reads these fields
                    // rather than taking parameters.
                    mReceiverName = mReceiverNameTv.getText().toString();
                    mReceiverPhone = mReceiverPhoneTv.getText().toString();
                    mReceiveAddress = mReceiverAddressTv.getText().toString();
                    mRemark = etRemark.getText().toString();
                    mTotalPrice = tvTotalPrice.getText().toString();

                    // Branch rule: weighed or non-weigh products go on to payment, while a weigh
                    // product that is not yet weighed places the order without paying.
                    if ("1".equals(isWeigh)) {  //约磅商品
                        if ("1".equals(weighed)) {  //已约磅
                            intent.setClass(this, PayOrderActivity.class);
                            intent.putExtra("receiverName", mReceiverName);
                            intent.putExtra("receiverPhone", mReceiverPhone);
                            intent.putExtra("receiveAddress", mReceiveAddress);
                            intent.putExtra("remark", mRemark);
                            // The id sent is from the by-id reply, even when the spec reply showed
                            // different data.
                            intent.putExtra("id", mProductDetailData.id);
                            intent.putExtra("num", count);
                            intent.putExtra("realPrice", mTotalPrice);
                            intent.putExtra("optionOne", optionOne);
                            intent.putExtra("optionTwo", optionTwo);
                            intent.putExtra("optionThree", optionThree);
                            // Marks the caller for PayOrderActivity as the commodity detail flow.
                            intent.putExtra("from", "commodityDetail");
                            intent.putExtra("productSpecCode", productSpecCode);
                            startActivity(intent);
                            // Closing after starting the pay screen keeps this screen out of the
                            // back stack.
                            finish();
                        } else {    //未约磅
                            // Sends the order straight to the server; no pay screen is opened for
                            // this case.
                            requestSubmitOrder();
                        }
                    } else {   //定磅、非约磅
                        intent.setClass(this, PayOrderActivity.class);
                        intent.putExtra("receiverName", mReceiverName);
                        intent.putExtra("receiverPhone", mReceiverPhone);
                        intent.putExtra("receiveAddress", mReceiveAddress);
                        intent.putExtra("remark", mRemark);
                        intent.putExtra("id", mProductDetailData.id);
                        intent.putExtra("num", count);
                        intent.putExtra("realPrice", mTotalPrice);
                        intent.putExtra("optionOne", optionOne);
                        intent.putExtra("optionTwo", optionTwo);
                        intent.putExtra("optionThree", optionThree);
                        intent.putExtra("from", "commodityDetail");
                        intent.putExtra("productSpecCode", productSpecCode);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.m_address_info_rl:
                intent.setClass(this, ReceiveAddressActivity.class);
                // Passes "from" = "0" to the address screen, whose chosen address returns under
                // REQUEST_SELECT_ADDRESS_CODE.
                intent.putExtra("from", "0");
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS_CODE);
                break;
        }
    }

    //提交订单
    private void requestSubmitOrder() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        info.receiveName = mReceiverName;
        info.receivePhone = mReceiverPhone;
        info.location = mReceiveAddress;
        info.totalPrice = "0";
        info.totalNum = count;
        info.memberCode = Global.memberCode;
        info.realPrice = mTotalPrice;
        info.optionOne = optionOne;
        info.optionTwo = optionTwo;
        info.optionThree = optionThree;
        info.productId = mProductDetailData.id;
        info.productSpecCode = productSpecCode;
        info.remark = mRemark;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestSubmitOrder(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(ConfirmOrderActivity.this, "下单：" + JSON.toJSONString(bean.data));
                // Posts the "FINISH_CONFIRM_DETAIL" tag on RxBus for any subscriber that listens
                // for it, then closes this screen.
                RxBus.get().post("FINISH_CONFIRM_DETAIL", "Finish_Confirm_Detail");
                finish();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                // Failures show the server message to the user instead of only logging it.
                ToastUtil.showShort(message);
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShort(message);
                LogUtil.d(ConfirmOrderActivity.this, "请求失败");
            }
        });
    }

    /**
     * Snapshot of the receiver, remark and total taken at pay click, shared between onViewClicked
     * and requestSubmitOrder.
     */
    private String mReceiverName;
    private String mReceiverPhone;
    private String mReceiveAddress;
    private String mRemark;
    private String mTotalPrice;

    private static final int REQUEST_ORDER_PROTOCOL_CODE = 2000;
    private static final int RESULT_ORDER_PROTOCOL_CODE = 1000;

    /**
     * Request code for the address screen; the selection is accepted only when it returns result
     * code 1000.
     */
    private static final int REQUEST_SELECT_ADDRESS_CODE = 200;
    private static final int RESULT_SELECT_ADDRESS_CODE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_SELECT_ADDRESS_CODE) {
                if (resultCode == RESULT_SELECT_ADDRESS_CODE) {
                    mAddressData = (Data) data.getSerializableExtra("address");
                    mReceiverNameTv.setText(mAddressData.receiveName);
                    mReceiverPhoneTv.setText(mAddressData.receivePhone);
                    mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
                }
            }
        }
    }
}
