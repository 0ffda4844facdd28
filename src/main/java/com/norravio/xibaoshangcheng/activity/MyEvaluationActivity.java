/*
 * Shows the signed-in member's evaluation list in pages of ten, with pull-to-refresh, load-more
 * and delete. initView hands the shared evaluationItems list to the adapter and registers the
 * refresh listener; initData then asks for the first page. Every page request goes through
 * requestCommentList, which appends the returned rows to evaluationItems, so a refresh or a
 * successful delete first clears the list and resets currPage to 1. currPage is moved forward
 * before a load-more request and stepped back by finishFailed when a request fails, so the next
 * load-more asks for that page again.
 */
package com.norravio.xibaoshangcheng.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.MyEvaluationAdapter;
import com.norravio.xibaoshangcheng.dialog.GeneralDialog;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends BaseActivity {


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
    @BindView(R.id.rvEvaluation)
    RecyclerView rvEvaluation;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows of every page loaded so far, in order; the adapter is given this list in initView and
     * notified after each change.
     */
    private List<Data> evaluationItems = new ArrayList<>();
    private MyEvaluationAdapter mMyEvaluationAdapter;

    /**
     * 1-based page number of the last page requested, sent as text together with a fixed page size
     * of 10.
     */
    private int currPage = 1;

    /**
     * The back arrow closes the screen; any other id falls into the empty default.
     */
    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("我的评价");

        // The adapter receives the list before the RecyclerView gets its layout manager and
        // adapter.
        mMyEvaluationAdapter = new MyEvaluationAdapter(this);
        mMyEvaluationAdapter.setItems(evaluationItems);
        rvEvaluation.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluation.setAdapter(mMyEvaluationAdapter);

        // The position comes from the adapter row and indexes evaluationItems directly; that row's
        // id is what the delete request needs.
        mMyEvaluationAdapter.setOnItemClickedListener(new MyEvaluationAdapter.OnItemClickedListener() {
            @Override
            public void onDeleteViewClicked(View view, int position) {
                showDeleteDialog(evaluationItems.get(position).id);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currPage++;
                requestCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1 with an emptied list, because requestCommentList
                // only appends.
                currPage = 1;
                if (evaluationItems != null) {
                    evaluationItems.clear();
                }

                requestCommentList();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_evaluation;
    }

    /**
     * currPage is still 1 here, so the first page is fetched.
     */
    @Override
    public void initData() {
        requestCommentList();
    }

    /**
     * Builds the request for Global.memberCode with page as the decimal text of currPage and size
     * "10". The loading view is shown first, and each callback hides it before doing anything
     * else.
     */
    private void requestCommentList() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        paramInfo.page = "" + currPage;
        paramInfo.size = "10";

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestCommentList(paramInfo),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        hideLoading();
                        LogUtil.d(MyEvaluationActivity.this, "评价列表：" + JSON.toJSONString(responseBean));
                        // The payload is cast to Data: its inner data list holds the rows, while
                        // currPage and pageCount describe the paging.
                        Data data = (Data) responseBean.data;
                        if (null != data) {
                            evaluationItems.addAll(data.data);
                            mMyEvaluationAdapter.notifyDataSetChanged();

                            // Once the server's current page reaches the page count, load-more is
                            // closed as having no more data. For example, page 3 of 3 stops
                            // further load-more, while page 2 of 3 leaves it open. refreshLayout
                            // is checked for null because unbind clears it.
                            if (data.currPage >= data.pageCount) {
                                if (null != refreshLayout) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (null != refreshLayout) {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                            // The refresh indicator is ended here too, because the same path
                            // serves both pull-to-refresh and load-more.
                            if (null != refreshLayout) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        finishFailed();
                        ToastUtil.showLongForNet(errorMsg);
                        LogUtil.d(MyEvaluationActivity.this, "请求失败");
                    }

                    @Override
                    public void onDefeat(String code, String defeatReason) {
                        hideLoading();
                        finishFailed();
                        ToastUtil.showLongForNet(defeatReason);
                        LogUtil.d(MyEvaluationActivity.this, "请求失败");
                    }
                }
        );
    }

    /** A page that did not come is asked for again by the next load-more; the indicators stop. */
    private void finishFailed() {
        // currPage never goes below 1, so a failed refresh keeps it at 1.
        if (currPage > 1) {
            currPage--;
        }
        if (null != refreshLayout) {
            // Passing false marks both indicators as finished unsuccessfully.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete, and both buttons
     * dismiss the dialog.
     */
    private void showDeleteDialog(String id) {
        GeneralDialog generalDialog = new GeneralDialog.Builder(this)
                .setTitleText("删除评论")
                .setContentText("是否确定删除该评论？")
                .setPositiveButton("确定", new GeneralDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The request is sent before the dismissal, and its result arrives later
                        // in the callbacks of requestDeleteComment.
                        requestDeleteComment(id);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new GeneralDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        generalDialog.show();
    }

    /**
     * Deletes the comment by id. On success it reloads from page 1 with a cleared list instead of
     * removing the single row, so the list follows the server's paging after the removal.
     */
    private void requestDeleteComment(String id) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.id = id;

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestDeleteComment(paramInfo),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        hideLoading();
                        ToastUtil.showLong("删除成功");

                        if (null != evaluationItems) {
                            evaluationItems.clear();
                        }
                        currPage = 1;
                        requestCommentList();
                    }

                    // On failure the list and currPage stay as they were, and only the message is
                    // shown.
                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        ToastUtil.showLongForNet(errorMsg);
                        LogUtil.d(MyEvaluationActivity.this, "请求失败");
                    }

                    @Override
                    public void onDefeat(String code, String defeatReason) {
                        hideLoading();
                        ToastUtil.showLongForNet(defeatReason);
                        LogUtil.d(MyEvaluationActivity.this, "请求失败");
                    }
                }
        );
    }
}
