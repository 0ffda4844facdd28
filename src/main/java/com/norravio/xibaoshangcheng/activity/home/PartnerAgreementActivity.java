/*
 * Shows one of two agreement texts, chosen by the "title" intent extra, and acts on the user's
 * acceptance. initView reads and displays the title, and initData then uses that same mTitle to
 * pick a request, so initView has to run first for any text to load. Each request asks
 * requestAboutAndProtocol for a different systemId and renders the returned propertyValue as rich
 * text into mPartnerAgreementTv. The accept click branches on the title again: the partner
 * agreement opens BecomePartnerActivity, while the order agreement hands result code 1000 back to
 * the caller; both then close this screen.
 */
package com.norravio.xibaoshangcheng.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.zzhoujay.richtext.RichText;

/**
 * 合伙人协议
 */
public class PartnerAgreementActivity extends BaseActivity {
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
    @BindView(R.id.m_partnerAgreement_tv)
    TextView mPartnerAgreementTv;
    /**
     * Holds the "title" extra and decides both which text is fetched and what accepting does; it
     * is null when the extra is absent, and then no text is requested.
     */
    private String mTitle;
    /**
     * Passed as the resultCode itself, not RESULT_OK, so a caller must compare the result against
     * 1000 to know the order agreement was accepted.
     */
    private static final int RESULT_ORDER_PROTOCOL_CODE = 1000;

    @Override
    public int setLayout() {
        return R.layout.activity_partner_agreement;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mRootCl.setBackgroundColor(getResources().getColor(R.color.yellow_FFFFE7));

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        // Without the extra, the title view keeps whatever text the layout gives it.
        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }
    }

    @Override
    public void initData() {
        // Any title other than the two exact strings starts no request, so the agreement view
        // stays empty.
        if (mTitle != null) {
            if (mTitle.equals("合伙人协议")) {
                requestPartnerAgreeement();
            } else if (mTitle.equals("订单协议")) {
                requestOrderProtocol();
            }
        }
    }

    /**
     * 合伙人协议
     */
    private void requestPartnerAgreeement() {
        showLoading();
        ParamInfo info = new ParamInfo();
        // systemId "12" selects the partner agreement text; the order request differs only in
        // sending "9".
        info.systemId = "12";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAboutAndProtocol(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(PartnerAgreementActivity.this, "请求成功" + JSON.toJSONString(bean));
                // The cast assumes the payload of httpRequestForData is a single Data; only its
                // propertyValue is used.
                Data mData = (Data) bean.data;
                RichText.from(mData.propertyValue).into(mPartnerAgreementTv);
            }

            // Failure and defeat only hide the loader and log, so the user sees no message and an
            // empty text view.
            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(PartnerAgreementActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                LogUtil.d(PartnerAgreementActivity.this, "请求失败");
            }
        });
    }

    /**
     * 订单协议
     */
    private void requestOrderProtocol() {
        showLoading();
        ParamInfo info = new ParamInfo();
        // Same flow as the partner request, writing into the same text view, but with systemId
        // "9".
        info.systemId = "9";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAboutAndProtocol(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(PartnerAgreementActivity.this, "请求成功" + JSON.toJSONString(bean));
                Data mData = (Data) bean.data;
                RichText.from(mData.propertyValue).into(mPartnerAgreementTv);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(PartnerAgreementActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                LogUtil.d(PartnerAgreementActivity.this, "请求失败");
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_agreement_tv})
    public void onViewClicked(View view) {
        // Shared by both branches; for the order agreement it is an empty result intent with no
        // extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_agreement_tv:
                // Reads mTitle as set in initView; a title matching neither string makes the
                // accept click do nothing.
                if (mTitle.equals("合伙人协议")) {
                    intent.setClass(PartnerAgreementActivity.this, BecomePartnerActivity.class);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen, so backing out of
                    // BecomePartnerActivity skips the agreement.
                    finish();
                } else if (mTitle.equals("订单协议")) {
                    setResult(RESULT_ORDER_PROTOCOL_CODE, intent);
                    finish();
                }
                break;
        }
    }
}
