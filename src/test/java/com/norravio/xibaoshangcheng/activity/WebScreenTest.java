package com.norravio.xibaoshangcheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norravio.xibaoshangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    @Test
    public void pageLoadsBackWalksItsHistoryAndWeChatPayLeavesIt() {
        // Nothing answers this URL; the shadow only records it as loaded.
        Intent intent = new Intent().putExtra("title", "新人专享").putExtra("url", "http://127.0.0.1:8080/activity.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("新人专享", ((TextView) activity.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals("http://127.0.0.1:8080/activity.html", shadow.getLastLoadedUrl());

        // Pretends there is history, so back must call goBack exactly once and leave the screen
        // open.
        shadow.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        String pay = "weixin://wap/pay?prepayid=wx1&package=1";
        // true means the WebView does not load the pay link itself, and the link goes into a VIEW
        // intent instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, pay));
        Intent weChat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        assertEquals(pay, weChat.getDataString());

        shadowOf(activity.getApplication()).checkActivities(true); // no WeChat installed here
        // With activity checking on, the VIEW intent cannot be resolved; the link is still
        // claimed, and the install tip is shown instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, pay));
        assertEquals("请先安装微信应用！", ShadowToast.getTextOfLatestToast());
    }
}
