/*
 * Shows a web page, passed in through the intent extras "url" and "title", in an X5WebView with a
 * back arrow and a title bar. initView reads the extras, falls back to the caption "活动" when no
 * title is given, and starts loading the URL. It then installs a WebViewClient that hands pay
 * links of the weixin scheme to an external app. The hardware back key steps back through the page
 * history before it closes the screen.
 */
package com.norravio.xibaoshangcheng.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.personal.baseutils.utils.Utils;
import com.norravio.xibaoshangcheng.BaseActivity;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.utils.ConstantUtil;
import com.norravio.xibaoshangcheng.utils.ToastUtil;
import com.norravio.xibaoshangcheng.view.X5WebView;

public class WebActivity extends BaseActivity {

    private final static String TAG = "WebActivity";

    @BindView(R.id.m_back_iv)
    AppCompatImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_cl)
    LinearLayout mRootCl;
    @BindView(R.id.webview)
    X5WebView mWebView;

    /**
     * Filled from the intent in initView.
     */
    String mUrl;
    String title;
    String merchantCode;
    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ConstantUtil.setStatusBar(this, mRootCl);
        title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        // Without a title extra, the bar shows a default caption.
        if (Utils.isEmpty(title)) {
            mTitleTv.setText("活动");
        } else {
            mTitleTv.setText(title);
        }
        mWebView.initWebViewSettings();
        // The page load starts before the client and the settings below are applied.
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.d(TAG, "shouldOverrideUrlLoading: 1111111111111");
                Log.d(TAG, "shouldOverrideUrlLoading: "+s);
                // Links with this prefix go to an external app through ACTION_VIEW, and returning
                // true keeps the WebView from loading them itself. When no app can open them, a
                // short toast asks the user to install the app.
                if (s.startsWith("weixin://wap/pay?")) {
                    Log.d(TAG, "shouldOverrideUrlLoading: 调用微信");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(s);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showShort("请先安装微信应用！");
                    }
                    return true;
                }
                // All other URLs are left to the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(mWebView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Log.d(TAG, "shouldOverrideUrlLoading: 2222222222222");
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.d(TAG, "shouldOverrideUrlLoading: 33333333333333");
                super.onPageFinished(webView, s);
            }
        });
        // Zoom, single-column layout and overview mode fit the page to the screen width.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setHorizontalScrollBarEnabled(false); //水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示

        // Exposes this activity object to page scripts under the name "android".
        mWebView.addJavascriptInterface(this, "android");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is none does the key go to super
        // and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
