/*
 * Shows the member's reward balance. initView styles the shared title bar and connects
 * pull-to-refresh to requestUserInfo, and initData calls the same method. On success, the
 * burseMoney string is parsed, rounded to two decimals and shown in mRewardTv. The whole Data
 * object is then cached under "userInfo", which is the key MyInformationActivity reads. Every
 * callback path closes the loading dialog and ends the refresh animation.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.SPUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Description: <我的奖励><br>
 */


public class MyRewardActivity extends BaseActivity {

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
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.m_reward_iv)
    ImageView mRewardIv;
    @BindView(R.id.m_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.m_reward_ll)
    LinearLayout mRewardLl;
    /**
     * Reused for navigation; it is created in initView, so clicks rely on initView having run.
     */
    private Intent intent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int setLayout() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootLl);
        // The title bar is made transparent with white text and a white back arrow, so it sits on
        // the screen's own background.
        mRootCl.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mTitleTv.setText("我的奖励");
        mTitleTv.setTextColor(getResources().getColor(R.color.white));
        mRightTv.setVisibility(View.GONE);
        partLine.setVisibility(View.GONE);
        mRightTv.setText("上传截图");
        mRightTv.setTextColor(getResources().getColor(R.color.white));
        mBackIv.setImageResource(R.mipmap.icon_arrow_white_left);
        intent = new Intent();
        // A pull-down runs the same request as the first load, so the success path both updates
        // the balance and caches the profile again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestUserInfo();
            }
        });
    }

    @Override
    public void initData() {
        requestUserInfo();
    }

    private void requestUserInfo(){
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;

        // Uses httpRequestForData rather than httpRequest, and the success branch casts bean.data
        // to Data.
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestUserInfo(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(MyRewardActivity.this, "个人信息：" + JSON.toJSONString(bean.data));
                Data data = (Data) bean.data;

                // A missing burseMoney shows 0.00; a non-numeric string makes parseDouble throw
                // NumberFormatException.
                double burseMoney = 0;
                if (data.burseMoney != null ){
                    burseMoney = Double.parseDouble(data.burseMoney);
                }


                BigDecimal burseDecimal = new BigDecimal(burseMoney);
                // Rounds to two places with HALF_UP, for example "7.5" becomes "7.50" and 0
                // becomes "0.00"; the string concatenation uses BigDecimal.toString.
                mRewardTv.setText(burseDecimal.setScale(2, RoundingMode.HALF_UP) + "");

                // Refreshes the cached profile that MyInformationActivity reads when it opens.
                SPUtils.put(MyRewardActivity.this, "userInfo", data);
                // finishRefresh is called on all three paths, so the spinner stops whether the
                // call came from a pull or from initData.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MyRewardActivity.this, "请求失败");
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();

                // A "401" code calls showTip from BaseActivity; the refresh still ends afterwards.
                if (code.equals("401")){
                    showTip();
                }
                LogUtil.d(MyRewardActivity.this, "请求失败");
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // Opens UploadScreenShotActivity, reusing the intent created in initView.
                intent.setClass(this,UploadScreenShotActivity.class);
                startActivity(intent);
                break;
        }
    }

}
