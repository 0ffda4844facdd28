/*
 * Shows one order's detail: receiver, the list of items, total price, order number, creation time
 * and remark. initView reads the "from" and "orderNumber" extras. initData uses "from" to choose
 * which bottom buttons show, then loads the detail by order number if one was given. A successful
 * load fills the views and keeps the order's id, product code and number for the confirm button.
 * That button either posts a receipt confirmation or opens the evaluation screen, depending on
 * "from". A confirmed receipt broadcasts a refresh event over RxBus and closes the screen.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.norravio.xibaoshangcheng.adapter.DetailCommodityAdapter;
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

import java.util.List;

public class WaitDeliverOrderDetailActivity extends BaseActivity {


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
    @BindView(R.id.m_receiver_name_tv)
    TextView mReceiverNameTv;
    @BindView(R.id.m_receiver_phone_tv)
    TextView mReceiverPhoneTv;
    @BindView(R.id.m_receiver_address_tv)
    TextView mReceiverAddressTv;
    @BindView(R.id.m_address_info_rl)
    RelativeLayout mAddressInfoRl;
    @BindView(R.id.ivCommodityPic)
    ImageView ivCommodityPic;
    @BindView(R.id.tvCommodityName)
    TextView tvCommodityName;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvCommodityCount)
    TextView tvCommodityCount;
    @BindView(R.id.rvCommodity)
    RecyclerView rvCommodity;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.m_bottom_rl)
    RelativeLayout mBottomRl;
    @BindView(R.id.m_cancel_order_tv)
    TextView mCancelOrderTv;
    @BindView(R.id.m_confirm_receive_tv)
    TextView mConfirmReceiveTv;


    private static final int REQUEST_ADDRESS_CODE = 100;
    private static final int RESULT_ADDRESS_CODE = 2000;

    /**
     * Filled by requestReceiverAddress with the first address the server returns.
     */
    private Data mAddressData;


    /**
     * "from" selects the bottom-bar layout and the confirm button's action. The code recognises
     * only "3", "4" and "5".
     */
    private String from;
    private String orderNumber;
    /**
     * Copied from the loaded order detail. They stay null until requestOrderDetail succeeds, and
     * the confirm button reads them.
     */
    private String mProductCode,mOrderNumber,mId;

    @Override
    public int setLayout() {
        return R.layout.activity_wait_deliver_order_detail;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("订单详情");
        // Both extras are read here because initData branches on them, so initView has to run
        // before initData.
        from = getIntent().getStringExtra("from");
        orderNumber = getIntent().getStringExtra("orderNumber");
        // OR-ing adds strike-through and keeps the paint flags already set.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
    }

    @Override
    public void initData() {
        // "3" hides the whole bottom bar. "4" hides only cancel, leaving confirm receipt. "5"
        // hides cancel and relabels confirm as going to evaluation. A null or any other value
        // leaves both buttons as the layout defines them.
        if (from != null){
            if (from.equals("3")){
                mBottomRl.setVisibility(View.GONE);
                mCancelOrderTv.setVisibility(View.GONE);
            }else if (from.equals("4")){
                mCancelOrderTv.setVisibility(View.GONE);
            }else if (from.equals("5")){
                mCancelOrderTv.setVisibility(View.GONE);
                mConfirmReceiveTv.setText("去评价");
            }
        }
        // Without an order number no request is made, and the views keep their layout contents.
        if (orderNumber != null) {
            requestOrderDetail();
        }
    }

    /**
     * Only the first address in the list is used. A null or empty list leaves the address views
     * and mAddressData unchanged.
     */
    private void requestReceiverAddress(){
        showLoading();
        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        HttpRequestUtil.httpRequestForList(NetWorkManager.getInstance().getRequest().requestReceiverAddress(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean param) {
                hideLoading();
                List<Data> list = (List<Data>) param.data;
                if (list != null && list.size() > 0) {
                    mAddressData = list.get(0);
                    mReceiverNameTv.setText(mAddressData.receiveName);
                    mReceiverPhoneTv.setText(mAddressData.receivePhone);
                    mReceiverAddressTv.setText(mAddressData.provinceName + mAddressData.cityName + mAddressData.areaName + mAddressData.location);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                // A "401" code additionally calls showTip. All other codes are only logged.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "请求失败");
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "请求失败");
            }
        });
    }


    //请求订单详情
    private void requestOrderDetail(){
        showLoading();
        ParamInfo info = new ParamInfo();
        info.orderNumber = orderNumber;
        // Unlike the address request, this one expects param.data to be a single Data object, not
        // a list.
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestOrderDetail(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean param) {
                hideLoading();
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "订单详情：" + JSON.toJSONString(param.data));
                Data data = (Data) param.data;
                // If data is null, the three saved fields stay null, and a later confirm sends a
                // null id.
                if (data != null){
                    mProductCode = data.productCode;
                    mOrderNumber = data.orderNumber;
                    mId = data.id;
                    showDoneOrderData(data);
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "请求失败");
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "请求失败");
            }
        });
    }

    private void showDoneOrderData(Data data){
        mReceiverNameTv.setText(data.receiveName);
        mReceiverPhoneTv.setText(data.receivePhone);
        // The four address parts are joined with no separator between them.
        mReceiverAddressTv.setText(data.provinceName + data.cityName + data.areaName + data.location);
        // Each load builds a new adapter and layout manager, filled from the order's orderDetails
        // list.
        DetailCommodityAdapter commodityAdapter = new DetailCommodityAdapter(this);
        commodityAdapter.setItems(data.orderDetails);
        rvCommodity.setLayoutManager(new LinearLayoutManager(this));
        rvCommodity.setAdapter(commodityAdapter);
        tvTotalPrice.setText(data.realPrice);
        if (data.remark != null && !TextUtils.isEmpty(data.remark)){
            tvRemark.setText(data.remark);
        }else {
            tvRemark.setText("暂无备注");
        }
        tvOrderNumber.setText(data.orderNumber);
        // createDt is parsed as a long and divided by 1000 using integer division before
        // formatting. For example, "90500" becomes 90, and "90" is passed to convertDate. A null
        // or non-numeric createDt makes parseLong throw NumberFormatException.
        tvCreateTime.setText(ConstantUtil.convertDate(Long.parseLong(data.createDt)/1000+"","yyyy-MM-dd HH:mm:ss"));
    }

    @OnClick({R.id.m_back_iv, R.id.m_confirm_receive_tv, R.id.m_copy_tv})
    public void onViewClicked(View view) {
        // Built on every click, but only the "5" branch of the confirm case uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_confirm_receive_tv:
                // With "4", the loaded order's id is sent as the receipt id. With "5",
                // the codes from the loaded detail are passed on, and they are null if the detail
                // has not arrived yet. Other values do nothing.
                if (from != null){
                    if (from.equals("4")){
                        requestConfirmReceipt(mId);
                    }else if (from.equals("5")){
                        intent.setClass(WaitDeliverOrderDetailActivity.this, EvaluationActivity.class);
                        intent.putExtra("productCode",mProductCode);
                        intent.putExtra("orderNumber",mOrderNumber);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.m_copy_tv:
                // Copies whatever tvOrderNumber shows at that moment, which is the layout text
                // until the detail has loaded.
                ConstantUtil.copy(this,tvOrderNumber.getText().toString());
                ToastUtil.showShort("复制成功");
                break;
        }
    }

    //确认收货
    private void requestConfirmReceipt(String id) {
        showLoading();
        ParamInfo info = new ParamInfo();
        // The same status value "3" is sent on every confirmation.
        info.orderStatus = "3";
        // The order id is sent together with the current member code.
        info.id = id;
        info.memberCode = Global.memberCode;
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestConfirmReceipt(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean param) {
                hideLoading();
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "确认收货");
                ToastUtil.showShort("已确认收货");
                // Subscribers to the "REFRESH_WAIT_RECEIVE" tag get the event before this screen
                // closes. On failure the screen stays open.
                RxBus.get().post("REFRESH_WAIT_RECEIVE", "Refresh_Wait_Receive");
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "请求失败");
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(WaitDeliverOrderDetailActivity.this, "请求失败");
            }
        });
    }
}
