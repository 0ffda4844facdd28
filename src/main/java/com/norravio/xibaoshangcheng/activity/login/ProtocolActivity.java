package com.norravio.xibaoshangcheng.activity.login;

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
import com.norravio.xibaoshangcheng.utils.ToastUtil;
import com.zzhoujay.richtext.RichText;

/**
 * 用户协议：started from the login screen and from the Mine tab, shows the agreement text that
 * requestAboutAndProtocol gives for systemId "1".
 */
public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_protocol_tv)
    TextView mProtocolTv;

    @Override
    public int setLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("用户协议");
    }

    @Override
    public void initData() {
        requestProtocol();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }

    private void requestProtocol() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.systemId = "1";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAboutAndProtocol(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(ProtocolActivity.this, "请求成功" + JSON.toJSONString(bean));
                Data data = (Data) bean.data;
                if (data != null && mProtocolTv != null) {
                    RichText.from(data.propertyValue).into(mProtocolTv);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.showShortForNet(message);
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                } else {
                    ToastUtil.showShortForNet(message);
                }
            }
        });
    }
}
