/*
 * Builds a three-level shop browsing screen: a horizontal row of top-level categories, a vertical
 * list of subcategories, and a product list that can be sorted by sales or price. Loading is
 * chained. initData fetches the top-level categories. Their success fetches the subcategories of
 * the first one, and that success selects the first subcategory and fetches its products. Taps on
 * each list and two bus events restart the chain from the matching level. The three backing lists
 * are filled only by clearing and re-adding, each followed by notifyDataSetChanged, while
 * secondCategoryId, serch and priceSortAsc carry the current product query between requests.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.norravio.xibaoshangcheng.BaseFragment;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.commodity.CommodityDetailActivity;
import com.norravio.xibaoshangcheng.adapter.CommodityAdapter;
import com.norravio.xibaoshangcheng.adapter.FirstCategoryAdapter;
import com.norravio.xibaoshangcheng.adapter.SecondCategoryAdapter;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 分类
 */
public class CategoryFragment extends BaseFragment {

    private static final String TAG = "CategoryFragment";
    @BindView(R.id.rvFirstCategory)
    RecyclerView rvFirstCategory;
    @BindView(R.id.rvSecondCategory)
    RecyclerView rvSecondCategory;
    @BindView(R.id.tvSalesSort)
    TextView tvSalesSort;
    @BindView(R.id.tvPriceSort)
    TextView tvPriceSort;
    @BindView(R.id.ivPriceAsc)
    ImageView ivPriceAsc;
    @BindView(R.id.ivPriceDesc)
    ImageView ivPriceDesc;
    @BindView(R.id.rvCommodity)
    RecyclerView rvCommodity;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    private FirstCategoryAdapter mFirstCategoryAdapter;
    /**
     * The backing lists start empty and are handed to the adapters in initView. After that they
     * are only cleared and refilled, never replaced by new instances.
     */
    private List<Data> firstCategoryItems = new ArrayList<>();
    private SecondCategoryAdapter mSecondCategoryAdapter;
    private List<Data> secondCategoryItems = new ArrayList<>();
    private CommodityAdapter mCommodityAdapter;
    private List<Data> commodityItems = new ArrayList<>();
    /**
     * The order sent with the product request. It is recomputed from priceSortAsc on every
     * request: "1" for ascending, "2" for descending.
     */
    private String seq;
    /**
     * The subcategory whose products are listed. It is set to the first subcategory after a
     * subcategory load, or to the tapped row on a tap, and is read by requestMerchantTypeList
     * instead of being passed as an argument.
     */
    private String secondCategoryId;
    /**
     * The sort key for the product request, "1" for sales and "2" for price. It stays null until a
     * sort label is tapped, so the first product requests go out without a key.
     */
    private String serch;
    /**
     * Starts false, so the first tap on the price label turns it true and asks for ascending
     * order. It is never reset, so it also sets the order used by sales sorting.
     */
    boolean priceSortAsc = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView() {
        /**
         *  沉浸式状态栏
         * */
        ConstantUtil.setStatusBar(getActivity(), rlRoot);

        /**
         * 一级分类列表
         * */
        mFirstCategoryAdapter = new FirstCategoryAdapter(getActivity());
        mFirstCategoryAdapter.setItems(firstCategoryItems);
        rvFirstCategory.addItemDecoration(new SpaceItemDecoration(50, 10));
        // The top-level categories scroll horizontally, while the subcategory and product lists
        // below use the default vertical layout.
        rvFirstCategory.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvFirstCategory.setAdapter(mFirstCategoryAdapter);
        mFirstCategoryAdapter.setOnItemClickedListener(new FirstCategoryAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The old entries are removed before the new request, so none of them stays shown
                // (and tappable) while it loads.
                if (secondCategoryItems != null){
                    secondCategoryItems.clear();
                    mSecondCategoryAdapter.notifyDataSetChanged();
                }
                // The tapped top-level item's id becomes the parentCode for the subcategory
                // request. The product list is refreshed later by that request's success.
                requestSecondCategory(firstCategoryItems.get(position).id);
            }
        });


        /**
         * 二级分类列表
         * */
        mSecondCategoryAdapter = new SecondCategoryAdapter(getActivity());
        mSecondCategoryAdapter.setItems(secondCategoryItems);
        rvSecondCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSecondCategory.setAdapter(mSecondCategoryAdapter);
        mSecondCategoryAdapter.setOnItemClickedListener(new SecondCategoryAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Only the tapped row gets status "1" and every other row gets "0". For example,
                // tapping position 2 of four rows gives 0, 0, 1, 0.
                for (int i = 0; i < secondCategoryItems.size(); i++) {
                    if (position == i) {
                        secondCategoryItems.get(i).status = "1";
                    } else {
                        secondCategoryItems.get(i).status = "0";
                    }
                }
                mSecondCategoryAdapter.notifyDataSetChanged();
                // This must be stored before requestMerchantTypeList runs, because that method
                // reads the subcategory id from this field.
                secondCategoryId = secondCategoryItems.get(position).id;
                // The old rows are removed before the request, so none of them stays shown (and
                // tappable) while it loads.
                if (commodityItems != null){
                    commodityItems.clear();
                    mCommodityAdapter.notifyDataSetChanged();
                }
                requestMerchantTypeList();
            }
        });


        /**
         * 商品列表
         * */
        mCommodityAdapter = new CommodityAdapter(getActivity());
        mCommodityAdapter.setItems(commodityItems);
        rvCommodity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommodity.setAdapter(mCommodityAdapter);
        mCommodityAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), CommodityDetailActivity.class);
                // The tapped product's id and productCode are passed to the detail screen under
                // the extras "productId" and "productCode".
                intent.putExtra("productId", commodityItems.get(position).id);
                intent.putExtra("productCode", commodityItems.get(position).productCode);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

        // Starts the load chain: top-level categories, then the first one's subcategories, then
        // the first subcategory's products.
        requestHomeFuncList();

    }

    /**
     * 接受其他页面发送的事件，刷新二级列表 & 商品列表
     * */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("Refresh_Category")})
    public void refreshCategory(String id) {
        // Runs on the main thread for bus tag "Refresh_Category". The received id is used as the
        // parent code, so subcategories and then products reload while the top-level row stays as
        // it is.
        LogUtil.d(TAG,"id --> " + id);
        if (secondCategoryItems != null){
            secondCategoryItems.clear();
            mSecondCategoryAdapter.notifyDataSetChanged();
        }
        requestSecondCategory(id);
    }

    /**
     * 接受其他页面发送的事件，刷新一级列表 & 二级列表 & 商品列表
     * */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("REQUEST_CATEGORY")})
    public void requestCategory(String event) {
        // Only the payload "Request_Category" does anything; any other string posted under the tag
        // "REQUEST_CATEGORY" is ignored. The tag and the payload differ in letter case.
        if ("Request_Category".equals(event)){
            // All three lists are emptied while the chain that starts at the first categories
            // refills each of them.
            if (firstCategoryItems != null){
                firstCategoryItems.clear();
                mFirstCategoryAdapter.notifyDataSetChanged();
            }
            if (secondCategoryItems != null){
                secondCategoryItems.clear();
                mSecondCategoryAdapter.notifyDataSetChanged();
            }
            if (commodityItems != null){
                commodityItems.clear();
                mCommodityAdapter.notifyDataSetChanged();
            }
            requestHomeFuncList();
        }
    }

    /**
     *  请求商品列表
     *  merchantTypeSecond	二级分类ID
     *  seq	序列（ 1:asc, 2:desc ）
     *  serch	查询标识( 1商品销量 ,2商品价格 )
     *
     * */
    private void requestMerchantTypeList() {
        // This is the only request that shows the loading indicator, yet the callbacks of all
        // three requests hide it.
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.merchantTypeSecond = secondCategoryId;
        paramInfo.serch = serch;
        // With priceSortAsc false, which covers the start and every sales sort made before an odd
        // number of price taps, seq is "2". After one price tap it is "1".
        if (priceSortAsc){
            seq="1";
        }else {
            seq = "2";
        }
        paramInfo.seq = seq;
        LogUtil.d(this,"paramInfo.merchantTypeSecond --> " + paramInfo.merchantTypeSecond);
        LogUtil.d(this,"paramInfo.serch --> " + paramInfo.serch);
        LogUtil.d(this,"paramInfo.seq --> " + paramInfo.seq);
        HttpRequestUtil.httpRequestForData(NetWorkManager.getInstance().getRequest().requestMerchantTypeList(paramInfo), new HttpRequestCallback() {

            @Override
            public void onSuccess(ResponseBean responseBean) {

                hideLoading();
                LogUtil.d(CategoryFragment.this,"商品列表：" + JSON.toJSONString(responseBean));
                // The product reply is a single Data object, and the rows sit in its nested data
                // list. A null reply leaves the list as the caller cleared it.
                Data data = (Data) responseBean.data;
                // The reply replaces the rows, so two requests in flight at once (two quick taps)
                // do not both add theirs.
                if (data != null) {
                    commodityItems.clear();
                    commodityItems.addAll(data.data);
                    mCommodityAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(CategoryFragment.this,"请求失败");
            }

            @Override
            public void onDefeat(String resultCode, String errorMessage) {
                hideLoading();
                // Only result code "401" makes showTip run. Every other code is just logged, and
                // the lists stay as they were cleared before the request.
                if (resultCode.equals("401")){
                    showTip();
                }
                LogUtil.d(CategoryFragment.this,"请求失败");
            }
        });
    }

    /**
     * 请求二级分类列表
     *
     * */
    private void requestSecondCategory(String id) {

        ParamInfo paramInfo = new ParamInfo();
        // Subcategories are fetched from the same requestCategory endpoint as the top level,
        // selected by parentCode rather than by level.
        paramInfo.parentCode= id;
        HttpRequestUtil.httpRequestForList(NetWorkManager.getInstance().getRequest().requestCategory(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {

                hideLoading();
                LogUtil.d(CategoryFragment.this,"请求成功：" + JSON.toJSONString(responseBean.data));
                List<Data> data = (List<Data>) responseBean.data;
                if (data != null) {
                    secondCategoryItems.clear();
                    secondCategoryItems.addAll(data);
                    // The first row is marked selected, which matches secondCategoryId being set
                    // to row 0 below, so the highlighted row and the listed products agree.
                    for (int i = 0; i < secondCategoryItems.size(); i++) {
                        if (i == 0) {
                            secondCategoryItems.get(i).status = "1";
                        } else {
                            secondCategoryItems.get(i).status = "0";
                        }
                    }
                    mSecondCategoryAdapter.notifyDataSetChanged();
                    // Cleared before the follow-up product request, so no old row shows meanwhile.
                    if (commodityItems != null){
                        commodityItems.clear();
                        mCommodityAdapter.notifyDataSetChanged();
                    }
                    // For an empty reply no product request is made, the product list stays empty,
                    // and secondCategoryId keeps its previous value.
                    if (secondCategoryItems != null && secondCategoryItems.size() > 0){
                        // 请求二级分类列表后，调用商品列表
                        secondCategoryId = secondCategoryItems.get(0).id;
                        requestMerchantTypeList();
                    }else {
                        if (commodityItems != null){
                            commodityItems.clear();
                        }
                        mCommodityAdapter.notifyDataSetChanged();
                    }


                }

            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(CategoryFragment.this,"请求失败");
            }

            @Override
            public void onDefeat(String resultCode, String errorMessage) {
                hideLoading();
                if (resultCode.equals("401")){
                    showTip();
                }
                LogUtil.d(CategoryFragment.this,"请求失败");
            }
        });
    }

    /**
     * 请求一级分类列表
     *
     * */
    private void requestHomeFuncList() {

        ParamInfo paramInfo = new ParamInfo();
        // Setting level "1" asks requestCategory for the top-level categories rather than the
        // children of a parent.
        paramInfo.level = "1";
        HttpRequestUtil.httpRequestForList(NetWorkManager.getInstance().getRequest().requestCategory(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {

                hideLoading();
                LogUtil.d(CategoryFragment.this,"请求成功：" + JSON.toJSONString(responseBean.data));
                List<Data> data = (List<Data>) responseBean.data;
                if (data != null) {
                    firstCategoryItems.clear();
                    firstCategoryItems.addAll(data);
                    mFirstCategoryAdapter.notifyDataSetChanged();
                    // Only the first category's subcategories are loaded automatically. Nothing
                    // marks that first item as selected in the top-level adapter.
                    if (firstCategoryItems != null && firstCategoryItems.size() > 0){
                        // 请求一级分类列表后，调用二级分类列表
                        requestSecondCategory(firstCategoryItems.get(0).id);
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                LogUtil.d(CategoryFragment.this,"请求失败");
            }

            @Override
            public void onDefeat(String resultCode, String errorMessage) {
                hideLoading();
                if (resultCode.equals("401")){
                    showTip();
                }
                LogUtil.d(CategoryFragment.this,"请求失败");
            }
        });
    }


    @OnClick({R.id.tvSalesSort, R.id.tvPriceSort})
    public void onViewClicked(View view) {
        // Both labels reach this method through debounced click listeners set up by the view
        // binding.
        switch (view.getId()) {
            case R.id.tvSalesSort:
                // Sales sorting leaves priceSortAsc as it is, so the order sent follows the last
                // price toggle: "2" until the first price tap.
                serch = "1";
                if (commodityItems != null){
                    commodityItems.clear();
                    mCommodityAdapter.notifyDataSetChanged();
                }
                requestMerchantTypeList();
                break;
            case R.id.tvPriceSort:
                serch = "2";
                // Each tap flips the order. For example, false becomes true, seq "1" is sent, and
                // the up arrow is highlighted while the down arrow goes back to normal.
                priceSortAsc = !priceSortAsc;
                if (priceSortAsc){
                    Glide.with(getActivity()).load(R.mipmap.icon_price_sort_up_checked).into(ivPriceAsc);
                    Glide.with(getActivity()).load(R.mipmap.icon_price_sort_down_normal).into(ivPriceDesc);
                }else {
                    Glide.with(getActivity()).load(R.mipmap.icon_price_sort_up_normal).into(ivPriceAsc);
                    Glide.with(getActivity()).load(R.mipmap.icon_price_sort_down_checked).into(ivPriceDesc);
                }
                // Cleared before requesting, so no old row shows meanwhile.
                if (commodityItems != null){
                    commodityItems.clear();
                    mCommodityAdapter.notifyDataSetChanged();
                }
                requestMerchantTypeList();
                break;
            default:
        }
    }
}
