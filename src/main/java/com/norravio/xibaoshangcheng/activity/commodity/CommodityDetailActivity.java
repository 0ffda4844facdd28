/*
 * Shows one product's detail screen. On start it fetches the product detail by id, its reviews by
 * code and the member's cart count, and fills the banner, name, prices, sales and rich-text
 * description. A tap on the spec row, the buy button or the add-to-cart button builds a bottom
 * dialog. That dialog fetches the product's specs and lets the user pick a spec, the three
 * processing options for living goods and a count. It then either posts an add-to-cart request or
 * starts ConfirmOrderActivity with the choices as extras. The dialog reads mData, living and
 * isWeigh, which only the detail callback sets, so it does nothing until the detail has arrived.
 */
package com.norravio.xibaoshangcheng.activity.commodity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.mine.MineOrderActivity;
import com.norravio.xibaoshangcheng.adapter.EvaluationAdapter;
import com.norravio.xibaoshangcheng.adapter.SpecificationAdapter;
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
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen state falls into two groups: product-wide fields filled by the detail request, and dialog
 * fields rebuilt on every showSpecificationDialog call. The dialog views kept in fields are read
 * later by the spec callback and the grid click handler, so they always point at the newest
 * dialog.
 */
public class CommodityDetailActivity extends BaseActivity {

    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    AppCompatImageView mRightIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_back_ll)
    LinearLayout mBackLl;
    @BindView(R.id.m_evaluation_num_tv)
    TextView mEvaluationNumTv;
    @BindView(R.id.m_more_tv)
    TextView mMoreTv;
    @BindView(R.id.m_evaluation_rv)
    RecyclerView mEvaluationRv;
    @BindView(R.id.m_detail_tv)
    TextView mDetailTv;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.m_pic_num_tv)
    TextView mPicNumTv;
    @BindView(R.id.tvOriginalPrice)

    TextView tvOriginalPrice;

    @BindView(R.id.m_commodity_name_tv)
    TextView mCommodityNameTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_sale_num_tv)
    TextView mSaleNumTv;
    @BindView(R.id.m_specification_rl)
    RelativeLayout mSpecificationRl;
    @BindView(R.id.m_bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.m_shopping_car_tv)
    TextView mShoppingCarTv;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.m_shopping_car_num_tv)
    TextView mShoppingCarNumTv;
    @BindView(R.id.m_add_shopping_car_tv)
    TextView mAddShoppingCarTv;
    @BindView(R.id.m_purchase_tv)
    TextView mPurchaseTv;
    private List<Data> specificationItem = new ArrayList<>();
    private EvaluationAdapter mEvaluationAdapter;
    /**
     * Backing list shared with mEvaluationAdapter since initView. The comment callback appends to
     * it in place, so replacing it with a new list would detach it from the adapter.
     */
    private List<Data> evaluationItem = new ArrayList<>();
    private SpecificationAdapter mDialogSpecificationAdapter;
    /**
     * Shared by the spec grid adapter of every dialog. It is cleared when a dialog is built and
     * refilled by the spec callback, and exactly one entry is marked with status "1" as the
     * selected spec after each fill or tap.
     */
    private List<Data> dialogSpecificationItem = new ArrayList<>();
    private GridViewForScrollView mGvDialogSpecification;
    /**
     * Always the newest dialog. The cancel button and the add-to-cart success callback dismiss
     * whichever dialog this field holds at that moment.
     */
    private Dialog mDialog;
    //轮播图
    private List<String> mBannerItems = new ArrayList<>();
    //商品数据bean类
    private Data mData;


    /**
     * Dialog header views are kept as fields because requestProductSpec's callback and the grid
     * click handler update them after showSpecificationDialog has returned.
     */
    private ImageView mIvDialogCommodityPic;
    private TextView mTvDialogCommodityName;
    private TextView mTvDialogPrice;
    private TextView mTvDialogStock;
    /**
     * These defaults are what gets sent for living goods when the user taps no option. Each dialog
     * opens with them again, as its buttons show them.
     */
    private String optionOne = "活体";
    private String optionTwo = "非除鳞";
    private String optionThree = "整体";
    //是否称重商品
    private String isWeigh;
    //是否活体
    private String living;
    private int mIndex = 0;
    /**
     * Scratch value for the plus and minus buttons; the count that gets committed is the text of
     * the dialog's count view, read back on commit.
     */
    private int purchaseCount;
    /**
     * Banner image addresses split from the detail's productBanner. Its length is the total in the
     * page indicator, and it stays null when the detail has no banner.
     */
    private String[] mBanners;
    /**
     * Both ids come from the launching Intent and may be absent. initData skips the detail request
     * without productId and the review request without productCode. productCode also keys the spec
     * and add-to-cart requests.
     */
    private String mProductCode;
    private String mProductId;
    /**
     * Spec code of the currently selected spec. The spec callback sets it to the first spec and
     * grid taps change it; it is then sent with add-to-cart or passed to ConfirmOrderActivity. It
     * is not reset when a new dialog opens, so until the spec callback runs it holds the previous
     * choice.
     */
    private String mProductSpecCode;
    private String specification;
    private int mShoppingCarCount;
    private Intent intent;

    @Override
    public int setLayout() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void initView() {
        // Header styling: transparent root background, white title and white back arrow, with the
        // divider line hidden.
        ConstantUtil.setStatusBar(this, mRootCl);
        mRootCl.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mTitleTv.setText("商品详情");
        mTitleTv.setTextColor(getResources().getColor(R.color.white));
        mBackIv.setImageResource(R.mipmap.icon_arrow_white_left);
        partLine.setVisibility(View.GONE);
        mProductId = getIntent().getStringExtra("productId");
        mProductCode = getIntent().getStringExtra("productCode");
        // The adapter is bound to evaluationItem while that list is still empty;
        // requestProductComment later fills the same list and notifies the adapter.
        mEvaluationAdapter = new EvaluationAdapter(this);
        mEvaluationAdapter.setItems(evaluationItem);
        mEvaluationRv.setLayoutManager(new LinearLayoutManager(this));
        mEvaluationRv.setAdapter(mEvaluationAdapter);
        // Strike-through is added to the paint's flags, keeping anti-aliasing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        intent = new Intent();
    }

    /**
     * Sends the three start requests side by side; nothing here waits for one before another. Only
     * the detail callback sets mData, which unlocks the dialog.
     */
    @Override
    public void initData() {
        if (mProductId != null) {
            requestProductDetail();
        }
        if (mProductCode != null) {
            requestProductComment();
        }
        requestShopCartCount();
        // The page listener only updates the "current/total" indicator. Before the detail arrives
        // mBanners is null and the text is left untouched.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mBanners != null) {
                    if (mPicNumTv != null) {
                        // Positions are 0-based, so with 4 banner images the first page shows
                        // "1/4" and the last shows "4/4".
                        mPicNumTv.setText((position + 1) + "/" + mBanners.length);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * RxBus subscriber for the FINISH_CONFIRM_DETAIL tag: closes this screen. The order list is
     * opened once, by the cart tab's subscriber, which lives as long as MainActivity. The bare
     * finish() call resolves to Activity.finish(), not to this one-argument overload.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("FINISH_CONFIRM_DETAIL")
            }
    )
    public void finish(String code) {
        finish();
    }

    /**
     * 获取购物车数量
     */
    private void requestShopCartCount() {
        // Asks for the signed-in member's cart total using Global.memberCode; the result only
        // drives the badge over the cart button.
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestShopCartCount(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                LogUtil.d(CommodityDetailActivity.this, "购物车数量：" + JSON.toJSONString(responseBean));
                if (responseBean.data != null) {
                    // The number arrives as a double and is truncated, so 3.0 becomes a badge of
                    // "3". Zero or a missing value hides the badge instead.
                    double data = (double) responseBean.data;
                    mShoppingCarCount = (int) data;
                    if (mShoppingCarCount > 0) {
                        mShoppingCarNumTv.setText("" + mShoppingCarCount);
                    } else {
                        mShoppingCarNumTv.setVisibility(View.GONE);
                    }
                } else {
                    mShoppingCarNumTv.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {

                // A "401" code calls showTip(); other codes are only logged. equals is called on
                // code, so code has to be non-null here. The same pattern repeats in the other
                // request callbacks.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }
        });
    }

    /**
     * The spec row and the buy button open the dialog in buy mode, and the add-to-cart button
     * opens it in cart mode. The cart and home buttons finish this screen and then post an RxBus
     * event under their own tag.
     */
    @OnClick({R.id.m_back_ll, R.id.m_more_tv, R.id.m_shopping_car_tv, R.id.m_purchase_tv, R.id.tvHome, R.id.m_specification_rl, R.id.m_add_shopping_car_tv})
    public void onViewClicked(View view) {
        // This local intent shadows the field of the same name. Only the more-reviews case uses
        // it, passing productCode on to AllEvaluationActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_specification_rl:
            case R.id.m_purchase_tv:
                showSpecificationDialog("spec");
                break;
            case R.id.m_shopping_car_tv:
                finish();
                // In post(tag, event) the first argument is the tag that subscribers match on; the
                // second is the payload.
                RxBus.get().post("SHOW_CART", "Show_Cart");
                break;
            case R.id.tvHome:
                finish();
                RxBus.get().post("SHOW_HOME", "Show_Home");
                break;
            case R.id.m_more_tv:
                intent.setClass(this, AllEvaluationActivity.class);
                intent.putExtra("productCode", mProductCode);
                startActivity(intent);
                break;
            case R.id.m_add_shopping_car_tv:
                showSpecificationDialog("cart");

                break;
        }
    }

    /**
     * Builds a new dialog on every call, once the detail has come (before that a tap does nothing).
     * A from value of "cart" makes commit add to the cart; any other value opens the order
     * confirmation instead.
     */
    private void showSpecificationDialog(String from) {
        if (mData == null) {
            return;
        }
        mDialog = new Dialog(this, R.style.CustomDialog);
        optionOne = "活体";
        optionTwo = "非除鳞";
        optionThree = "整体";
        // Inflated with a null parent; the dialog's size and position come from the window
        // attributes set at the end of this method.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_specification, null);
        ImageView ivDialogCancel = layout.findViewById(R.id.ivDialogCancel);
        mIvDialogCommodityPic = layout.findViewById(R.id.ivDialogCommodityPic);
        mTvDialogCommodityName = layout.findViewById(R.id.tvDialogCommodityName);
        mTvDialogPrice = layout.findViewById(R.id.tvDialogPrice);
        TextView tvDialogLive = layout.findViewById(R.id.tvDialogLive);
        TextView tvDialogNonLive = layout.findViewById(R.id.tvDialogNonLive);
        TextView tvDialogDescaling = layout.findViewById(R.id.tvDialogDescaling);
        TextView tvDialogNonDescaling = layout.findViewById(R.id.tvDialogNonDescaling);
        TextView tvDialogOverall = layout.findViewById(R.id.tvDialogOverall);
        TextView tvDialogNonOverall = layout.findViewById(R.id.tvDialogNonOverall);
        mTvDialogStock = layout.findViewById(R.id.tvDialogStock);
        TextView tvDialogLessGoods = layout.findViewById(R.id.tvDialogLessGoods);
        TextView tvDialogAddGoods = layout.findViewById(R.id.tvDialogAddGoods);
        TextView tvDialogGoodsCount = layout.findViewById(R.id.tvDialogGoodsCount);
        TextView tvDialogCommit = layout.findViewById(R.id.tvDialogCommit);
        LinearLayout llTip = layout.findViewById(R.id.llTip);
        LinearLayout llTip1 = layout.findViewById(R.id.llTip1);
        LinearLayout llTip2 = layout.findViewById(R.id.llTip2);
        LinearLayout llTip3 = layout.findViewById(R.id.llTip3);
        LinearLayout llSpec = layout.findViewById(R.id.llSpec);
        mGvDialogSpecification = layout.findViewById(R.id.gvDialogSpecification);
        // A new adapter is bound to the shared dialogSpecificationItem list, then the spec request
        // is sent. Its callback fills that list and updates the header views found above. The list
        // itself is cleared further down, after this call but before the dialog shows.
        mDialogSpecificationAdapter = new SpecificationAdapter(this);
        mDialogSpecificationAdapter.setItems(this.dialogSpecificationItem);
        mGvDialogSpecification.setAdapter(mDialogSpecificationAdapter);
        requestProductSpec();

        // Single selection: the tapped entry gets status "1" and every other entry "0", and its
        // code and name become the current choice. With three specs and a tap on position 2, the
        // statuses become 0, 0, 1 and mProductSpecCode takes entry 2's code. The header then
        // switches to that spec's name, picture and price.
        mGvDialogSpecification.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < dialogSpecificationItem.size(); i++) {
                if (i == position) {
                    dialogSpecificationItem.get(i).status = "1";
                    mProductSpecCode = dialogSpecificationItem.get(i).productSpecCode;
                    specification = dialogSpecificationItem.get(i).productSpecName;
                } else {
                    dialogSpecificationItem.get(i).status = "0";


                }

            }
            mDialogSpecificationAdapter.notifyDataSetChanged();
            mTvDialogCommodityName.setText(dialogSpecificationItem.get(position).productName);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(this).load(dialogSpecificationItem.get(position).productSpecLogo).apply(options).into(mIvDialogCommodityPic);
            mTvDialogPrice.setText("￥" + dialogSpecificationItem.get(position).salePrice);
        });


        // The mode only changes the commit button's label here; the commit click handler below
        // branches on the same value.
        if (from.equals("cart")) {
            tvDialogCommit.setText("加入购物车");
        } else {
            tvDialogCommit.setText("立即购买");
        }
        // Layout by product kind. Living goods (living "1") show the option rows and hide the spec
        // grid. Otherwise, weighed goods (isWeigh "1") hide both, and all other products show only
        // the spec grid. living wins when both are "1".
        if ("1".equals(living)) {
            llTip.setVisibility(View.VISIBLE);
            llSpec.setVisibility(View.GONE);
        } else {
            if ("1".equals(isWeigh)) {
                llTip.setVisibility(View.GONE);
                llSpec.setVisibility(View.GONE);
            } else {
                llTip.setVisibility(View.GONE);
                llSpec.setVisibility(View.VISIBLE);
            }
        }

        // Each option is a pair of buttons acting as a toggle. A tap stores the tapped button's
        // text in the option field, paints that button orange with white text and paints its
        // partner grey with dark text. The three pairs write optionOne, optionTwo and optionThree
        // in the same way.
        tvDialogLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionOne = tvDialogLive.getText().toString();
                tvDialogLive.setTextColor(getResources().getColor(R.color.white));
                tvDialogLive.setBackgroundResource(R.drawable.shape_orange_rect_3);
                tvDialogNonLive.setTextColor(getResources().getColor(R.color.text_black_333333));
                tvDialogNonLive.setBackgroundResource(R.drawable.shape_gray_rect_3);
            }
        });

        tvDialogNonLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionOne = tvDialogNonLive.getText().toString();
                tvDialogLive.setTextColor(getResources().getColor(R.color.text_black_333333));
                tvDialogLive.setBackgroundResource(R.drawable.shape_gray_rect_3);
                tvDialogNonLive.setTextColor(getResources().getColor(R.color.white));
                tvDialogNonLive.setBackgroundResource(R.drawable.shape_orange_rect_3);
            }
        });

        tvDialogDescaling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionTwo = tvDialogDescaling.getText().toString();
                tvDialogDescaling.setTextColor(getResources().getColor(R.color.white));
                tvDialogDescaling.setBackgroundResource(R.drawable.shape_orange_rect_3);
                tvDialogNonDescaling.setTextColor(getResources().getColor(R.color.text_black_333333));
                tvDialogNonDescaling.setBackgroundResource(R.drawable.shape_gray_rect_3);
            }
        });

        tvDialogNonDescaling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionTwo = tvDialogNonDescaling.getText().toString();
                tvDialogDescaling.setTextColor(getResources().getColor(R.color.text_black_333333));
                tvDialogDescaling.setBackgroundResource(R.drawable.shape_gray_rect_3);
                tvDialogNonDescaling.setTextColor(getResources().getColor(R.color.white));
                tvDialogNonDescaling.setBackgroundResource(R.drawable.shape_orange_rect_3);
            }
        });

        tvDialogOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionThree = tvDialogOverall.getText().toString();
                tvDialogOverall.setTextColor(getResources().getColor(R.color.white));
                tvDialogOverall.setBackgroundResource(R.drawable.shape_orange_rect_3);
                tvDialogNonOverall.setTextColor(getResources().getColor(R.color.text_black_333333));
                tvDialogNonOverall.setBackgroundResource(R.drawable.shape_gray_rect_3);
            }
        });

        tvDialogNonOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionThree = tvDialogNonOverall.getText().toString();
                tvDialogOverall.setTextColor(getResources().getColor(R.color.text_black_333333));
                tvDialogOverall.setBackgroundResource(R.drawable.shape_gray_rect_3);
                tvDialogNonOverall.setTextColor(getResources().getColor(R.color.white));
                tvDialogNonOverall.setBackgroundResource(R.drawable.shape_orange_rect_3);
            }
        });
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // Reads mData directly, which the detail request has filled (checked on entry). The
        // spec callback later overwrites the name, picture and price shown here with those of the
        // first spec.
        Glide.with(this).load(mData.productLogo).apply(options).into(mIvDialogCommodityPic);
        mTvDialogCommodityName.setText(mData.productName);
        mTvDialogPrice.setText("￥" + mData.salePrice);
        // An empty, null or "0" stock shows the sold-out text; any other value is shown as the
        // string it came in.
        if (TextUtils.isEmpty(mData.stock) || "0".equals(mData.stock)) {
            mTvDialogStock.setText("已经抢购完");
        } else {
            mTvDialogStock.setText("库存" + mData.stock);
        }
        ivDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // The count lives in tvDialogGoodsCount's text and is parsed again on each tap. Minus
        // never goes below 1: "3" becomes 2, and "1" becomes 0, which is raised back to 1.
        tvDialogLessGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseCount = Integer.parseInt(tvDialogGoodsCount.getText().toString());
                purchaseCount--;
                if (purchaseCount <= 1) {
                    purchaseCount = 1;
                }
                tvDialogGoodsCount.setText(purchaseCount + "");
            }
        });

        // Plus adds one to the parsed text, so "2" becomes "3".
        tvDialogAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseCount = Integer.parseInt(tvDialogGoodsCount.getText().toString());
                purchaseCount++;
                tvDialogGoodsCount.setText(purchaseCount + "");
            }
        });

        // Commit reads the count as a string. Cart mode sends it through requestAddToShoppingCar,
        // whose success callback closes the dialog. Buy mode starts ConfirmOrderActivity with the
        // selection and does not dismiss the dialog.
        tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = tvDialogGoodsCount.getText().toString();
                if (from.equals("cart")) {//购物车

                    requestAddToShoppingCar(count);

                } else {//购买

                    Intent intent = new Intent();
                    intent.setClass(CommodityDetailActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("count", count);
                    intent.putExtra("productSpecCode", mProductSpecCode);
                    intent.putExtra("id", mData.id);
                    intent.putExtra("productUnit", mData.productUnit);
                    // The options are passed only for living goods; other products get empty
                    // strings, matching what requestAddToShoppingCar sends.
                    if ("1".equals(living)) {
                        intent.putExtra("optionOne", optionOne);
                        intent.putExtra("optionTwo", optionTwo);
                        intent.putExtra("optionThree", optionThree);
                    } else {
                        intent.putExtra("optionOne", "");
                        intent.putExtra("optionTwo", "");
                        intent.putExtra("optionThree", "");
                    }
                    startActivity(intent);
                }
            }
        });

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(layout);
        // Emptied after requestProductSpec was sent and the new adapter was bound, so the grid
        // starts empty and shows only the items added by that request's callback.
        if (dialogSpecificationItem != null) {
            dialogSpecificationItem.clear();
        }
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Resources resources = Resources.getSystem();
        resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        int[] bottomLocation = new int[2];
        mBottomLl.getLocationInWindow(bottomLocation);
        mBottomLl.getLocationOnScreen(bottomLocation);
        // Docked at the bottom at full screen width and content height.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        mDialog.show(); // 显示对话框
    }

    /**
     * Posts the member code, product code, current spec code and count string, plus the three
     * options for living goods. The loading indicator shown here is hidden by whichever callback
     * runs. Only success dismisses the dialog; both failure paths show the message in a toast and
     * leave the dialog open.
     */
    private void requestAddToShoppingCar(String count) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        paramInfo.productCode = mProductCode;
        paramInfo.productSpecCode = mProductSpecCode;
        paramInfo.num = count;
        if ("1".equals(living)) {
            paramInfo.optionOne = optionOne;
            paramInfo.optionTwo = optionTwo;
            paramInfo.optionThree = optionThree;
        } else {
            paramInfo.optionOne = "";
            paramInfo.optionTwo = "";
            paramInfo.optionThree = "";
        }
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestAddToShoppingCar(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(CommodityDetailActivity.this, "加入购物车： " + JSON.toJSONString(responseBean));
                mDialog.dismiss();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                ToastUtil.showShort(msg);
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }
        });
    }

    /**
     * 获取商品评价
     */
    private void requestProductComment() {
        // Fetches the review list by productCode and appends it to evaluationItem. The heading
        // count is the list's size after appending, so 5 reviews give "宝贝评价(5)". A null list
        // leaves both the heading and the list as they were.
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.productCode = mProductCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestProductComment(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(CommodityDetailActivity.this, "宝贝评价：" + JSON.toJSONString(responseBean));
                List<Data> data = (List<Data>) responseBean.data;
                if (data != null) {
                    evaluationItem.addAll(data);
                    mEvaluationAdapter.notifyDataSetChanged();
                    mEvaluationNumTv.setText("宝贝评价(" + evaluationItem.size() + ")");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
                LogUtil.d(CommodityDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();

                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
                LogUtil.d(CommodityDetailActivity.this, msg);
            }
        });
    }

    /**
     * 获取商品规格
     */
    private void requestProductSpec() {
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.productCode = mProductCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestProductSpecification(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                LogUtil.d(CommodityDetailActivity.this, "商品规格:" + JSON.toJSONString(responseBean));
                List<Data> data = (List<Data>) responseBean.data;
                // Appends the returned specs to the shared list and preselects the first one:
                // status "1", with its code and name as the current choice. The rest are marked
                // "0", so a commit without a tap uses the first spec.
                if (data != null) {
                    dialogSpecificationItem.addAll(data);
                    for (int i = 0; i < dialogSpecificationItem.size(); i++) {
                        if (i == 0) {
                            dialogSpecificationItem.get(i).status = "1";
                            mProductSpecCode = dialogSpecificationItem.get(i).productSpecCode;
                            specification = dialogSpecificationItem.get(i).productSpecName;
                        } else {
                            dialogSpecificationItem.get(i).status = "0";
                        }
                    }
                    mDialogSpecificationAdapter.notifyDataSetChanged();
                    // With at least one spec, the header takes the first spec's name, picture and
                    // price. With an empty list it keeps the product-wide values set in
                    // showSpecificationDialog.
                    if (dialogSpecificationItem.size() > 0) {
                        mTvDialogCommodityName.setText(dialogSpecificationItem.get(0).productName);

                    }
                    if (dialogSpecificationItem.size() > 0) {

                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                        Glide.with(CommodityDetailActivity.this).load(dialogSpecificationItem.get(0).productSpecLogo).apply(options).into(mIvDialogCommodityPic);
                    }
                    if (dialogSpecificationItem.size() > 0) {
                        mTvDialogPrice.setText("￥" + dialogSpecificationItem.get(0).salePrice);
                    }
                }


            }

            @Override
            public void onFailure(String msg) {
                // On failure the grid stays empty and mProductSpecCode keeps whatever it last
                // held.
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {

                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void requestProductDetail() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.id = mProductId;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestProductDetail(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                hideLoading();
                LogUtil.d(CommodityDetailActivity.this, "商品详情" + JSON.toJSONString(responseBean));
                // mData is the gate for showSpecificationDialog. It is assigned even when the
                // response holds null; in that case nothing below runs and the dialog stays
                // unavailable.
                mData = (Data) responseBean.data;
                if (mData != null) {
                    if (mData.productBanner != null) {
                        // productBanner holds comma-separated image addresses that Glide loads;
                        // "a.jpg,b.jpg" gives two pages. The array is kept for the page indicator,
                        // and a list copy is handed to the banner, which auto-advances every 3000
                        // ms.
                        mBanners = mData.productBanner.split(",");
                        mBannerItems = new ArrayList<>(Arrays.asList(mBanners));
                        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, mBannerItems)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (Utils.isFastDoubleClick()) {
                                            return;
                                        }

                                    }
                                }).startTurning(3000);
                    }
                    mCommodityNameTv.setText(mData.productName);
                    mPriceTv.setText(mData.salePrice);
                    tvOriginalPrice.setText("￥" + mData.originalPrice);
                    // A null saleCount is shown as 0 sales.
                    if (mData.saleCount != null) {
                        mSaleNumTv.setText("月销" + mData.saleCount + "笔");
                    } else {
                        mSaleNumTv.setText("月销" + 0 + "笔");
                    }
                    // productDetail is treated as HTML and rendered into the TextView by RichText.
                    RichText.fromHtml(mData.productDetail).into(mDetailTv);
                    // living and isWeigh are kept for the dialog's layout choice and for deciding
                    // whether the options are sent.
                    living = mData.living;
                    isWeigh = mData.isWeigh;
                }


            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(CommodityDetailActivity.this, "请求失败");
            }
        });
    }


    /**
     * Banner page holder. createView builds one ImageView stretched with FIT_XY, and UpdateUI
     * loads the page's string into that same view with Glide, so createView has to run before
     * UpdateUI on a given holder.
     */
    private class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建轮播图的图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Glide.with(CommodityDetailActivity.this).load(data).into(imageView);
        }
    }
}
