/*
 * A second upload screen that reuses the parent's grids, picking, uploading and commit, and adds
 * two sample pictures the member can save, a prompt text to copy and an order number to fill in.
 * It has its own layout and click handler, and its initView only calls initGrids. Commits from
 * this screen go through the order number check first, so they carry the trimmed, non-empty
 * number, whereas the parent's own screen passes null.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: <上传截图 (new)><br>
 * The upload screen with two sample pictures to save, a text to copy and the order number that the
 * screenshots belong to.
 */
public class UploadScreenShotActivityNew extends UploadScreenShotActivity {
    @BindView(R.id.m_pic1_iv)
    ImageView mPic1Iv;
    @BindView(R.id.m_download_pic1_tv)
    TextView mDownloadPic1Tv;
    @BindView(R.id.m_pic2_iv)
    ImageView mPic2Iv;
    @BindView(R.id.m_download_pic2_tv)
    TextView mDownloadPic2Tv;
    @BindView(R.id.m_prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.m_copy_prompt_tv)
    TextView mCopyPromptTv;
    @BindView(R.id.m_copy_tv)
    TextView mCopyTv;
    @BindView(R.id.m_order_number_et)
    EditText mOrderNumberEt;

    @Override
    public int setLayout() {
        return R.layout.activity_upload_screen_shot_new;
    }

    @Override
    protected void initView() {
        initGrids();
    }

    @OnClick({R.id.m_back_iv, R.id.m_download_pic1_tv, R.id.m_download_pic2_tv, R.id.m_copy_tv, R.id.m_commit_tv})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_download_pic1_tv:
                savePicture(mPic1Iv, "xibao_sample_1.png");
                break;
            case R.id.m_download_pic2_tv:
                savePicture(mPic2Iv, "xibao_sample_2.png");
                break;
            case R.id.m_copy_tv:
                // What gets copied is the prompt view's text, not the text of the button that was
                // tapped.
                ConstantUtil.copy(this, mCopyPromptTv.getText().toString());
                ToastUtil.showShort("复制成功");
                break;
            case R.id.m_commit_tv:
                String orderNumber = mOrderNumberEt.getText().toString().trim();
                // Input that is only whitespace trims to empty and is refused, so commit never
                // gets a blank order number from this screen.
                if (TextUtils.isEmpty(orderNumber)) {
                    ToastUtil.showShort("请输入订单号");
                } else {
                    commit(orderNumber);
                }
                break;
        }
    }

    /**
     * Saves the sample picture shown in imageView as a PNG in the shared Pictures folder, where the
     * gallery (and the picture chooser) finds it.
     */
    private void savePicture(ImageView imageView, String name) {
        Drawable drawable = imageView.getDrawable();
        // The picture is drawn into a new ARGB bitmap at the drawable's intrinsic size, not at the
        // ImageView's size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        // The drawable's bounds are set to match the bitmap for the draw and then restored, so the
        // ImageView keeps drawing it where it was.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Each sample has a fixed file name, so saving the same sample again overwrites the
        // earlier file.
        File file = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Scanning the saved path lets the gallery list the picture without waiting for a
            // later media scan.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            ToastUtil.showShort("已保存到相册");
        } catch (IOException e) {
            // Reached when the file can't be opened or written, for example when mkdirs could not
            // create the folder.
            ToastUtil.showShort("保存失败");
        }
    }
}
