/*
 * Settings screen: initView tints the header, sets the title and shows the app version. A single
 * click handler routes the back icon, change-password, feedback and about-us rows, and the logout
 * button. Navigation reuses one Intent, retargeted with setClass before each start. Logout goes
 * through a confirmation dialog whose positive button clears user info and returns to login.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.login.ForgetPasswordActivity;
import com.norravio.xibaoshangcheng.dialog.GeneralDialog;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    AppCompatImageView mRightIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_change_password_rl)
    RelativeLayout mChangePasswordRl;
    @BindView(R.id.m_fed_back_rl)
    RelativeLayout mFeedBackRl;
    @BindView(R.id.m_about_us_rl)
    RelativeLayout mAboutUsRl;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    @BindView(R.id.m_version_code_tv)
    TextView mVersionCodeTv;
    @BindView(R.id.part_line)
    View partLine;
    /**
     * Created in initView and shared by all navigation branches; only its target class changes
     * between clicks.
     */
    private Intent intent;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mRootCl.setBackgroundColor(getResources().getColor(R.color.yellow_FFFFE7));
        mTitleTv.setText("设置");
        intent = new Intent();
        String versionName = ConstantUtil.getVersionName(this);
        // When no version name is available, the label keeps whatever text the layout gives it.
        if (versionName != null) {
            mVersionCodeTv.setText("V " + versionName);
        }
    }

    /**
     * Only these five ids are routed here, so the right icon and right text in the header have no
     * handler in this class.
     */
    @OnClick({R.id.m_back_iv, R.id.m_fed_back_rl, R.id.m_commit_tv, R.id.m_about_us_rl, R.id.m_change_password_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_change_password_rl:
                //修改密码
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.m_commit_tv: //退出登录
                // A new dialog is built on every click, so no dialog state carries over between
                // logout attempts.
                GeneralDialog.Builder builder = new GeneralDialog.Builder(this).setTitleText("提示")
                        .setContentText("确认退出登录？")
                        .setPositiveButton("退出登录", new GeneralDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // The dialog is dismissed before navigating away, so it is not
                                // left attached to the activity being replaced.
                                ConstantUtil.goLoginAndClearUserInfo(SettingActivity.this);
                            }
                        }).setNegativeButton("取消", new GeneralDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                builder.build().show();
                break;
            case R.id.m_fed_back_rl: //意见反馈
                intent.setClass(this, FedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.m_about_us_rl: //关于我们
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            // None of the ids registered above reaches this branch.
            default:
                break;
        }
    }
}
