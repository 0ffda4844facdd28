/*
 * Builds the checkout screen from the selected cart goods passed in the intent. It groups the
 * goods into merchant header rows for the list and shows the sum of price times quantity. It loads
 * the member's first receiving address, which the user can replace from ReceiveAddressActivity.
 * When any good is weighed, the pay button submits the order directly and closes the screen.
 * Otherwise it hands the address, remark, goods and formatted price to
 * ShoppingCarPayOrderActivity.
 */
package com.norravio.xibaoshangcheng.activity.shoppingcar;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.mine.ReceiveAddressActivity;
import com.norravio.xibaoshangcheng.adapter.OrderCommodityAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettleActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so that only the address picker's result replaces the current
     * address.
     */
    private static final int REQUEST_SELECT_ADDRESS_CODE = 1000;
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    AppCompatImageView mRightIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.rvCommodity)
    RecyclerView rvCommodity;
    @BindView(R.id.m_receiver_name_tv)
    TextView mReceiverNameTv;
    @BindView(R.id.m_receiver_phone_tv)
    TextView mReceiverPhoneTv;
    @BindView(R.id.m_receiver_address_tv)
    TextView mReceiverAddressTv;
    @BindView(R.id.tvPrepaymentPrice)
    TextView tvPrepaymentPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.etRemark)
    EditText etRemark;


    private List<Data> items = new ArrayList<>();
    /**
     * The selected goods, taken from the "chooseCommodity" extra; they supply the prices, the ids
     * sent with a weighed order and the extra passed to the pay screen.
     */
    private List<Data> chooseCommodity = new ArrayList<>();
    /**
     * Rows given to the adapter: type "0" rows are merchant headers and type "1" rows are the
     * goods themselves.
     */
    private List<Data> list = new ArrayList<>();

    private OrderCommodityAdapter mOrderCommodityAdapter;
    /**
     * Stays null until an address is loaded or picked; the pay button refuses to continue while it
     * is null.
     */
    private Data mAddressData;
    private String mReceiverName;
    private String mReceiverPhone;
    private String mReceiveAddress;
    private String mRemark;
    private String mTotalPrice;
    /**
     * True when at least one chosen good has isWeigh "1". It picks both the button label and the
     * submission path.
     */
    private boolean isWeight;


    List<String> ids = new ArrayList<>();
    List<String> produceIds = new ArrayList<>();
    int totalNum = 0;
    double totalPrice = 0;
    private double prepaymentPrice = 0;

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("确认订单");

        items = (List<Data>) getIntent().getSerializableExtra("items");
        // The "chooseCommodity" extra must be present: a null list makes the grouping loop below
        // throw.
        chooseCommodity = (List<Data>) getIntent().getSerializableExtra("chooseCommodity");

        String code = "";
        // An item with a non-empty merchantCode other than the previous item's gets a type "0"
        // header row carrying its merchantName just before it, so one store's items share one
        // header. Other items are appended as plain type "1" rows with no header.
        for (int i = 0; i < chooseCommodity.size(); i++) {
            if (!"".equals(chooseCommodity.get(i).merchantCode) && !code.equals(chooseCommodity.get(i).merchantCode)) {
                Data data = new Data();
                data.type = "0";
                data.merchantName = chooseCommodity.get(i).merchantName;
                list.add(data);

                chooseCommodity.get(i).type = "1";
                list.add(chooseCommodity.get(i));

                // Only consecutive goods are grouped. For merchant codes A, A, B, A the rows are
                // header A, A, A, header B, B, header A, A.
                code = chooseCommodity.get(i).merchantCode;
            } else {
                chooseCommodity.get(i).type = "1";
                list.add(chooseCommodity.get(i));
            }
        }

        for (Data data : list) {
            if (data.type.equals("1")) {
                ids.add(data.id);
                // num must be an integer string and salePrice a decimal string, or the parse
                // throws NumberFormatException and initView fails.
                totalNum += Integer.parseInt(data.num);
                totalPrice += Double.parseDouble(data.salePrice) * Integer.parseInt(data.num);
            }
        }

        // Sums price times quantity over the chosen items, e.g. 2.5×3 + 1.0×2 = 9.5. The result is
        // shown as "9.50" and later sent as realPrice.
        for (Data data : chooseCommodity) {
            prepaymentPrice += Double.parseDouble(data.salePrice) * Integer.parseInt(data.num);
            produceIds.add(data.id);
        }

        // Stops at the first weighed good. An empty selection leaves isWeight false, so the button
        // reads as payment.
        for (int i = 0; i < chooseCommodity.size(); i++) {
            if ("1".equals(chooseCommodity.get(i).isWeigh)) {
                isWeight = true;
                break;
            } else {
                isWeight = false;
            }
        }

        if (isWeight) {
            tvPay.setText("立即下单");
        } else {
            tvPay.setText("立即付款");
        }

        // The text shown here is read back on the pay click as mTotalPrice, so the price sent
        // onward is this two-decimal string.
        tvPrepaymentPrice.setText(ConstantUtil.setFormat("0.00", String.valueOf(prepaymentPrice)));

        mOrderCommodityAdapter = new OrderCommodityAdapter(this);
        mOrderCommodityAdapter.setItem(list);
        rvCommodity.setLayoutManager(new LinearLayoutManager(this));
        rvCommodity.setAdapter(mOrderCommodityAdapter);
    }

    @Override
    public void initData() {
        requestReceiverAddress();
    }

    /**
     * 获取收货地址
     */
    private void requestReceiverAddress() {
        // Each of the three callbacks hides the loading indicator again.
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
                    // The first returned address is the default. An empty or null list leaves
                    // mAddressData null, so paying asks the user to choose an address.
                    mAddressData = data.get(0);
                    mReceiverNameTv.setText(mAddressData.receiveName);
                    mReceiverPhoneTv.setText(mAddressData.receivePhone);
                    mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(SettleActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                // Only code "401" triggers showTip(); other codes are just logged.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(SettleActivity.this, "请求失败");
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.tvPay, R.id.m_address_info_rl})
    public void onViewClicked(View view) {
        // One Intent serves both the pay-screen branch and the address-picker branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.tvPay:
                if (mAddressData == null) {
                    ToastUtil.showShort("请选择地址");
                    return;
                }

                // The values come from the views rather than mAddressData, so the address is the
                // concatenated province, city, area and location text.
                mReceiverName = mReceiverNameTv.getText().toString();
                mReceiverPhone = mReceiverPhoneTv.getText().toString();
                mReceiveAddress = mReceiverAddressTv.getText().toString();
                mRemark = etRemark.getText().toString();
                mTotalPrice = tvPrepaymentPrice.getText().toString();

                // Weighed orders are submitted from here; the others continue on the pay screen,
                // and this screen finishes right after starting it.
                if (isWeight) {
                    requestSubmitOrder();
                } else {
                    intent.setClass(this, ShoppingCarPayOrderActivity.class);
                    intent.putExtra("receiverName", mReceiverName);
                    intent.putExtra("receiverPhone", mReceiverPhone);
                    intent.putExtra("receiveAddress", mReceiveAddress);
                    intent.putExtra("chooseCommodity", (Serializable) chooseCommodity);
                    intent.putExtra("remark", mRemark);
                    intent.putExtra("realPrice", mTotalPrice);

                    startActivity(intent);
                    finish();
                }


                break;
            case R.id.m_address_info_rl:
                intent.setClass(this, ReceiveAddressActivity.class);
                intent.putExtra("from", "0");
                // The picked address comes back through onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS_CODE);
                break;
            default:
                break;
        }
    }

    private void requestSubmitOrder() {
        //有称重商品
        showLoading();
        ParamInfo info = new ParamInfo();
        info.receiveName = mReceiverName;
        info.receivePhone = mReceiverPhone;
        info.location = mReceiveAddress;
        // totalPrice is fixed at "0" here, while the displayed amount goes in realPrice.
        info.totalPrice = "0";
        info.memberCode = Global.memberCode;
        // The ids of every chosen good, gathered in initView.
        info.ids = produceIds;
        info.realPrice = mTotalPrice;
        info.remark = mRemark;

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestSubmitOrder(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(SettleActivity.this, "下单：" + JSON.toJSONString(bean.data));
                // Posts under the tag "FINISH_CONFIRM_DETAIL" so subscribers to that tag can react
                // to the placed order before this screen closes.
                RxBus.get().post("FINISH_CONFIRM_DETAIL", "Finish_Confirm_Detail");
                finish();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                // On failure the screen stays open with the message shown, so the user can press
                // the button again.
                ToastUtil.showShort(message);
                LogUtil.d(SettleActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShort(message);
                LogUtil.d(SettleActivity.this, "请求失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Any returned intent for this request replaces the address,
        // and it must carry a Data "address" extra or the setText calls throw.
        if (data != null && requestCode == REQUEST_SELECT_ADDRESS_CODE) {
            mAddressData = (Data) data.getSerializableExtra("address");
            mReceiverNameTv.setText(mAddressData.receiveName);
            mReceiverPhoneTv.setText(mAddressData.receivePhone);
            mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
        }
    }

    @Override
    public int setLayout() {
        // The layout whose views the binding class looks up by id.
        return R.layout.activity_settle;
    }
}
