package com.norravio.xibaoshangcheng.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 关于我们: the text the server keeps under systemId "3".
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_about_us_tv)
    TextView mAboutUsTv;

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mRootCl.setBackgroundColor(getResources().getColor(R.color.yellow_FFFFE7));
        mTitleTv.setText("关于我们");
    }

    @Override
    public void initData() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.systemId = "3";
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestAboutAndProtocol(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                Data mData = (Data) bean.data;
                if (mAboutUsTv != null) {
                    RichText.from(mData.propertyValue).into(mAboutUsTv);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(AboutUsActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                LogUtil.d(AboutUsActivity.this, "请求失败");
            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
