package com.norravio.xibaoshangcheng.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.personal.baseutils.utils.Utils;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

/**
 * 成为合伙人: after the partner agreement is accepted, the member applies with a name and a phone.
 */
public class BecomePartnerActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;

    @Override
    public int setLayout() {
        return R.layout.activity_become_partner;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mRootCl.setBackgroundColor(getResources().getColor(R.color.yellow_FFFFE7));
        mTitleTv.setText("成为合伙人");
    }

    @OnClick({R.id.m_back_iv, R.id.m_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_commit_tv:
                String name = mNameEt.getText().toString().trim();
                String phone = mPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入姓名");
                } else if (!Utils.isMobile(phone)) {
                    ToastUtil.showShort("手机号格式不正确！");
                } else {
                    requestBecomePartner(name, phone);
                }
                break;
        }
    }

    private void requestBecomePartner(String name, String phone) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        paramInfo.receiveName = name;
        paramInfo.receivePhone = phone;
        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestBecomePartner(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(BecomePartnerActivity.this, "申请合伙人成功");
                ToastUtil.showShort("申请已提交");
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.showShortForNet(error);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                } else {
                    ToastUtil.showShortForNet(msg);
                }
            }
        });
    }
}
