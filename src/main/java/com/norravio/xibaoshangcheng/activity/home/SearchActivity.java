/*
 * Product search screen that switches between a search-history panel and a paged result list.
 * History is loaded at start, whenever the search box becomes empty, and after the user confirms
 * clearing it. Products are requested by keyword, from the search button or a history entry, ten
 * per page. Each page is appended to commodityItems, which the RecyclerView adapter shows. A
 * successful product response hides the history panel and reveals the refresh layout, and emptying
 * the text box swaps them back. currPage, mKeyword and commodityItems are shared by the search
 * button, history taps, pull-to-refresh and load-more, and a new query resets the page and list
 * before requestProduct runs.
 */
package com.norravio.xibaoshangcheng.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.commodity.CommodityDetailActivity;
import com.norravio.xibaoshangcheng.adapter.CommodityAdapter;
import com.norravio.xibaoshangcheng.adapter.HistorySearchAdapter;
import com.norravio.xibaoshangcheng.dialog.DeleteDialog;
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
import com.norravio.xibaoshangcheng.view.ShowView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView m_back_iv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_search_tv)
    TextView mSearchTv;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.showView)
    ShowView showView;
    @BindView(R.id.m_search_result_rv)
    RecyclerView mSearchResultRv;
    @BindView(R.id.m_history_search_gv)
    GridViewForScrollView mHistorySearchGv;
    @BindView(R.id.m_cancel_iv)
    ImageView mCancelIv;
    @BindView(R.id.m_history_search_ll)
    LinearLayout mHistorySearchLl;
    private HistorySearchAdapter mHistorySearchAdapter;
    private CommodityAdapter mCommodityAdapter;

    private List<Data> items = new ArrayList<>();
    /**
     * 1-based page index sent with requestProduct. Load-more increments it before requesting, and
     * a failed request takes it back. Refresh and a new search reset it to 1.
     */
    private int currPage = 1;
    /**
     * Refilled in place by requestHistorySearch and read by position when a history entry is
     * tapped.
     */
    private List<Data> historyItems = new ArrayList<>();
    /**
     * The list given to mCommodityAdapter; its contents are cleared and appended in place,
     * followed by notifyDataSetChanged.
     */
    private List<Data> commodityItems = new ArrayList<>();
    /**
     * Set only by the search button and a history tap, so refresh and load-more resend the last
     * submitted keyword even if the box text has since changed.
     */
    private String mKeyword; //搜索关键词

    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, llRoot);

        // 输入数据 历史搜索
        mHistorySearchAdapter = new HistorySearchAdapter(this);
        mHistorySearchAdapter.setItems(historyItems);
        mHistorySearchGv.setAdapter(mHistorySearchAdapter);

        // 搜索结果
        mCommodityAdapter = new CommodityAdapter(this);
        mCommodityAdapter.setItems(commodityItems);
        mSearchResultRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultRv.setAdapter(mCommodityAdapter);
        mCommodityAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(SearchActivity.this, CommodityDetailActivity.class);
                // position indexes commodityItems directly, and its id and productCode go to the
                // detail screen as extras.
                intent.putExtra("productId", commodityItems.get(position).id);
                intent.putExtra("productCode", commodityItems.get(position).productCode);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currPage++;
                requestProduct();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared without notifying the adapter; the adapter updates later, on
                // success or in finishFailed.
                currPage = 1;
                if (commodityItems != null) {
                    commodityItems.clear();
                }
                requestProduct();
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the empty case is handled, so typing never starts a search. The result list
                // is hidden but kept, and it is not shown again until a later search succeeds.
                if (TextUtils.isEmpty(s)) {
                    // 刷新历史搜索
                    mHistorySearchLl.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    requestHistorySearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        requestHistorySearch();
    }

    /**
     * 历史搜索
     */
    private void requestHistorySearch() {
        showLoading();
        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestHistorySearch(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(SearchActivity.this, "搜索历史：" + JSON.toJSONString(bean.data));
                List<Data> list = (List<Data>) bean.data;
                // A null list leaves the previous history entries on screen.
                if (list != null) {
                    historyItems.clear();
                    historyItems.addAll(list);
                    mHistorySearchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(SearchActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                // Code "401" also calls showTip; other codes are only logged.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(SearchActivity.this, "请求失败");
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_tv, R.id.m_cancel_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                // Trimming means input made only of whitespace counts as empty and just shows a
                // toast.
                mKeyword = mSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(mKeyword)) {
                    ToastUtil.showShort("请输入关键字");
                } else {
                    // Resetting here makes a new keyword start from page 1 on an empty list
                    // instead of appending to the old results.
                    currPage = 1;
                    commodityItems.clear();
                    requestProduct();
                }
                break;
            case R.id.m_cancel_iv:
                showDeleteHistorySearchDialog();
                break;
        }
    }

    /**
     * 删除弹框
     */
    private void showDeleteHistorySearchDialog() {
        // Only the positive button clears history; the negative one just dismisses the dialog.
        new DeleteDialog(SearchActivity.this)
                .setCaption("删除")
                .setMessage("是否删除历史搜索？")
                .setNegativeButton("取消", new DeleteDialog.OnStatusListener() {
                    @Override
                    public void OnStatus(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", R.color.white, R.color.colorPrimary, new DeleteDialog.OnStatusListener() {
                    @Override
                    public void OnStatus(Dialog dialog) {
                        dialog.dismiss();
                        requestDeleteHistory();
                    }
                })
                .show();
    }

    /**
     * 清空历史记录
     */
    private void requestDeleteHistory() {
        ParamInfo info = new ParamInfo();
        info.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        // httpRequest is used because the payload is only logged. On success the history is
        // fetched again, and that call shows and hides the loader; failure and defeat toast the
        // server message.
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestDeleteHistory(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                LogUtil.d(SearchActivity.this, "删除历史搜索：" + JSON.toJSONString(bean.data));
                requestHistorySearch();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.showShortForNet(message);
                LogUtil.d(SearchActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                ToastUtil.showShortForNet(message);
                LogUtil.d(SearchActivity.this, "请求失败");
            }
        });
    }

    /**
     * 搜索商品
     */
    private void requestProduct() {
        showLoading();
        ParamInfo info = new ParamInfo();
        // Results are appended to commodityItems at the current currPage. A refresh or a new
        // search resets the page and empties the list first.
        info.productName = mKeyword;
        // currPage is sent as text with a page size of "10"; for example, the third load asks for
        // page "3" of ten items.
        info.page = currPage + "";
        info.size = "10";
        info.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestProduct(info), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(SearchActivity.this, "商品列表：" + JSON.toJSONString(bean.data));
                Data mData = (Data) bean.data;
                // Only a non-null payload updates the list and the panels.
                if (mData != null) {
                    commodityItems.addAll(mData.data);
                    mCommodityAdapter.notifyDataSetChanged();
                    hideHistorySearch();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Load-more is disabled once the returned page reaches pageCount: page 3 of 3
                    // sets no-more-data, page 2 of 3 clears it. A fresh search that returns fewer
                    // pages re-enables it.
                    refreshLayout.setNoMoreData(mData.currPage >= mData.pageCount);
                }

            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                // Failure and defeat both go through finishFailed so the page counter and spinners
                // stay consistent.
                finishFailed();
                LogUtil.d(SearchActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {
                hideLoading();
                finishFailed();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(SearchActivity.this, "请求失败");
            }
        });
    }

    /**
     * A failed product request ends the refresh and load-more spinners, and a failed load-more
     * steps currPage back, so the next one asks for the same page again; the list shows what is
     * left after a refresh or new search emptied it.
     */
    private void finishFailed() {
        // For example, a load-more that raised currPage from 2 to 3 and failed puts it back to 2,
        // while a failed first page stays at 1.
        if (currPage > 1) currPage--;
        mCommodityAdapter.notifyDataSetChanged();
        // Passing false ends both spinners in their failed state, and calling both covers
        // whichever gesture started the request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 历史搜索点击
     */
    @OnItemClick(R.id.m_history_search_gv)
    public void onItemClicked(int position) {
        mKeyword = historyItems.get(position).keyWord;
        // setText with a non-empty keyword fires the text watcher, which does nothing for
        // non-empty text, so only the request below runs.
        mSearchEt.setText(mKeyword);
        currPage = 1;
        commodityItems.clear();
        requestProduct();
    }

    /**
     * 隐藏历史搜索
     */
    private void hideHistorySearch() {
        // Runs on every successful page, including load-more, where the panels are already in this
        // state.
        mHistorySearchLl.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }
}
