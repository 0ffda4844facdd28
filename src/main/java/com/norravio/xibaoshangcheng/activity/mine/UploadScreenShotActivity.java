/*
 * Lets the member pick screenshots for two separate groups, uploads each picked image as Base64 as
 * soon as the picker returns, and keeps the string the server sends back in that group's list.
 * Each group is a grid, a list and an adapter tied to one request code: initGrid links the three,
 * the picker result comes back to onActivityResult with that code, and requestUploadImage adds to
 * the matching list. commit sends both lists and an order number, which is null on this screen,
 * and closes the screen on success. initGrids must run before any click or picker result, since
 * both paths use the adapters it creates.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.adapter.UploadPictureAdapter;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: <上传截图><br>
 * Two groups of screenshots: each picture chosen is uploaded at once and shown in its grid; 提交
 * sends the two groups' URLs to the server.
 */
public class UploadScreenShotActivity extends BaseActivity {
    /**
     * Each picker result is routed back to its group by these request codes, so the two values
     * must stay different for onActivityResult to tell the groups apart.
     */
    private static final int REQUEST_FIRST_PICTURE = 1;
    private static final int REQUEST_SECOND_PICTURE = 2;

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
    @BindView(R.id.m_first_upload_gv)
    GridViewForScrollView mFirstUploadGv;
    @BindView(R.id.m_second_upload_gv)
    GridViewForScrollView mSecondUploadGv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;

    /**
     * Only successful uploads fill these lists and only 清空 empties them; commit sends them as they
     * stand.
     */
    private final List<String> firstItems = new ArrayList<>();
    private final List<String> secondItems = new ArrayList<>();
    private UploadPictureAdapter firstAdapter;
    private UploadPictureAdapter secondAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_upload_screen_shot;
    }

    @Override
    protected void initView() {
        // UploadScreenShotActivityNew.initView calls initGrids too, but it does not set the 清空
        // text.
        initGrids();
        mRightTv.setText("清空");
    }

    /**
     * The title bar and the two grids, the same on the new screen.
     */
    void initGrids() {
        ConstantUtil.setStatusBar(this, mRootCl);
        mTitleTv.setText("上传截图");
        firstAdapter = initGrid(mFirstUploadGv, firstItems, REQUEST_FIRST_PICTURE);
        secondAdapter = initGrid(mSecondUploadGv, secondItems, REQUEST_SECOND_PICTURE);
    }

    /**
     * Binds one grid to its list and request code, and returns the adapter so the caller can keep
     * it for later refreshes.
     */
    private UploadPictureAdapter initGrid(GridViewForScrollView grid, final List<String> items, final int requestCode) {
        UploadPictureAdapter adapter = new UploadPictureAdapter(this);
        adapter.setItems(items);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell, the plus, opens the picker.
                if (position == items.size()) {
                    // Each round of picking allows up to nine images, and the requestCode captured
                    // here decides which group's list the uploads join.
                    Matisse.from(UploadScreenShotActivity.this)
                            .choose(MimeType.ofImage())
                            .maxSelectable(9)
                            .imageEngine(new Glide4Engine())
                            .theme(R.style.Matisse_Dracula)
                            .forResult(requestCode);
                }
            }
        });
        return adapter;
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.m_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv: //清空
                // With both lists emptied, commit refuses to send until a new picture has been
                // uploaded.
                firstItems.clear();
                secondItems.clear();
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                break;
            case R.id.m_commit_tv:
                // The base screen has no order number field, so it commits with null.
                commit(null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no intent, adds nothing to either group.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_FIRST_PICTURE) {
                // Each returned path starts its own upload, so picking three images sends three
                // requests.
                for (String path : Matisse.obtainPathResult(data)) {
                    requestUploadImage(path, firstItems, firstAdapter);
                }
            } else if (requestCode == REQUEST_SECOND_PICTURE) {
                for (String path : Matisse.obtainPathResult(data)) {
                    requestUploadImage(path, secondItems, secondAdapter);
                }
            }
        }
    }

    /**
     * Uploads one picture; its URL joins the grid's list.
     */
    private void requestUploadImage(String path, final List<String> items, final UploadPictureAdapter adapter) {
        ParamInfo paramInfo = new ParamInfo();
        // The file is read and encoded before showLoading, so when the read fails the method
        // returns without needing hideLoading.
        try {
            paramInfo.Base64 = ConstantUtil.getBase64Str(new File(path));
        } catch (IOException e) {
            ToastUtil.showShort("图片读取失败");
            return;
        }
        showLoading();
        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestUploadImage(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                // The cast expects bean.data to be a String. The list grows only on success, so a
                // failed upload leaves no empty cell in the grid.
                items.add((String) bean.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.showShortForNet(error);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                // A 401 code goes to showTip instead of a toast, and every other code shows the
                // server's message.
                if (code.equals("401")) {
                    showTip();
                } else {
                    ToastUtil.showShortForNet(msg);
                }
            }
        });
    }

    /**
     * Sends both groups of screenshots (and the order number of the new screen, else null).
     */
    void commit(String orderNumber) {
        // Only the case where both groups are empty is refused, so one group on its own may be
        // sent.
        if (firstItems.isEmpty() && secondItems.isEmpty()) {
            ToastUtil.showShort("请上传截图");
            return;
        }
        showLoading();
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.memberCode = Global.memberCode;
        // The list objects themselves go into the request.
        paramInfo.imgList = firstItems;
        paramInfo.imgListTwo = secondItems;
        paramInfo.orderNumber = orderNumber;
        HttpRequestUtil.httpRequest(NetWorkManager.getInstance().getRequest().requestUploadScreenShot(paramInfo), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                hideLoading();
                LogUtil.d(UploadScreenShotActivity.this, "上传截图成功");
                ToastUtil.showShort("提交成功");
                // The screen closes only on success, so after a failure the member keeps both
                // lists and can try again.
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.showShortForNet(error);
            }

            @Override
            public void onDefeat(String code, String msg) {
                hideLoading();
                if (code.equals("401")) {
                    showTip();
                } else {
                    ToastUtil.showShortForNet(msg);
                }
            }
        });
    }
}
