/*
 * Shows the signed-in member's profile screen: a header with avatar, name and phone, a four-cell
 * grid of order-status counts, and rows that open other screens or dialogs. initView wires the
 * grid adapter and fires both network requests; onResume re-runs the profile request, and a
 * REQUEST_USER_INFO bus event re-runs both. Both requests send Global.memberCode. Their callbacks
 * write into the header views and into countList, the list given to the grid adapter. Clicks reach
 * onViewClicked, which branches to activities, a logout confirmation, a cache-clear confirmation
 * or a fetched support-phone dialog.
 */
package com.norravio.xibaoshangcheng.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.BaseFragment;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MyEvaluationActivity;
import com.norravio.xibaoshangcheng.activity.login.ProtocolActivity;
import com.norravio.xibaoshangcheng.activity.mine.MineOrderActivity;
import com.norravio.xibaoshangcheng.activity.mine.MyInformationActivity;
import com.norravio.xibaoshangcheng.activity.mine.ReceiveAddressActivity;
import com.norravio.xibaoshangcheng.adapter.MineOrderAdapter;
import com.norravio.xibaoshangcheng.dialog.GeneralDialog;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.DataCleanManager;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.SPUtils;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MineFragment extends BaseFragment {

    private static final int REQUEST_MY_INFORMATION_CODE = 1;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.gvMineOrder)
    GridViewForScrollView gvMineOrder;
    @BindView(R.id.rlMineEvaluation)
    RelativeLayout rlMineEvaluation;
    @BindView(R.id.rlAddressManage)
    RelativeLayout rlAddressManage;
    @BindView(R.id.rlConnectUs)
    RelativeLayout rlConnectUs;
    @BindView(R.id.rlClearCache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rlQuitLogin)
    RelativeLayout rlQuitLogin;
    @BindView(R.id.rlAllOrder)
    RelativeLayout rlAllOrder;
    private MineOrderAdapter mMineOrderAdapter;
    /**
     * Created once in initView and reused for every grid tap; each tap overwrites its class and
     * "index" extra, so it must exist before the first tap.
     */
    private Intent intent;
    /**
     * Icons, labels and the counts in countList line up by index: 0 awaiting payment, 1 awaiting
     * shipment, 2 awaiting receipt, 3 completed.
     */
    private int[] images = new int[]{R.mipmap.icon_wait_pay,R.mipmap.icon_wait_deliver
            ,R.mipmap.icon_wait_receive,R.mipmap.icon_done};
    private String[] infos=new String[]{"待支付","待发货","待收货","已完成"};
    /**
     * Starts empty, so the grid can show before counts arrive; requestOrderStatusCount clears it
     * and refills it with four entries in the same order as infos.
     */
    private List<String> countList=new ArrayList<>();

    /**
     * Re-fetches only the profile each time the fragment resumes; order counts are refreshed by
     * initView and the bus event, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestUserInfo();
    }

    /**
     * The adapter receives infos, images and countList before it is set on the grid. Both requests
     * start here, and onResume also calls requestUserInfo.
     */
    @Override
    protected void initView() {
        mMineOrderAdapter=new MineOrderAdapter(getActivity());
        mMineOrderAdapter.setInfos(infos);
        mMineOrderAdapter.setImages(images);
        mMineOrderAdapter.setCount(countList);
        gvMineOrder.setAdapter(mMineOrderAdapter);
        intent=new Intent();
        requestUserInfo();
        requestOrderStatusCount();
    }

    /**
     * RxBus delivers any post tagged REQUEST_USER_INFO on the main thread; the String payload is
     * ignored, and both the profile and the order counts are requested again.
     */
    @Subscribe(tags = {@Tag("REQUEST_USER_INFO")},thread = EventThread.MAIN_THREAD)
    public void requestUserInfo(String strMsg) {
        requestUserInfo();
        requestOrderStatusCount();
    }

    /**
     * Captures Global.memberCode in paramInfo when the request is built, so the success callback
     * can compare it with the current value. On success it caches the reply under "userInfo" with
     * SPUtils, then fills avatar, name and phone.
     */
    private void requestUserInfo(){
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestUserInfo(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(MineFragment.this, "个人信息：" + JSON.toJSONString(bean.data));
                Data data= (Data) bean.data;
                // A reply with no body changes nothing, and neither does one that arrives after
                // unbind has set the bound views to null (the tab or its activity is gone), nor one
                // for a member who has logged out since it was asked for. Bound views mean the
                // fragment is still attached, so getActivity() is set below.
                if (data == null || tvName == null || !Objects.equals(paramInfo.memberCode, Global.memberCode)) {
                    return;
                }
                SPUtils.put(Objects.requireNonNull(getActivity()), "userInfo",data);
                // An empty logo leaves the avatar as initData set it, either Global.memberLogo or
                // the default icon, instead of clearing it.
                if (data.memberLogo!=null&& !TextUtils.isEmpty(data.memberLogo)) {    //头像
                    Glide.with(getActivity()).load(data.memberLogo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                }
                // A null or empty name or phone shows a fixed placeholder text rather than leaving
                // the previous value.
                if (data.memberName!=null&&!TextUtils.isEmpty(data.memberName)) {    //姓名
                    tvName.setText(data.memberName);
                }else{
                    tvName.setText("用户昵称");
                }
                if (data.phone!=null&&!TextUtils.isEmpty(data.phone)) {    //电话
                    tvPhone.setText("手机号："+data.phone);
                }else{
                    tvPhone.setText("暂无手机号");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(MineFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String descript) {
                hideLoading();
                // Only code "401" also calls showTip; every defeat is logged the same way.
                if (code.equals("401")) {
                    showTip();
                }
                LogUtil.d(MineFragment.this, "请求失败");
            }
        });
    }

    /**
     * Fetches the four order-status counts for Global.memberCode. This callback touches no bound
     * view, only countList and the adapter.
     */
    private void requestOrderStatusCount() {
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestOrderStatusCount(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                LogUtil.d(MineFragment.this, "数量：" + JSON.toJSONString(bean.data));
                Data data = (Data) bean.data;
                // When data is null, countList keeps its previous values and notifyDataSetChanged
                // still runs. The add calls must stay in the order of infos and images.
                if (data != null) {
                    countList.clear();
                    countList.add(data.toBePaid);
                    countList.add(data.toBeDelivered);
                    countList.add(data.toBeReceived);
                    countList.add(data.completed);
                }
                mMineOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShortForNet(msg);
            }

            @Override
            public void onDefeat(String code, String descript) {
                hideLoading();
            }
        });

    }

    /**
     * Sets the avatar from the logo already held in Global before the profile reply arrives,
     * falling back to the default head icon for a null or empty logo.
     */
    @Override
    protected void initData() {
        if (Global.memberLogo!=null&& !TextUtils.isEmpty(Global.memberLogo)) {
            Glide.with(getActivity()).load(Global.memberLogo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        }else{
            ivHead.setImageResource(R.mipmap.icon_default_head);
        }
    }

    /**
     * Grid position is shifted by one: tapping the second cell (position 1) sends index 2, leaving
     * 0 for the tvMore link in onViewClicked.
     */
    @OnItemClick(R.id.gvMineOrder)
    public void onItemClicked(int position) {
        intent.setClass(getActivity(), MineOrderActivity.class);
        intent.putExtra("index", position+1);
        startActivity(intent);
    }

    @OnClick({R.id.rlMineEvaluation, R.id.rlAddressManage, R.id.rlConnectUs, R.id.rlClearCache,
            R.id.rlQuitLogin, R.id.tvMore, R.id.llUserInfo, R.id.m_agreement_tv})
    public void onViewClicked(View view) {
        // A fresh local Intent per click, separate from the field used by onItemClicked.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tvMore://查看更多订单
                intent.setClass(getActivity(), MineOrderActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.rlMineEvaluation://我的评价
                intent.setClass(getActivity(), MyEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.rlAddressManage://地址管理
                intent.setClass(getActivity(), ReceiveAddressActivity.class);
                intent.putExtra("from", "1");
                startActivity(intent);
                break;
            case R.id.rlConnectUs://联系我们
                requestCustomerPhone();
                break;
            case R.id.rlClearCache://清除缓存
                showClearDialog();
                break;
            // Logout only happens on the positive button: the dialog is dismissed first, then
            // ConstantUtil.goLoginAndClearUserInfo is called with the activity.
            case R.id.rlQuitLogin://退出登录
                new GeneralDialog.Builder(getActivity())
                        .setTitleText("提示")
                        .setContentText("确认退出登录？")
                        .setPositiveButton("退出登录", new GeneralDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                ConstantUtil.goLoginAndClearUserInfo(getActivity());
                            }
                        })
                        .setNegativeButton("取消", new GeneralDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.llUserInfo://个人信息
                intent.setClass(getActivity(), MyInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.m_agreement_tv:
                intent.setClass(getActivity(), ProtocolActivity.class);
                startActivity(intent);//服务协议
                break;
        }
    }

    /**
     * Shows the loading indicator and requests an entry with systemId "2". Its propertyValue is
     * handed to showCallDialog as the support number; failure and defeat only hide the indicator
     * and log.
     */
    private void requestCustomerPhone() {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.systemId = "2";
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequestForData(NetWorkManager.getRequest().requestAboutAndProtocol(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(MineFragment.this, "请求成功" + JSON.toJSONString(bean));
                Data data = (Data) bean.data;
                String phone = data.propertyValue;
                showCallDialog(phone);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                LogUtil.d(MineFragment.this, "请求失败");
            }

            @Override
            public void onDefeat(String code, String descript) {
                hideLoading();
                LogUtil.d(MineFragment.this, "请求失败");
            }
        });
    }

    /**
     * Builds a dialog from layout_call_dialog that shows the phone; its copy button puts the
     * number on the clipboard through ConstantUtil.copy, shows a toast and closes the dialog.
     */
    private void showCallDialog(String phone) {
        final Dialog dlgDialog = new Dialog(getActivity(), R.style.LogisticsDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_call_dialog, null);
        dlgDialog.setContentView(view);
        LinearLayout llRoot = view.findViewById(R.id.llRoot);
        TextView tvServicePhone = view.findViewById(R.id.tvServicePhone);
        TextView tvCopy = view.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantUtil.copy(getActivity(), phone);
                ToastUtil.showShort("复制成功");
                dlgDialog.dismiss();
            }
        });
        tvServicePhone.setText(phone);
        // Window attributes are changed after setContentView and before show. The dialog is
        // centered, 80% of the display width, with height wrapping its content; a 1080-pixel
        // display gives 1080 * 0.8 = 864, and the int cast drops any fraction.
        Window dialogWindow = dlgDialog.getWindow();
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dlgDialog.show();
        dlgDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks for confirmation first. Only the positive button calls DataCleanManager.clearAllCache,
     * then shows a toast and dismisses; cancel only dismisses.
     */
    private void showClearDialog() {
        new GeneralDialog.Builder(getActivity())
                .setTitleText("清除缓存")
                .setContentText("是否确定清除缓存？")
                .setPositiveButton("确定", new GeneralDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DataCleanManager.clearAllCache(getActivity());
                        ToastUtil.showShort("清除缓存完成");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new GeneralDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

}
