/*
 * Takes the member's free-text feedback and submits it together with Global.memberCode, and blank
 * input is refused with a toast before any request is made. The request opens the loading view,
 * and each of its three callbacks closes it. Success thanks the member and finishes the screen; a
 * failure or a non-401 server code toasts the message; a 401 code calls showTip() instead.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 意见反馈: the member's words go to the server.
 */
public class FedBackActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_content_et)
    EditText mContentEt;

    /**
     * Layout resource id supplied to BaseActivity for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_fed_back;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mRootCl.setBackgroundColor(getResources().getColor(R.color.yellow_FFFFE7));
        mTitleTv.setText("意见反馈");
    }

    /**
     * Back and submit share this handler and are told apart by view id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_commit_tv:
                // Trimmed first, so text made only of spaces or line breaks counts as empty and is
                // rejected.
                String detail = mContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.showShort("请输入反馈内容");
                } else {
                    requestFeedBack(detail);
                }
                break;
        }
    }

    private void requestFeedBack(String detail) {
        // Every callback below calls hideLoading, so the indicator opened here closes on all three
        // outcomes.
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        paramInfo.detail = detail;
        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestFeedBack(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(FedBackActivity.this, "反馈成功");
                ToastUtil.showShort("提交成功，感谢您的反馈");
                // The screen closes only after the server accepts the feedback; on any other
                // outcome the typed text stays for another try.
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
                // A 401 code is routed to showTip() and its message is not toasted.
                if (code.equals("401")) {
                    showTip();
                } else {
                    ToastUtil.showShortForNet(msg);
                }
            }
        });
    }
}
