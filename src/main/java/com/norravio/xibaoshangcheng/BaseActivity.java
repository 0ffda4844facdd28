package com.norravio.xibaoshangcheng;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.hwangjr.rxbus.RxBus;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.utils.ActivityCollectorUtil;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.SPUtils;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: shows setLayout(), binds its views (its X_ViewBinding), joins RxBus, then runs
 * initView() and initData(); onDestroy undoes it in reverse.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        mUnbinder = ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        RxBus.get().register(this);
        initView();
        initData();
    }

    public abstract int setLayout();

    protected abstract void initView();

    /** Loads the screen's data, after initView. */
    public void initData() {
        // A screen that loads nothing after initView (login, settings, a web page) keeps this.
    }

    /** One loading dialog; showing it again while it shows, or hiding it when hidden, does nothing. */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.CustomDialog);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * For a request refused with "401": the login has expired. Ends the session once and opens
     * login. Several requests often answer 401 together (the four tabs load at once): the first
     * ends the session, the others find none left and do nothing. The next login starts a new
     * session (LoginActivity stores the user and sets Global.token).
     */
    public void showTip() {
        if (Global.token == null && SPUtils.get(this, "userInfo", null) == null) {
            return;
        }
        ToastUtil.showShort("登录已过期，请重新登录");
        ConstantUtil.goLoginAndClearUserInfo(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        ActivityCollectorUtil.removeActivity(this);
        hideLoading();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
