package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.EvaluationPictureAdapter;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.Glide4Engine;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Evaluates one product of an order ("productCode", "orderNumber", optional "id"): stars, text
 * and pictures. Each chosen picture is compressed and uploaded at once; the comment is sent with
 * the uploaded URLs.
 */
public class EvaluationActivity extends BaseActivity {

    private static final int REQUEST_CODE_PICTURE = 1001;
    private static final int MAX_PICTURES = 3;

    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_star_rb)
    RatingBar mStarRb;
    @BindView(R.id.m_content_et)
    EditText mContentEt;
    @BindView(R.id.m_picture_gv)
    GridViewForScrollView mPictureGv;

    private String productCode;
    private String orderNumber;
    private String id;
    /**
     * URLs of the uploaded pictures, in the order they were chosen.
     */
    private List<String> pictures = new ArrayList<>();
    private EvaluationPictureAdapter mPictureAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("评价");
        productCode = getIntent().getStringExtra("productCode");
        orderNumber = getIntent().getStringExtra("orderNumber");
        id = getIntent().getStringExtra("id");
        mPictureAdapter = new EvaluationPictureAdapter(this);
        mPictureAdapter.setItems(pictures);
        mPictureGv.setAdapter(mPictureAdapter);
    }

    @OnClick({R.id.m_back_iv, R.id.m_add_picture_tv, R.id.m_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_add_picture_tv:
                if (pictures.size() >= MAX_PICTURES) {
                    ToastUtil.showShort("最多上传" + MAX_PICTURES + "张图片");
                } else {
                    Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, "com.norravio.xibaoshangcheng.provider", "/xibao/cut/"))
                            .maxSelectable(MAX_PICTURES - pictures.size())
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .theme(R.style.Matisse_Dracula)
                            .forResult(REQUEST_CODE_PICTURE);
                }
                break;
            case R.id.m_commit_tv:
                String detail = mContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.showShort("请填写评价内容");
                } else {
                    requestAddComment(detail);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICTURE && data != null) {
            try {
                List<File> files = Luban.with(BaseApplication.getAppContext())
                        .load(Matisse.obtainPathResult(data))
                        .setTargetDir(ConstantUtil.getImagePath())
                        .get();
                for (File file : files) {
                    requestUploadImage(ConstantUtil.getBase64Str(file));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestUploadImage(String base64) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.Base64 = base64;
        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestUploadImage(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                pictures.add((String) bean.data);
                mPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShortForNet(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                ToastUtil.showShort(msg);
            }
        });
    }

    private void requestAddComment(String detail) {
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        paramInfo.id = id;
        paramInfo.productCode = productCode;
        paramInfo.orderNumber = orderNumber;
        paramInfo.starNumber = (int) mStarRb.getRating() + "";
        paramInfo.detail = detail;
        paramInfo.imgList = pictures;
        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestAddComment(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(EvaluationActivity.this, "评价：" + JSON.toJSONString(bean.data));
                ToastUtil.showShort("评价成功");
                // The completed list reloads so that the product line shows as evaluated.
                RxBus.get().post("REFRESH_ORDER_DONE", "Refresh_Order_Done");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtil.showShortForNet(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                }
                ToastUtil.showShort(msg);
            }
        });
    }
}
