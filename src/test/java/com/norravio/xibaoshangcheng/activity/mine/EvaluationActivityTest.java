/*
 * Builds orders through the app's own network calls and the test server, then drives the
 * evaluation screens. doneOrder chains placing, paying, shipping and confirming receipt so an
 * order reaches the completed state. pickedPicture writes a PNG into the cache and wraps its path
 * the way the picture picker returns it. One test evaluates from the completed-orders tab and
 * reads the comment back from the server, and another adds a comment directly and checks its row,
 * picture preview and deletion. The last expires the tokens and checks that each refused load
 * still stops the refresh indicators.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.call;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.click;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.list;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.open;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.row;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.shippedOrder;
import static com.norravio.xibaoshangcheng.activity.mine.MineOrderActivityTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.norravio.xibaoshangcheng.Answer;
import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.activity.MyEvaluationActivity;
import com.norravio.xibaoshangcheng.activity.commodity.ImageActivity;
import com.norravio.xibaoshangcheng.fragment.mine.MineOrderDoneFragment;
import com.norravio.xibaoshangcheng.globle.Global;
import com.norravio.xibaoshangcheng.network.HttpRequestUtil;
import com.norravio.xibaoshangcheng.network.NetWorkManager;
import com.norravio.xibaoshangcheng.network.responsebean.Data;
import com.norravio.xibaoshangcheng.network.responsebean.ParamInfo;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Evaluating a product of a completed order, and my evaluations. */
public class EvaluationActivityTest extends AppTest {

    /** A received order; its number. */
    static String doneOrder(String productId) {
        // shippedOrder returns only the number; the order id that confirming receipt needs comes
        // from a detail request.
        String number = shippedOrder(productId, "SF1");
        ParamInfo p = new ParamInfo();
        p.orderNumber = number;
        p.id = call(NetWorkManager.getRequest().requestOrderDetail(p)).id;
        p.memberCode = Global.memberCode;
        // The same status value 3 goes with the confirm-receipt request in the order-list tests.
        p.orderStatus = "3";
        call(NetWorkManager.getRequest().requestConfirmReceipt(p));
        return number;
    }

    /** A small picture file, as the picker would hand it on. */
    public static Intent pickedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16 by 16 bitmap is enough for a real, decodable PNG; the quality of 100 has no
            // effect because PNG is lossless.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a list of paths under Matisse's selection-path extra, here holding
        // one path.
        return new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Collections.singletonList(file.getPath())));
    }

    /** The 评价 button of the first line of the first completed order, once laid out. */
    private static View commentButton(RecyclerView done) {
        // Either lookup can return null until the outer list and the nested product list are laid
        // out. The method therefore returns null rather than throwing, and callers poll it.
        RecyclerView.ViewHolder order = done.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder line = order == null ? null
                : ((RecyclerView) order.itemView.findViewById(R.id.m_commodity_rv)).findViewHolderForAdapterPosition(0);
        return line == null ? null : line.itemView.findViewById(R.id.tvComment);
    }

    @Test
    public void evaluateAProductOfACompletedOrder() throws Exception {
        registerAndLogin("13911110004");
        doneOrder("201");
        MineOrderActivity orders = open(4);
        RecyclerView done = list(orders, MineOrderDoneFragment.class);
        waitFor(() -> commentButton(done) != null);
        // Before evaluation, the button is visible on the line of a completed order.
        assertEquals(View.VISIBLE, commentButton(done).getVisibility());
        commentButton(done).performClick();
        // The evaluation screen is built from the intent the button click recorded, so it gets
        // whatever extras the click put on it.
        EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        evaluation.mStarRb.setRating(4);
        evaluation.mContentEt.setText("很新鲜");
        click(evaluation.findViewById(R.id.m_add_picture_tv));
        Intent picker = shadowOf(evaluation).getNextStartedActivity();
        // receiveResult hands the picker intent and the picture back to the screen as if the user
        // had chosen one file.
        shadowOf(evaluation).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        // The picture grid fills after the result, so the test waits for exactly one item.
        waitFor(() -> evaluation.mPictureGv.getAdapter().getCount() == 1);
        click(evaluation.findViewById(R.id.m_commit_tv));
        waitFor(evaluation::isFinishing);

        // The button is looked up again on each poll because the list reloads and rebinds rows;
        // the evaluated line must end up with its button hidden.
        waitFor(() -> commentButton(done) != null && commentButton(done).getVisibility() == View.GONE);
        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        // The first comment for this member must keep the rating as the string 4, the text, and
        // one image.
        Data comment = call(NetWorkManager.getRequest().requestCommentList(p)).data.get(0);
        assertEquals("4", comment.starNumber);
        assertEquals("很新鲜", comment.detail);
        assertEquals(1, comment.imgList.size());
    }

    @Test
    public void myEvaluationsShowTheirPicturesAndCanBeDeleted() {
        registerAndLogin("13911110005");
        ParamInfo p = new ParamInfo();
        p.memberCode = Global.memberCode;
        p.orderNumber = doneOrder("202");
        p.productCode = "P202";
        p.starNumber = "4";
        p.detail = "很新鲜";
        p.imgList = Collections.singletonList("img/P202.png");
        // The comment is posted directly rather than through the screen, with the stored image
        // path img/P202.png.
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestAddComment(p), new Answer());
        MyEvaluationActivity activity = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        RecyclerView comments = activity.findViewById(R.id.rvEvaluation);
        waitRows(comments, 1);
        View row = row(comments, 0);
        assertEquals("很新鲜", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        // A four-star comment shows 好 in the satisfaction label.
        assertEquals("好", ((TextView) row.findViewById(R.id.tvSatisfaction)).getText().toString());
        assertEquals("挪威三文鱼中段", ((TextView) row.findViewById(R.id.tvCommodityName)).getText().toString());

        ((GridView) row.findViewById(R.id.gvEvaluationPic)).performItemClick(null, 0, 0);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // Only the tail is compared, so any prefix the screen adds to the stored path is allowed.
        assertTrue(image.getStringExtra("path").endsWith("img/P202.png"));

        row.findViewById(R.id.tvDelete).performClick();
        // Deleting asks for confirmation first; the positive button sends the delete, and the list
        // then empties.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_tv).performClick();
        waitRows(comments, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoadsStopTheirIndicators() {
        registerAndLogin("13911117101");
        // The test counts one toast per refused load: the first load, a load-more and a refresh
        // make 1, 2 and 3.
        server.expireTokens();
        MyEvaluationActivity activity = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        waitFor(() -> settled(refresh, 1));
        // autoLoadMore and autoRefresh return true only when they start, so each must start again
        // after the previous refusal left the layout idle.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> settled(refresh, 2));
        assertTrue(refresh.autoRefresh());
        waitFor(() -> settled(refresh, 3));
    }

    /** Lets the indicators' animations run; whether the n-th refusal was shown and both indicators stopped. */
    private static boolean settled(SmartRefreshLayout refresh, int refusals) {
        // Advancing the clock 100 ms per poll lets the indicators' finishing animations run, so
        // the state can reach None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowToast.shownToastCount() == refusals && refresh.getState() == RefreshState.None;
    }
}
