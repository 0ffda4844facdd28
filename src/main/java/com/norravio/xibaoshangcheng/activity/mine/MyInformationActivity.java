/*
 * Lets the signed-in member view and edit their profile. initView fills the avatar, name and phone
 * views from a Data object cached under "userInfo" through SPUtils. Tapping the avatar row opens a
 * Matisse picker; onActivityResult hands the chosen paths to compressImage, which shrinks each
 * image, stores its Base64 text in baseEncode and calls requestUploadFile. A successful upload
 * puts the returned URL into headImage, and requestChangeInformation sends that value with the
 * trimmed name and Global.memberCode. headImage is only replaced inside the upload callback, so a
 * new avatar is submitted only if the upload finished before the submit tap.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.personal.baseutils.utils.SPUtils;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.BaseApplication;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.callback.HttpRequestCallback;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.norravio.xibaoshangcheng.network.responsebean.ResponseBean;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.FileUtil;
import com.norravio.xibaoshangcheng.utils.Glide4Engine;
import com.norravio.xibaoshangcheng.utils.LogUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class MyInformationActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rlChangeHead)
    RelativeLayout rlChangeHead;

    /**
     * Request code passed to Matisse.forResult and checked again in onActivityResult; the two uses
     * must match.
     */
    private static final int REQUEST_CODE_INHEAD = 1000;

    /**
     * Profile read once from the SPUtils cache in initView; later edits on this screen do not
     * write back to it.
     */
    private Data userInfo;

    private File cutImage;
    /**
     * Last file written by Compressor; the upload success callback deletes whatever file this
     * field points to when it runs.
     */
    private File compressedImage;
    /**
     * Avatar URL sent as memberLogo; seeded from the cached logo, replaced by each upload result,
     * and null when neither exists.
     */
    private String headImage;
    /**
     * Base64 text of the latest compressed image; requestUploadFile reads this field instead of
     * taking a parameter.
     */
    private String baseEncode;

    /**
     * Compressor output folder under the external storage root.
     */
    private static final String IMAGE_FILE_PATH =
            Environment.getExternalStorageDirectory() + "/xibao/head/";

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);

        mTitleTv.setText("个人信息");

        // The cast assumes a Data object was stored under "userInfo"; MyRewardActivity writes one
        // there after each successful profile fetch.
        userInfo = (Data) SPUtils.get(this,"userInfo",null);

        if (userInfo.memberLogo != null && !TextUtils.isEmpty(userInfo.memberLogo)){
            // Seeding headImage lets a submit without a new picture resend the current logo
            // instead of null.
            headImage = userInfo.memberLogo;
            Glide.with(this).load(userInfo.memberLogo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        }

        if (userInfo.memberName != null && !TextUtils.isEmpty(userInfo.memberName)){
            etName.setText(userInfo.memberName);
        }else {
            // Placeholder text; if the user leaves it unchanged, it is what submit sends as the
            // name.
            etName.setText("用户昵称");
        }

        if (userInfo.phone != null && !TextUtils.isEmpty(userInfo.phone)){
            tvPhone.setText(userInfo.phone);
        }else {
            tvPhone.setText("");
        }
    }

    @OnClick({R.id.m_back_iv, R.id.rlChangeHead, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.rlChangeHead:
                startChooseImage();
                break;
            case R.id.tvSubmit:
                // Trimming makes a whitespace-only name count as empty, so it is rejected with a
                // toast and nothing is sent.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort("昵称不能为空!");
                }else {
                    requestChangeInformation(name);
                }
                break;
        }
    }

    private void startChooseImage() {
        // Images only, camera capture allowed through the given FileProvider authority and folder,
        // at most count selections, with the result returned to onActivityResult under
        // REQUEST_CODE_INHEAD.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.norravio.xibaoshangcheng.provider", "/xibao/cut/"))
                .maxSelectable(count)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_INHEAD);
    }

    /**
     * Limit passed to maxSelectable; field initializers run at construction, so it is already 1
     * before any click.
     */
    private int count = 1;
    /**
     * Paths from the most recent picker result.
     */
    List<String> pathList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, other request codes and a null intent are ignored, and nothing is
        // compressed.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_INHEAD) {
                if (data != null) {
                    pathList = Matisse.obtainPathResult(data);
                    compressImage(pathList);
                }
            }
        }
    }

    /**
     * Two compression passes. Luban runs first, synchronously via get(). Compressor then caps the
     * result at 640x480 JPEG, quality 75. Every output is encoded and uploaded in turn. Any
     * exception is printed, shown in a toast and stops the remaining images.
     */
    private void compressImage(List<String> paths) {
        try {
            // get() runs the compression on the calling thread, which is the main thread when
            // reached from onActivityResult.
            List<File> result = Luban.with(BaseApplication.getAppContext())
                    .load(paths) // 传人要压缩的图片
                    .setTargetDir(ConstantUtil.getImagePath())  // 设置压缩后文件存储位置
                    .get();

            // A null or empty result skips uploading without showing any message.
            if (result != null && result.size()>0){
                for (File file1 : result) {
                    // Each Luban output is compressed again into IMAGE_FILE_PATH; compressedImage
                    // is overwritten on every pass of the loop.
                    compressedImage = new Compressor(this)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(IMAGE_FILE_PATH)
                            .compressToFile(file1);

                    // baseEncode must be set before requestUploadFile runs, because that method
                    // reads the field.
                    baseEncode = ConstantUtil.getBase64Str(compressedImage);
                    requestUploadFile();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("图片压缩失败");
        }
    }

    private void requestUploadFile(){
        // Every callback below calls hideLoading, so the dialog closes on success, failure and
        // error codes.
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.Base64 = baseEncode;
        LogUtil.d(this, "paramInfo.Base64------------------：" + paramInfo.Base64);

        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestUploadImage(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean object) {
                hideLoading();
                LogUtil.d(MyInformationActivity.this, "上传图片：" + JSON.toJSONString(object));
                // The response data is cast to String; headImage takes it even when empty, and
                // only the avatar refresh is skipped in that case.
                headImage = (String) object.data;
                if (!TextUtils.isEmpty(headImage)){
                    Glide.with(MyInformationActivity.this).load(headImage)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                }
                FileUtil.deleteFile(compressedImage);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                LogUtil.d(MyInformationActivity.this, error);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();

                // A "401" code calls showTip from BaseActivity; any other code is only logged.
                if (code.equals("401")){
                    showTip();
                }

                LogUtil.d(MyInformationActivity.this, msg);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_information;
    }

    /**
     * Submits the name, the current headImage and Global.memberCode; the screen closes only on
     * success and stays open for a retry after a failure.
     */
    public void requestChangeInformation(String name) {
        showLoading();

        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberName = name;
        paramInfo.memberLogo = headImage;
        paramInfo.memberCode = Global.memberCode;

        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestChangeInformation(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(MyInformationActivity.this, "修改个人资料：" + JSON.toJSONString(bean.data));
                // The "userInfo" cache read by initView is not updated here.
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();

                if (code.equals("401")) {
                    showTip();
                }
            }
        });
    }
}
