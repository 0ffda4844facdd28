/*
 * Screen for resetting a forgotten password. The user enters a phone number, requests a
 * verification code, types the new password twice and submits. onViewClicked checks the fields in
 * a fixed order and only then starts requestGetCode or requestResetPassword. Each of these shows a
 * loading indicator and hides it in all three callbacks. A successful code request starts a
 * once-per-second countdown on mHandler that blocks the get-code text until leftTime reaches zero,
 * and onDestroy removes that pending step.
 */
package com.norravio.xibaoshangcheng.activity.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.Utils;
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

public class ForgetPasswordActivity extends BaseActivity {

    private final static String TAG = ForgetPasswordActivity.class.getSimpleName();
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etMessageCode)
    EditText etMessageCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.cbEye)
    CheckBox cbEye;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.cbConfirmEye)
    CheckBox cbConfirmEye;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    // 获取验证码倒计时
    private int leftTime = 60;
    /**
     * This handler is created without a Looper argument, so it binds to the thread that builds the
     * activity, and runnable runs there. handleMessage adds nothing, because this class only posts
     * runnables.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Countdown step. It decrements leftTime first, so a countdown started at 60 first shows 59s.
     * While leftTime stays above 0, it reposts itself one second later and keeps the get-code text
     * grey and unclickable. At 0 it stops reposting and makes the text clickable again as a resend
     * option in the primary color.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
                leftTime--;
                if (leftTime > 0) {
                    mHandler.postDelayed(this, 1000);
                    // Null checks cover the case where the views were cleared by unbinding while a
                    // step was still queued.
                    if (tvGetCode != null) {
                        tvGetCode.setText("剩余" + leftTime + "s");
                        tvGetCode.setTextColor(Color.GRAY);
                        tvGetCode.setClickable(false);
                        tvGetCode.setFocusable(false);
                        tvGetCode.setFocusableInTouchMode(false);
                    }

                } else {
                    if (tvGetCode != null) {
                        tvGetCode.setText("重新发送");
                        tvGetCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvGetCode.setClickable(true);
                        tvGetCode.setFocusable(true);
                        tvGetCode.setFocusableInTouchMode(true);
                    }
                }


        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);

        // Makes the header background transparent and hides the divider and title; the back icon
        // is kept.
        mRootCl.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        partLine.setVisibility(View.GONE);

        mTitleTv.setVisibility(View.GONE);
        // Checked shows the new password as plain text and unchecked masks it. The cursor is then
        // moved to the end of the text.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择显示密码
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //选择隐藏密码
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                etNewPassword.setSelection(etNewPassword.getText().length());//光标跟随
            }
        });

        // Same toggle for the confirmation field; it works independently of cbEye.
        cbConfirmEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
            }
        });
    }


    @OnClick({R.id.m_back_iv, R.id.tvCommit, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.tvCommit:
                // All four inputs are trimmed, so input of only spaces counts as empty and outer
                // spaces never become part of the password.
                String newPassword = etNewPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String messageCode = etMessageCode.getText().toString().trim();
                // Checks stop at the first failure with one toast: both passwords present and
                // equal, then the phone present and valid, then a code entered. For example,
                // matching passwords with a blank phone only toast about the phone, and nothing is
                // sent.
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showShort("密码不能为空");
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showShort("新密码不能为空");
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.showShort("两次密码不一致!");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("手机号不能为空");
                } else if (!Utils.isMobile(phone)) {
                    ToastUtil.showShort("手机号格式不正确！");
                }else if(TextUtils.isEmpty(messageCode)){
                    ToastUtil.showShort("请输入验证码");
                } else {
                    // confirmPassword is not sent; it only had to equal newPassword.
                    requestResetPassword(newPassword, phone, messageCode);
                }
                break;
            case R.id.tvGetCode:
                // Only the phone is checked here. The countdown starts when the server accepts the
                // request, not on the click.
                String phone1 = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.showShort("手机号为空，请重新输入");
                } else if (!Utils.isMobile(phone1)) {
                    ToastUtil.showShort("手机号格式不正确！");
                } else {
                    requestGetCode(phone1);
                }
                break;
        }
    }

    public void requestResetPassword(String password, String phone, String code) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        // The password is sent hashed by MD5Util rather than as typed; phone and code are sent as
        // entered.
        paramInfo.pwd = MD5Util.encrypt(password);
        paramInfo.phone = phone;
        paramInfo.preauthcode = code;
        NetWorkManager.getInstance();
        // On success the screen shows a toast and closes itself. onFailure passes the error text
        // to showShortForNet, and onDefeat shows the server's message with a plain toast.
        HttpRequestUtil.httpRequest(NetWorkManager
                .getRequest()
                .requestResetPassword(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(ForgetPasswordActivity.this, "验证码：" + JSON.toJSONString(responseBean.data));
                ToastUtil.showShort("修改成功");
                finish();
            }

            @Override
            public void onFailure(String e) {
                hideLoading();
                ToastUtil.showShortForNet(e);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
            }

        });
    }

    private void requestGetCode(String phone) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.phone = phone;
        LogUtil.d("ForgetPasswordActivity", "paramInfo.phone --> " + paramInfo.phone);
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestVerifyCode(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                // leftTime is reset to 60 before posting so every accepted request counts down in
                // full. With a delay of 0, the first step runs on the next handler pass and shows
                // 59s.
                leftTime = 60;
                mHandler.postDelayed(runnable, 0);
                LogUtil.d(TAG, "请求成功");

                // data is read as a Data object and its message is shown; when data is null, no
                // toast appears.
                Data data = (Data) responseBean.data;
                if (data != null) {
                    ToastUtil.showShort(data.message);
                }
            }

            @Override
            public void onFailure(String e) {
                hideLoading();
                ToastUtil.showShortForNet(e);
                LogUtil.d(TAG, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Unlike requestResetPassword, the server message here goes through
                // showShortForNet.
                hideLoading();
                ToastUtil.showShortForNet(msg);
                LogUtil.d(TAG, "请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the pending step stops the countdown from reposting itself after the screen is
        // gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
