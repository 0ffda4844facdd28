/*
 * Shows the shopping cart: it loads the member's cart rows from the server into items, lets the
 * user select rows, and keeps totalPrice, totalCount and the price, settle and delete labels in
 * step with each selection or quantity change. A reload runs on resume, on the
 * REQUEST_SHOPPING_CAR bus event and after a delete. Each reload clears items, zeros the totals
 * and refills the list with every row unselected. The header switches between a settle bar and a
 * delete bar. Settling passes the selected rows to SettleActivity, while deleting sends their ids
 * and then reloads. A row's status string "1" means selected and any other value means not, and
 * every total is derived from it.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.BaseFragment;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.mine.MineOrderActivity;
import com.norravio.xibaoshangcheng.activity.shoppingcar.SettleActivity;
import com.norravio.xibaoshangcheng.adapter.ShoppingCarAdapter;
import com.norravio.xibaoshangcheng.adapter.ShoppingCarNewAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragment extends BaseFragment {


    @BindView(R.id.llManageShoppingCar)
    LinearLayout llManageShoppingCar;
    @BindView(R.id.rvShoppingCar)
    RecyclerView rvShoppingCar;
    @BindView(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSettle)
    TextView tvSettle;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;
    @BindView(R.id.rlSettle)
    RelativeLayout rlSettle;
    @BindView(R.id.cbDeleteAll)
    CheckBox cbDeleteAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvManage)
    TextView tvManage;
    @BindView(R.id.ivManage)
    ImageView ivManage;

    /**
     * Every change to this list is followed by notifyDataSetChanged(). Each row's status field is
     * the selection flag that the totals, settle and delete all read.
     */
    private List<Data> items = new ArrayList<>();//储存从服务器获取的数据
    /**
     * Rebuilt from scratch on each delete request.
     */
    private List<String> ids = new ArrayList<>();//储存删除的item id
    /**
     * Refilled with the selected rows, in list order, each time settle is tapped.
     */
    private List<Data> chooseCommodity = new ArrayList<>();//储存选择的产品
    /**
     * True only when every row is selected. After a row tap it is copied into both select-all
     * boxes.
     */
    private boolean isSelectAll = false;//全选或反全选状态
    /**
     * Sum of num over the selected rows, shown in both the settle and the delete label.
     */
    private int totalCount;//总的选中数量

    private ShoppingCarAdapter mShoppingCarAdapter;
    private ShoppingCarNewAdapter mShoppingCarNewAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(getActivity(), llManageShoppingCar);
        mShoppingCarAdapter = new ShoppingCarAdapter(getActivity());
        mShoppingCarAdapter.setItems(items);
        rvShoppingCar.setLayoutManager(new LinearLayoutManager((getActivity())));
        rvShoppingCar.setAdapter(mShoppingCarAdapter);

        // A row tap flips that row's status and moves the totals by the row's own amount instead
        // of summing the list again. Selecting a row with num "3" and salePrice "19.90" adds 59.7
        // to totalPrice and 3 to totalCount; deselecting it subtracts the same amounts.
        mShoppingCarAdapter.setOnViewClickedListener(new ShoppingCarAdapter.OnViewClickedListener() {
            @Override
            public void onViewClicked(View view, int position) {
                if (!items.get(position).status.equals("1")) {//选择，商品被选中
                    items.get(position).status = "1";


                    int shoppingCount = Integer.parseInt(items.get(position).num);

                    totalPrice += Double.parseDouble(items.get(position).salePrice) * shoppingCount;

                    totalCount += shoppingCount;


                    // The loop stops at the first unselected row, leaving isSelectAll false. It
                    // stays true only when all rows have status "1".
                    for (int i = 0; i < items.size(); i++) {
                        if (!items.get(i).status.equals("1")) {
                            isSelectAll = false;
                            break;
                        } else {
                            isSelectAll = true;
                        }
                    }
                } else {//取消选择
                    items.get(position).status = "0";
                    int shoppingCount = Integer.parseInt(items.get(position).num);

                    totalPrice -= Double.parseDouble(items.get(position).salePrice) * shoppingCount;

                    totalCount -= shoppingCount;

                    // Deselecting any row means the cart can no longer be fully selected.
                    isSelectAll = false;
                }

                cbSelectAll.setChecked(isSelectAll);
                cbDeleteAll.setChecked(isSelectAll);
                tvPrice.setText(showPrice());
                tvSettle.setText(String.format("结算(%s)", totalCount));
                tvDelete.setText(String.format("删除(%s)", totalCount));

                // The adapter refresh is posted to the application handler, so it runs after this
                // callback returns rather than inside it.
                BaseApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mShoppingCarAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCountChanged(int position, double price, int count) {//数量改变监听 变化的item位置，变化的金额，变化的数量
                // price and count are changes, not new totals. They move the totals only while the
                // row is selected, since an unselected row's quantity is not counted. For example,
                // a selected row at 19.90 whose quantity rises by one would add 19.90 and 1.
                if ("1".equals(items.get(position).status)) {//选中状态
                    totalPrice += price;

                    totalCount += count;
                    tvPrice.setText(showPrice());
                    tvSettle.setText(String.format("结算(%s)", totalCount));
                    tvDelete.setText(String.format("删除(%s)", totalCount));
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before reloading (requestShoppingCar tells the adapter), so no old
        // row stays shown (or tappable) while the reload runs or after it fails.
        if (items != null) {
            items.clear();
        }
        requestShoppingCar();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("REQUEST_SHOPPING_CAR")
            }
    )
    public void requestShoppingCar(String s) {
        // The bus delivers any string on this tag, but only the payload "Request_Shopping_Car"
        // triggers a reload; any other payload does nothing.
        if (s.equals("Request_Shopping_Car")) {
            if (items != null) {
                items.clear();
            }
            requestShoppingCar();
        }
    }

    /**
     * Running sum of salePrice × num over the selected rows. Row taps and count changes adjust it
     * step by step, reloads and deletes set it to zero, and only select-all recomputes it from
     * items.
     */
    double totalPrice = 0.0;//总金额

    /**
     * 获取购物车数据. Every caller has emptied the list first, so the adapter is told and the
     * totals start again at zero: no old row or total stays shown while the reload runs or after
     * it fails.
     */
    private void requestShoppingCar() {
        mShoppingCarAdapter.notifyDataSetChanged();
        totalPrice = 0.0;
        totalCount = 0;
        tvPrice.setText(showPrice());
        tvSettle.setText(String.format("结算(%s)", totalCount));
        tvDelete.setText(String.format("删除(%s)", totalCount));
        // Each of the three callbacks below calls hideLoading to end this showLoading.
        showLoading();
        ParamInfo param = new ParamInfo();
        param.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForList(NetWorkManager.getRequest().requestShoppingCar(param), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean value) {
                hideLoading();

                LogUtil.d(ShoppingCarFragment.this, "购物车：" + JSON.toJSONString(value.data));
                // value.data is cast to a list of Data. A null list returns early, which leaves
                // the cart empty as the caller cleared it and the totals at zero.
                List<Data> requestShoppingCarBean = (List<Data>) value.data;
                if (requestShoppingCarBean == null) {
                    return;
                }
                // Every loaded row starts unselected, which matches the totals restarting at zero
                // below.
                for (Data data : requestShoppingCarBean) {
                    data.status = "0";//初始化item状态
                }
                // Cleared here too, so that two reloads in flight at once (a resume, then a tap on
                // the tab) do not both append.
                items.clear();
                items.addAll(requestShoppingCarBean);
                mShoppingCarAdapter.notifyDataSetChanged();
                // The reply can arrive after unbind has set the bound views to null.
                if (tvPrice == null) {
                    return;
                }
                // Going back to the settle bar also ends delete mode, so a reload after a delete
                // leaves the header reading 管理购物车.
                showManagePage();

                totalCount = 0;//初始化数量
                totalPrice = 0.0;

                // Both boxes are unchecked because no row is selected after a load.
                cbSelectAll.setChecked(false);
                cbDeleteAll.setChecked(false);
                tvPrice.setText(showPrice());
                tvSettle.setText(String.format("结算(%s)", totalCount));
                tvDelete.setText(String.format("删除(%s)", totalCount));//删除界面的商品数量

            }

            @Override
            public void onFailure(String message) {

                hideLoading();
                LogUtil.d(ShoppingCarFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String message) {

                hideLoading();
                // Only code "401" calls showTip(). Every other code is just logged, as in
                // onFailure, and the cart stays empty as the caller left it.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(ShoppingCarFragment.this, "请求失败");
            }
        });
    }


    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("FINISH_CONFIRM_DETAIL")
            }
    )
    public void finish(String event) {
        // Any event on this tag, whatever its string, opens MineOrderActivity with the extra index
        // 0.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MineOrderActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);

    }


    @OnClick({R.id.cbSelectAll, R.id.tvSettle, R.id.llManageShoppingCar, R.id.cbDeleteAll, R.id.tvDelete})
    public void onViewClicked(View view) {
        // One handler serves all five bound clicks. For the two check boxes, isChecked() already
        // reflects the tap, so it is read as the user's new choice.
        switch (view.getId()) {
            case R.id.cbSelectAll:
                // Select-all recomputes both totals over all rows. For example, rows (num 2,
                // salePrice 10.00) and (num 1, salePrice 5.50) give totalCount 3 and totalPrice
                // 25.50.
                if (cbSelectAll.isChecked()) {//全选
                    totalCount = 0;
                    totalPrice = 0.0;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).status = "1";
                        totalCount += Integer.parseInt(items.get(i).num);
                        totalPrice += Double.parseDouble(items.get(i).salePrice) * Integer.parseInt(items.get(i).num);
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).status = "0";
                    }
                    totalCount = 0;
                    totalPrice = 0.0;
                }
                // The delete bar's select-all box follows, as a row tap keeps both boxes alike.
                cbDeleteAll.setChecked(cbSelectAll.isChecked());
                tvPrice.setText(showPrice());
                tvSettle.setText(String.format("结算(%s)", totalCount));
                tvDelete.setText(String.format("删除(%s)", totalCount));
                mShoppingCarAdapter.notifyDataSetChanged();
                break;
            case R.id.cbDeleteAll:
                // Select-all in delete mode selects for settling too, so the settle bar follows.
                cbSelectAll.setChecked(cbDeleteAll.isChecked());
                // Calling the handler again with cbSelectAll sets the statuses, both totals, both
                // labels and the price. The loop below then sets the same statuses and count a
                // second time before the delete label is written.
                onViewClicked(cbSelectAll);
                if (cbDeleteAll.isChecked()) {//全选
                    totalCount = 0;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).status = "1";
                        totalCount += Integer.parseInt(items.get(i).num);
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).status = "0";
                    }
                    totalCount = 0;
                }
                tvDelete.setText(String.format("删除(%s)", totalCount));
                mShoppingCarAdapter.notifyDataSetChanged();
                break;
            case R.id.tvSettle://去结算
                // The selected rows and the full list are both sent as Serializable extras. If no
                // row is selected, only a toast is shown and no activity starts.
                Intent intent = new Intent();
                intent.setClass(getActivity(), SettleActivity.class);
                if (chooseCommodity != null) {
                    chooseCommodity.clear();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            chooseCommodity.add(items.get(i));
                        }
                    }

                    intent.putExtra("chooseCommodity", (Serializable) chooseCommodity);
                    intent.putExtra("items", (Serializable) items);
                    if (chooseCommodity.isEmpty()) {
                        ToastUtil.showShort("请先选择商品");
                    } else {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tvDelete:
                requestDeleteFromCar();
                break;
            case R.id.llManageShoppingCar:
                // The label text itself records the mode. Text containing 管理 means settle mode and
                // switches to delete mode; text containing 完成 switches back.
                if (tvManage.getText().toString().contains("管理")) {
                    showDeletePage();
                } else if (tvManage.getText().toString().contains("完成")) {
                    showManagePage();
                }
                break;
        }
    }

    /**
     * The running total as shown, e.g. "￥59.70". Rounding to cents drops the residue that adding
     * and subtracting prices leaves, such as 1.7763568394002505E-15.
     */
    private String showPrice() {
        // For example, totalPrice 59.7000000001 becomes Math.round(5970.00000001) = 5970, then
        // 59.7, which is formatted with the "0.00" pattern.
        return "￥" + ConstantUtil.setFormat("0.00", String.valueOf(Math.round(totalPrice * 100) / 100.0));
    }

    /**
     * The header click tests the label text set here to tell which mode is showing.
     */
    private void showManagePage() {
        rlSettle.setVisibility(View.VISIBLE);
        rlDelete.setVisibility(View.GONE);
        ivManage.setVisibility(View.VISIBLE);
        tvManage.setText("管理购物车");
    }


    /**
     * The delete label is refreshed from totalCount because rows selected in settle mode stay
     * selected in delete mode.
     */
    private void showDeletePage() {
        rlSettle.setVisibility(View.GONE);
        rlDelete.setVisibility(View.VISIBLE);
        tvDelete.setText(String.format("删除(%s)", totalCount));
        ivManage.setVisibility(View.GONE);
        tvManage.setText("完成");
    }

    /**
     * 删除购物车里选中的商品
     */
    private void requestDeleteFromCar() {
        // ids is built from the rows whose status is "1". With nothing selected it stays empty and
        // the request is still sent.
        ids.clear();
        for (Data data : items) {
            if (data.status.equals("1")) {
                ids.add(data.id);
            }
        }

        showLoading();
        ParamInfo param = new ParamInfo();
        param.ids = ids;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestDeleteFromCar(param), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean value) {
                hideLoading();

                LogUtil.d(ShoppingCarFragment.this, "删除成功：" + JSON.toJSONString(value));

                // After deletion the totals are zeroed and the cart is reloaded from the server,
                // not trimmed locally. items is cleared first so no deleted row stays shown
                // meanwhile.
                totalPrice = 0.0;//总金额
                totalCount = 0;//总商品数
                tvPrice.setText(showPrice());
                tvSettle.setText(String.format("结算(%s)", totalCount));
                tvDelete.setText(String.format("删除(%s)", totalCount));
                if (items != null) {
                    items.clear();
                }
                requestShoppingCar();
            }

            @Override
            public void onFailure(String message) {
                // On failure, items and the selection are left unchanged, so the same rows can be
                // deleted again.
                hideLoading();

                LogUtil.d(ShoppingCarFragment.this, "请求失败");

            }

            @Override
            public void onDefeat(String code, String message) {

                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(ShoppingCarFragment.this, "请求失败");

            }
        });
    }


}
