/*
 * Builds the home screen: a rotating banner, a five-column category grid and a paged list of
 * recommended products, each filled by its own network request, all three started together by
 * initData. Pull-to-refresh empties the product list and asks for page 1, load-more asks for the
 * next page and appends, and finishFailed rolls the page back when a product request fails. A
 * "REFRESH_HOME" bus event with action "Refresh_Home" clears products and categories and runs
 * initData again. Category taps post the category id on "Refresh_Category" and switch MainActivity
 * to view 1, product taps open the detail screen, and the search area opens search.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.personal.baseutils.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.norravio.xibaoshangcheng.BaseFragment;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MainActivity;
import com.norravio.xibaoshangcheng.activity.commodity.CommodityDetailActivity;
import com.norravio.xibaoshangcheng.activity.home.SearchActivity;
import com.norravio.xibaoshangcheng.adapter.CategoryAdapter;
import com.norravio.xibaoshangcheng.adapter.CommodityAdapter;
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
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.flBanner)
    FrameLayout flBanner;
    @BindView(R.id.banner)
    ConvenientBanner banner; //轮播图
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.rvCommodity)
    RecyclerView rvCommodity;

    private List<Data> bannerItems = new ArrayList<>();  //轮播图实体类
    /**
     * Full category list from the last category reply, replaced by that reply's list object; the
     * adapter switches to it when "more" is tapped.
     */
    private List<Data> items = new ArrayList();  //功能区实体类
    /**
     * Same entries as items after each category reply, but cleared and refilled in place rather
     * than reassigned; this is the list handed to the adapter in initView.
     */
    private List<Data> sectionItems = new ArrayList<>(); //功能区实体类
    /**
     * 1-based page number sent with the product request. Refresh resets it to 1, and load-more
     * increments it before requesting (and steps it back if that request fails).
     */
    private int currPage = 1;
    private CategoryAdapter mCategoryAdapter;
    private List<Data> commodityItems = new ArrayList<>(); //商品实体类
    private CommodityAdapter mCommodityAdapter;

    //布局
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    //初始化界面控件
    protected void initView() {
        ConstantUtil.setStatusBar(getActivity(), flBanner);
        mCategoryAdapter = new CategoryAdapter(getActivity());
        mCategoryAdapter.setItems(sectionItems);
        // Grid starts in mode "1" with sectionItems; onMoreItemClicked moves it to mode "2" with
        // items.
        mCategoryAdapter.setFrom("1");
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemClickedListener(new CategoryAdapter.OnItemClickedListener() {
            // Posts the tapped category's id under the "Refresh_Category" tag, then asks the host
            // to show view 1; the host activity must be a MainActivity for the cast to succeed.
            @Override
            public void onItemClicked(View v, int position) {
                //点击商品分类图标
                RxBus.get().post("Refresh_Category", sectionItems.get(position).id);
                ((MainActivity) getActivity()).showView(1);
            }

            // Switches the grid to the full items list in mode "2" and redraws it; the tapped
            // position is not used.
            @Override
            public void onMoreItemClicked(View v, int position) {
                mCategoryAdapter.setFrom("2");
                mCategoryAdapter.setItems(items);
                mCategoryAdapter.notifyDataSetChanged();
            }
        });
        mCommodityAdapter = new CommodityAdapter(getActivity());
        mCommodityAdapter.setItems(commodityItems);
        rvCommodity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommodity.setAdapter(mCommodityAdapter);
        mCommodityAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            // Opens the detail screen with the product's id and productCode as the "productId" and
            // "productCode" extras.
            @Override
            public void onItemClicked(View v, int position) {
                //点击商品
                Intent it = new Intent();
                it.setClass(getActivity(), CommodityDetailActivity.class);
                it.putExtra("productId", commodityItems.get(position).id);
                it.putExtra("productCode", commodityItems.get(position).productCode);
                startActivity(it);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The page is bumped before the request, e.g. 2 becomes 3; if that request fails,
            // finishFailed brings it back to 2.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                currPage++;
                requestProduct();
            }

            // The old list is emptied first, because the page 1 reply is appended to whatever
            // commodityItems already holds.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                currPage = 1;
                if (commodityItems != null) {
                    commodityItems.clear();
                    mCommodityAdapter.notifyDataSetChanged();
                }
                requestProduct();
            }
        });
    }

    //初始化数据
    protected void initData() {
        // The three requests do not wait for one another, so their replies can land in any order;
        // the banner and category replies also call hideLoading.
        requestBanner();
        requestHomeFuncList();
        requestProduct();
    }

    //请求商品列表
    private void requestProduct() {
        // Each request sends isRecommend "1", the current page as a string and a page size of
        // "10".
        showLoading();
        ParamInfo mInfo = new ParamInfo();
        mInfo.isRecommend = "1"; //推荐商品
        mInfo.page = currPage + "";
        mInfo.size = "10";
        NetWorkManager.getInstance();
        // Unlike the banner and category calls, this reply's data is a single Data holding a
        // product list and paging fields.
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestProduct(mInfo), new HttpRequestCallback() {
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(HomeFragment.this, "商品列表：" + JSON.toJSONString(responseBean.data));
                Data mInfo = (Data) responseBean.data;
                if (mInfo != null) {
                    // New products are appended, so a refresh relies on the list having been
                    // cleared beforehand.
                    commodityItems.addAll(mInfo.data);
                    mCommodityAdapter.notifyDataSetChanged();
                    // Paging uses the server's currPage and pageCount, not the field: with
                    // pageCount 3, a reply for page 3 shows "no more data", while page 2 just ends
                    // the spinner.
                    if (mInfo.currPage >= mInfo.pageCount) {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // Called on every non-null reply, so it also ends a refresh that was started
                    // by pull-to-refresh.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(HomeFragment.this, "请求失败");
                finishFailed();
            }

            @Override
            public void onDefeat(String code, String error) {
                // A "401" code shows the tip before the page is rolled back.
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(HomeFragment.this, "请求失败");
                finishFailed();
            }
        });
    }

    /**
     * A failed product request ends the pull-to-refresh or load-more spinner, and a failed
     * load-more steps currPage back, so the next one asks for the same page again.
     */
    private void finishFailed() {
        // The guard keeps the page at 1 or more, e.g. a failed first load or refresh leaves it at
        // 1.
        if (currPage > 1) {
            currPage--;
        }
        if (refreshLayout != null) {
            // Both spinners are ended as failed, because the failed request may have come from
            // either gesture.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    //刷新首页
    @Subscribe(tags = {
            @Tag("REFRESH_HOME")
    }, thread = EventThread.MAIN_THREAD)
    public void refreshHome(String action) {
        // Only the "Refresh_Home" action acts; other strings posted on this tag are ignored.
        switch (action) {
            case "Refresh_Home":
                currPage = 1;
                // Products and categories are emptied before initData so the new replies do not
                // add to the old entries.
                commodityItems.clear();
                sectionItems.clear();
                mCommodityAdapter.notifyDataSetChanged();
                mCategoryAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    /**
     * Clicks reach here through the debounced listener set up in HomeFragment_ViewBinding.
     */
    @OnClick({R.id.llRoot})
    public void onViewClicked(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.llRoot:
                //点击搜索区域
                it.setClass(getActivity(), SearchActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * One holder per banner page: createView must run first because it creates the ImageView that
     * UpdateUI fills with the image at bannerUrl, stretched to fill the page by FIT_XY.
     */
    private static class LocalImageHolderView implements Holder<Data> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Data data) {
            Glide.with(context)
                    .load(data.bannerUrl)
                    .into(imageView);
        }
    }

    //请求轮播图
    private void requestBanner() {
        // The banner request sends an empty ParamInfo.
        ParamInfo mInfo = new ParamInfo();
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestBanner(mInfo), new HttpRequestCallback() {
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(HomeFragment.this, "轮播图：" + JSON.toJSONString(responseBean.data));
                // The reply list replaces bannerItems through an unchecked cast.
                bannerItems = (List) responseBean.data;
                // The reply can arrive after unbind has set banner to null.
                if (banner == null) {
                    return;
                }
                // Every successful reply sets up the indicator dots (normal and checked
                // drawables), the pages and the click handler again, and restarts turning every
                // 3000 ms.
                banner.setPageIndicator(new int[]{R.drawable.shape_indicator_normal, R.drawable.shape_indicator_checked})
                        //设置indicator居中
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置数据源
                        .setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, bannerItems)
                        //设置允许点击
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Taps that come too quickly after another are dropped here.
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                            }
                        }).startTurning(3000);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
            }
        });
    }

    //请求首页分类
    private void requestHomeFuncList() {
        ParamInfo param = new ParamInfo();
        // The category request sends level "1".
        param.level = "1";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestCategory(param), new HttpRequestCallback() {
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(HomeFragment.this, "请求成功：" + JSON.toJSONString(responseBean.data));
                List<Data> mInfoData = (List<Data>) responseBean.data;
                if (mInfoData != null) {
                    // items takes the reply list itself, while sectionItems receives its entries
                    // one by one.
                    items = mInfoData;
                    // Emptied first, so two reloads in flight at once (two quick taps on 首页) do
                    // not both add the categories.
                    sectionItems.clear();
                    for (int i = 0; i < mInfoData.size(); i++) {
                        sectionItems.add(mInfoData.get(i));
                    }
                    LogUtil.d(HomeFragment.this, "请求成功：" + items.size());
                    mCategoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(HomeFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String error) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(HomeFragment.this, "请求失败");
            }
        });
    }
}
