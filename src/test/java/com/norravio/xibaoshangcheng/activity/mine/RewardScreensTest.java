/*
 * Drives the screenshot-upload screen, its newer variant and the reward balance screen through
 * Robolectric against the local test server. pick answers the image picker with a small JPEG it
 * writes itself, then waits until the grid shows the uploaded picture's server address. click
 * advances the main looper after each tap. Both upload tests fill every grid they use, then expect
 * the screen to finish with the success toast.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Each test logs in with its own phone number, so one test's uploads and balances never reach
 * another test's member.
 */
public class RewardScreensTest extends AppTest {

    /** Clicks, then lets the click guard (one click per main-loop turn) open again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the plus of the grid, answers the picker with one new picture, and waits until it is uploaded. */
    private static void pick(UploadScreenShotActivity activity, int gridId) throws IOException {
        GridView grid = activity.findViewById(gridId);
        // The plus is the grid's last cell, at getCount() - 1, and tapping it is expected to start
        // the picker for a result.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());

        File shot = File.createTempFile("shot", ".jpg", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A real 8 by 8 JPEG, so any decoding or compressing of the picked file gets valid
            // image data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getAbsolutePath());
        // Counted before the result arrives, so the wait below can tell when exactly one cell has
        // been added.
        int before = grid.getCount();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        waitFor(() -> grid.getCount() == before + 1);
        // The new picture sits just before the plus: with only the plus, before is 1 and the
        // upload lands at 0. It must hold a loopback server address rather than the local file
        // path.
        assertTrue(((String) grid.getItemAtPosition(before - 1)).startsWith("http://127.0.0.1:"));
    }

    @Test
    public void screenshotsAreUploadedAndSent() throws IOException {
        registerAndLogin("13900000904");
        UploadScreenShotActivity activity = Robolectric.buildActivity(UploadScreenShotActivity.class).setup().get();

        pick(activity, R.id.m_first_upload_gv);
        pick(activity, R.id.m_second_upload_gv);
        click(activity, R.id.m_commit_tv);

        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newScreenSavesSamplesCopiesTheTextAndSendsTheOrderNumber() throws IOException {
        registerAndLogin("13900000905");
        UploadScreenShotActivityNew activity = Robolectric.buildActivity(UploadScreenShotActivityNew.class).setup().get();

        click(activity, R.id.m_download_pic1_tv);
        // The sample is written to the shared Pictures folder, and a non-empty file is enough to
        // show it was saved.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xibao_sample_1.png").length() > 0);
        click(activity, R.id.m_copy_tv);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must match the prompt text shown on screen, whatever that text is.
        assertEquals(activity.mCopyPromptTv.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pick(activity, R.id.m_first_upload_gv);
        click(activity, R.id.m_commit_tv);
        // With a picture but no order number, commit only warns and the screen stays open.
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.m_order_number_et)).setText("XB20240001");
        click(activity, R.id.m_commit_tv);

        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardShowsTheBalanceWithTwoDecimals() {
        registerAndLogin("13900000906");
        MyRewardActivity activity = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        TextView reward = activity.findViewById(R.id.m_reward_tv);
        // A fresh member has no reward, which is shown with two decimals as 0.00.
        waitFor(() -> reward.getText().toString().equals("0.00"));
    }
}
