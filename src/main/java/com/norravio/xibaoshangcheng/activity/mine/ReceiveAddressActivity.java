/*
 * Lists the member's receiving addresses in a RecyclerView and lets the member add one through an
 * inline form. initData fetches the list, and each fetch clears items and refills it from the
 * response before redrawing the adapter. Saving a new address posts the form, then clears and
 * hides it and fetches again. A row tap either does nothing or returns items.get(position),
 * depending on the "from" extra read in initView. Both requests open the loading view and close it
 * in every callback.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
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
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.ReceiveAddressAdapter;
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
 * The member's receiving addresses, with a form to add one (opened by 新增地址). "from" = "1" only manages them;
 * "from" = "0" picks one and returns it with result 1000; without "from" a pick returns 2000. The
 * picked address is handed back as Serializable Data under "address".
 */
public class ReceiveAddressActivity extends BaseActivity {

    /**
     * Result code for a pick made with "from" equal to "0".
     */
    private static final int RESULT_SELECT_ADDRESS_CODE = 1000;
    /**
     * Result code for a pick in every other non-managing mode, including when "from" is absent and
     * so null.
     */
    private static final int RESULT_ADDRESS_CODE = 2000;

    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.m_address_rv)
    RecyclerView mAddressRv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_province_et)
    EditText mProvinceEt;
    @BindView(R.id.m_city_et)
    EditText mCityEt;
    @BindView(R.id.m_area_et)
    EditText mAreaEt;
    @BindView(R.id.m_location_et)
    EditText mLocationEt;

    /**
     * Set once in initView; null when the caller passes no "from" extra, which leads to the 2000
     * branch.
     */
    private String from;
    /**
     * Mutated in place and never reassigned; row taps index into it, so it must match what the
     * adapter shows.
     */
    private List<Data> items = new ArrayList<>();
    private ReceiveAddressAdapter mAddressAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_receive_address;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        from = getIntent().getStringExtra("from");
        // Only "1" gives the management title; null and any other value read as selection.
        mTitleTv.setText("1".equals(from) ? "地址管理" : "选择收货地址");
        mRightTv.setText("新增地址");
        mAddressAdapter = new ReceiveAddressAdapter(this);
        mAddressAdapter.setItems(items);
        mAddressRv.setLayoutManager(new LinearLayoutManager(this));
        mAddressRv.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(new ReceiveAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Managing only lists the addresses; the other modes hand the tapped one back.
                if (!"1".equals(from)) {
                    Intent intent = new Intent();
                    intent.putExtra("address", items.get(position));
                    // For example, with from = null, "0".equals(null) is false, so the result is
                    // 2000.
                    setResult("0".equals(from) ? RESULT_SELECT_ADDRESS_CODE : RESULT_ADDRESS_CODE, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The list is fetched here and again after every successful save.
        requestReceiverAddress();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.m_save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The right-hand title button only toggles the add form; nothing is sent until
                // save.
                mAddLl.setVisibility(mAddLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.m_save_tv:
                // Only name, phone and detail address are required; province, city and area may be
                // blank and are then sent as empty strings.
                if (TextUtils.isEmpty(text(mNameEt)) || TextUtils.isEmpty(text(mPhoneEt)) || TextUtils.isEmpty(text(mLocationEt))) {
                    ToastUtil.showShort("请填写收货人、手机号和详细地址");
                } else {
                    requestAddAddress();
                }
                break;
        }
    }

    /**
     * Trimmed text of a field, so whitespace-only entries count as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void requestReceiverAddress() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        HttpRequestUtil.httpRequestForList(NetWorkManager.getInstance().getRequest().requestReceiverAddress(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(ReceiveAddressActivity.this, "收货地址：" + JSON.toJSONString(bean.data));
                // Clearing before adding makes each fetch replace the list rather than append to
                // it.
                items.clear();
                // The cast expects httpRequestForList to deliver a List of Data in bean.data.
                items.addAll((List<Data>) bean.data);
                mAddressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShortForNet(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                // Apart from showTip() on 401, a refused fetch only logs, leaving the previous
                // list on screen.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(ReceiveAddressActivity.this, "请求失败");
            }
        });
    }

    private void requestAddAddress() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        paramInfo.receiveName = text(mNameEt);
        paramInfo.receivePhone = text(mPhoneEt);
        paramInfo.provinceName = text(mProvinceEt);
        paramInfo.cityName = text(mCityEt);
        paramInfo.areaName = text(mAreaEt);
        paramInfo.location = text(mLocationEt);
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestAddAddress(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                ToastUtil.showShort("地址已保存");
                // The form is emptied only on success, so a failed save keeps the typed values for
                // a retry.
                mNameEt.setText("");
                mPhoneEt.setText("");
                mProvinceEt.setText("");
                mCityEt.setText("");
                mAreaEt.setText("");
                mLocationEt.setText("");
                mAddLl.setVisibility(View.GONE);
                // Refetching opens the loading view again and shows the new entry.
                requestReceiverAddress();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShortForNet(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                // Unlike the fetch, this toasts the message for every code, 401 included.
                ToastUtil.showShort(msg);
            }
        });
    }
}
