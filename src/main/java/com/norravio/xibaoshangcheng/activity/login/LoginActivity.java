/*
 * Drives a phone-number sign-in screen with three modes held in `type`: password login, code login
 * and code-based registration. On start it jumps straight to MainActivity when a saved "userInfo"
 * entry exists; otherwise it wires the password-visibility toggle. Clicks go through onClick,
 * which checks the phone, password, code and agreement box by mode before calling requestLogin or
 * requestRegister, while showView switches the layout and `type` together. A successful code
 * request starts a countdown on mHandler that disables the get-code button until it reaches zero,
 * and onDestroy removes any pending tick.
 */
package com.norravio.xibaoshangcheng.activity.login;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.Utils;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.SPUtils;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_eye_cb)
    CheckBox mEyecb;
    @BindView(R.id.m_login_tv)
    TextView mLoginTv;
    @BindView(R.id.m_forget_password_tv)
    TextView mForgetPasswordTv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_get_code_tv)
    TextView mGetCodeTv;
    @BindView(R.id.m_message_code_ll)
    LinearLayout mMessageCodeLl;
    @BindView(R.id.m_password_ll)
    LinearLayout mPasswordLl;
    @BindView(R.id.m_login_password_tv)
    TextView mLoginPasswordTv;
    @BindView(R.id.m_login_code_tv)
    TextView mLoginCodeTv;
    @BindView(R.id.m_phone_ll)
    LinearLayout mPhoneLl;
    @BindView(R.id.m_message_code_et)
    EditText mMessageCodeEt;
    @BindView(R.id.m_register_now_tv)
    TextView mRegisterNowTv;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    private String mVerifyCode;

    /**
     * Seconds left in the code countdown; reset to 60 on each successful code request and
     * decremented before display, so the first value shown is 59.
     */
    int leftTime = 60;

    /**
     * Created with the no-argument constructor during field setup, so it posts to the thread that
     * built the activity (the main thread); it only schedules the countdown runnable, and
     * handleMessage adds no behaviour.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 0   默认密码登录
     * 1   验证码登录
     * 2   验证码注册
     */
    private int type = 0;

    /**
     * A non-null saved user skips the form entirely, and finish() removes this screen so Back does
     * not return to it; the toggle listener is only attached when the form is shown.
     */
    @Override
    protected void initView() {
        Data userData = (Data)SPUtils.get(this,"userInfo", null);
        if (userData != null) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            mEyecb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //当isChecked为true，为选中状态
                    //当isChecked为false，为弹起状态
                    if (isChecked) {
                        mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Swapping the transformation method can move the cursor, so it is put back at
                    // the end of the current text.
                    mPasswordEt.setSelection(mPasswordEt.getText().length());
                }
            });
        }

    }

    /**
     * One handler serves seven ids; the Intent is built up front but only started by the
     * forget-password and agreement branches.
     */
    @OnClick({R.id.m_forget_password_tv, R.id.m_get_code_tv, R.id.m_login_tv, R.id.m_login_code_tv, R.id.m_login_password_tv, R.id.m_agreement_tv, R.id.m_register_now_tv})
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.m_forget_password_tv://忘记密码

                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.m_register_now_tv://立即注册 切换状态

                showView(2);
                break;
            case R.id.m_get_code_tv://获取验证码

                String phone1 = mPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }

                // A code is only requested for a number that passes Utils.isMobile; an empty field
                // is caught first with its own prompt.
                if (Utils.isMobile(phone1) ) {
                    requestVerifyCode(phone1);
                } else {
                    ToastUtil.showShort("手机号格式不正确");
                }

                break;
            case R.id.m_login_code_tv://验证码登录

                showView(1);
                break;
            case R.id.m_login_password_tv://密码登录

                showView(0);
                break;
            case R.id.m_login_tv://登录

                //判断是否是密码登录 还是 验证码登录

                String phone = mPhoneEt.getText().toString().trim();
                String password = mPasswordEt.getText().toString().trim();
                String code = mMessageCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }

                if (!Utils.isMobile(phone)) {
                    ToastUtil.showShort("手机号格式不正确");
                    return;
                }


                // Password checks apply to modes 0 and 2, the code check to modes 1 and 2; for
                // example, in mode 2 a five-character password stops at the length check, while in
                // mode 1 an empty password passes.
                if (TextUtils.isEmpty(password) && (type == 0 || type == 2)) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if (password.length() < 6 && (type == 0 || type == 2)) {
                    ToastUtil.showShort("密码长度不能小于6");
                    return;
                }
                if (TextUtils.isEmpty(code) && (type == 1 || type == 2)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                // The agreement box is checked last in every mode, so field errors are reported
                // before it.
                if (!cbProtocol.isChecked()) {
                    ToastUtil.showShort("请阅读并勾选用户协议与隐私政策");
                    return;
                }

                //0   默认密码登录
                //1   验证码登录
                //2   验证码注册
                if (type == 2) {
                    requestRegister(phone, password);
                } else {
                    requestLogin(phone, password);
                }

                break;
            case R.id.m_agreement_tv:

                intent.setClass(this, ProtocolActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the phone number for a code; only the success path starts the countdown, so after a
     * failure the button stays clickable.
     */
    private void requestVerifyCode(String phone) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.phone = phone;
        LogUtil.d(TAG,"paramInfo.phone --> " + paramInfo.phone);
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestVerifyCode(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean model) {
                hideLoading();

                //运行定时任务
                leftTime = 60;
                // A zero delay runs the first tick as soon as the main queue reaches it, which
                // drops leftTime to 59 and disables the button straight away.
                mHandler.postDelayed(runnable, 0);

                LogUtil.d(TAG,"请求成功");

                // The server's message is shown only when the response carries data.
                Data result = (Data) model.data;
                if (result != null) {
                    ToastUtil.showShort(result.message);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtil.showShortForNet(errorMessage);
                LogUtil.d(TAG,"请求失败");
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                hideLoading();
                ToastUtil.showShortForNet(errorMessage);
                LogUtil.d(TAG,"请求失败");
            }
        });
    }


    /**
     * The password is passed through MD5Util.encrypt before it is sent; in code-login mode the
     * code is read straight from its field here rather than passed in.
     */
    public void requestLogin(String phone, String pwd) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.phone = phone;
        paramInfo.pwd = MD5Util.encrypt(pwd);
        if (type == 1) paramInfo.preauthcode = mMessageCodeEt.getText().toString().trim();
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestLogin(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean model) {
                hideLoading();
                LogUtil.d(TAG,"登录成功");
                // Persists the user data, phone and token under the keys initView and later
                // screens read, so the next launch skips this screen.
                Data result = (Data) model.data;
                //保存用户信息、手机号和token
                SPUtils.put(LoginActivity.this,"userInfo", result);
                SPUtils.put(LoginActivity.this,"phone", phone);
                SPUtils.put(LoginActivity.this,"token", result.token);

                LogUtil.d(TAG,"userInfo.phone --> " + result.phone);

                // Token and phone in Global are only replaced when the response has them, while
                // the member fields are always copied, even as null.
                if (result.token != null) Global.token = result.token;
                if (result.phone != null) Global.phone = result.phone;;
                Global.memberCode = result.memberCode;
                Global.memberName = result.memberName;
                Global.memberLogo = result.memberLogo;

                // Called only after Global holds the new values.
                NetWorkManager.getInstance().init();

                ToastUtil.showShort("登录成功");

                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtil.showShortForNet(errorMessage);
                LogUtil.d(TAG,"请求失败");
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                hideLoading();
                ToastUtil.showShortForNet(errorMessage);
                LogUtil.d(TAG,"请求失败");
            }
        });
    }


    /**
     * Each run decrements first, then reschedules itself 1000 ms later while leftTime is above
     * zero, showing the remaining seconds in grey with the button disabled; starting from 60, the
     * 60th run reaches 0, about 59 s later, and restores the resend label, colour and
     * clickability.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                mHandler.postDelayed(this, 1000);
                // The null checks cover ticks that run after the binding has cleared the view
                // fields.
                if (mGetCodeTv != null) {
                    mGetCodeTv.setText("剩余" + leftTime + "s");
                    mGetCodeTv.setTextColor(Color.GRAY);

                    mGetCodeTv.setClickable(false);
                    mGetCodeTv.setFocusable(false);
                    mGetCodeTv.setFocusableInTouchMode(false);
                }
            } else {
                if (mGetCodeTv != null) {
                    mGetCodeTv.setText("重新发送");
                    mGetCodeTv.setTextColor(getResources().getColor(R.color.colorPrimary));

                    mGetCodeTv.setClickable(true);
                    mGetCodeTv.setFocusable(true);
                    mGetCodeTv.setFocusableInTouchMode(true);
                }
            }

        }
    };

    /**
     * Registers with the phone, the code from its field and the hashed password; on success
     * nothing is stored and the screen returns to password-login mode with the entered values left
     * in place.
     */
    public void requestRegister(String phone, String pwd) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.phone = phone;
        paramInfo.preauthcode = mMessageCodeEt.getText().toString().trim();
        paramInfo.pwd = MD5Util.encrypt(pwd);
        LogUtil.d(TAG," paramInfo.phone --> " + paramInfo.phone);
        LogUtil.d(TAG," paramInfo.preauthcode --> " + paramInfo.preauthcode);
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestRegister(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean model) {
                hideLoading();
                LogUtil.d(TAG,"请求成功");
                LogUtil.d(TAG, JSON.toJSONString(model.data));
                ToastUtil.showShort("注册成功");
                showView(0);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtil.showShortForNet(errorMessage);
                LogUtil.d(TAG,"请求失败");
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                hideLoading();
                ToastUtil.showShortForNet(errorMessage);
                LogUtil.d(TAG,"请求失败");
            }
        });
    }

    /**
     * The parameter shadows the field, so `this.type` is what onClick reads later. Each branch
     * sets only the views it names and the rest keep their previous state, so the result depends
     * on the prior mode; values other than 0 to 2 change nothing.
     */
    public void showView(int type) {
        //0   默认密码登录
        //1   验证码登录
        //2   验证码注册
        if (type == 0) {
            this.type = 0;
            mTitleTv.setText("登录");
            mMessageCodeLl.setVisibility(View.GONE);
            mPasswordLl.setVisibility(View.VISIBLE);
            mLoginPasswordTv.setVisibility(View.GONE);
            mLoginCodeTv.setVisibility(View.VISIBLE);
            mForgetPasswordTv.setVisibility(View.VISIBLE);
            mLoginTv.setText("登录");
            mPasswordEt.setHint("请输入密码");
            mRegisterNowTv.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            this.type = type;
            mTitleTv.setText("登录");
            mMessageCodeLl.setVisibility(View.VISIBLE);
            mPasswordLl.setVisibility(View.GONE);
            mLoginPasswordTv.setVisibility(View.VISIBLE);
            mLoginCodeTv.setVisibility(View.GONE);
            mLoginTv.setText("登录");
            mRegisterNowTv.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            this.type = 2;
            mTitleTv.setText("注册");
            mMessageCodeLl.setVisibility(View.VISIBLE);
            mPasswordLl.setVisibility(View.VISIBLE);
            mLoginPasswordTv.setVisibility(View.VISIBLE);
            mForgetPasswordTv.setVisibility(View.GONE);
            mLoginTv.setText("立即注册");
            mPasswordEt.setHint("请设置密码");
            mRegisterNowTv.setVisibility(View.GONE);
        }
    }



    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Removing the queued tick stops the countdown from running again once the activity is
        // gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
