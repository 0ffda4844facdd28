/*
 * Shows every comment of one product. initView reads the product code and attaches the adapter to
 * evaluationItems; initData then asks the server once for the comment list. The answer is appended
 * to that list and the title gains the count. Any failure hides the loading dialog, and a "401"
 * refusal also hands over to showTip for a new login.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.EvaluationAdapter;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价: every comment of the product whose "productCode" the product page hands over.
 */
public class AllEvaluationActivity extends BaseActivity {

    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.rvEvaluation)
    RecyclerView rvEvaluation;

    /**
     * Passed to the adapter in initView and filled only by the server's answer.
     */
    private List<Data> evaluationItems = new ArrayList<>();
    private EvaluationAdapter mEvaluationAdapter;
    private String mProductCode;

    @Override
    public int setLayout() {
        return R.layout.activity_all_evaluation;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        // Null when the caller passes no code; the request then carries no product code.
        mProductCode = getIntent().getStringExtra("productCode");
        mEvaluationAdapter = new EvaluationAdapter(this);
        mEvaluationAdapter.setItems(evaluationItems);
        rvEvaluation.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluation.setAdapter(mEvaluationAdapter);
        // The count is added to the title once the comments arrive.
        mTitleTv.setText("全部评价");
    }

    @Override
    public void initData() {
        requestProductComment();
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 获取商品评价
     */
    private void requestProductComment() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.productCode = mProductCode;
        // getInstance is called first, as BaseApplication does, so the manager is set up before
        // getRequest is read.
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestProductComment(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(AllEvaluationActivity.this, "全部评价：" + JSON.toJSONString(responseBean));
                // The response's data field holds the comments. A null list leaves both the list
                // and the title unchanged.
                List<Data> data = (List<Data>) responseBean.data;
                if (data != null) {
                    // Appended, not replaced; this runs once per screen because initData makes the
                    // request once.
                    evaluationItems.addAll(data);
                    mEvaluationAdapter.notifyDataSetChanged();
                    // Example: 12 comments give the title "全部评价(12)".
                    mTitleTv.setText("全部评价(" + evaluationItems.size() + ")");
                }
            }

            @Override
            public void onFailure(String msg) {
                // After a failed request the title has no count and the list stays empty.
                hideLoading();
                LogUtil.d(AllEvaluationActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                // Only "401" leads to the login; any other code is just logged.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(AllEvaluationActivity.this, "请求失败");
            }
        });
    }
}
