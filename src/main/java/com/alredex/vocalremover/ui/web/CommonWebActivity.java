/*
 * Shows a web page in a WebView, taking the URL and an optional title from the intent extras
 * "web_url_key" and "web_title_key". initListeners reads the extras, starts the load and
 * configures the WebView, so it needs the views that initViews looks up. initData then attaches
 * the back button, pull-to-refresh and the two WebView clients. The WebChromeClient feeds load
 * progress and page titles into the top bar, and the WebViewClient toggles the progress bar,
 * loading view and refresh spinner and filters or rewrites navigations. Back navigation walks the
 * WebView history before finishing, and onDestroy detaches and destroys the WebView.
 */
package com.alredex.vocalremover.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;

public class CommonWebActivity extends BaseActivity implements View.OnClickListener {


    public ImageButton mBackButton;
    public TextView mTitleView;
    public TextView mRightTextView;

    public WebView mWebView;
    public ProgressBar mProgressBar;
    public SwipeRefreshLayout mPageRefreshLayout;
    public View mLoadingView;

    public String mUrl = "";
    /**
     * Empty unless a non-empty title extra arrives; once a page reports its own title,
     * onReceivedTitle replaces whatever is shown.
     */
    public String mTitle = "";

    @Override
    public int getLayoutId() {
        return R.layout.c;
    }

    @Override
    public void initViews() {
        mBackButton = findViewById(R.id.e0);
        mBackButton.setVisibility(View.VISIBLE);
        mTitleView = findViewById(R.id.S1);
        mProgressBar = findViewById(R.id.x0);
        mWebView = findViewById(R.id.q2);
        mRightTextView = findViewById(R.id.v1);
        mLoadingView = findViewById(R.id.o0);
        mPageRefreshLayout = findViewById(R.id.R0);

    }

    @Override
    public void initListeners() {

        // Null when the extra is absent; the value goes straight to loadUrl below.
        mUrl = getIntent().getStringExtra("web_url_key");
        String title = getIntent().getStringExtra("web_title_key");
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }

        // Covers the page until onPageFinished hides it.
        mLoadingView.setVisibility(View.VISIBLE);

        mTitleView.setText(mTitle);
        loadUrl(mUrl);

        mWebView.requestFocus();
        mWebView.setInitialScale(1);
        mWebView.requestFocusFromTouch();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setBackgroundColor(getResources().getColor(R.color.w));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");


    }

    @Override
    public void initData() {
        mBackButton.setOnClickListener(this);

        // Pulling down reloads the current page, and onPageFinished turns the spinner off again.
        mPageRefreshLayout.setOnRefreshListener(() -> reloadPage());

        //监听获取页面进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                mTitleView.setText(title);
            }
        });

        //监听网页跳转、加载完成
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideProgress();
                // Runs after every finished load, pull-to-refresh reloads included, so the loading
                // view, progress bar and refresh spinner are cleared together.
                mLoadingView.setVisibility(View.GONE);
                mPageRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // showProgress sets the bar to 0 before showing it, so a new page does not start
                // from the previous page's percentage.
                showProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //拦截下载相关链接
                if (url.toLowerCase().contains("packagename") || url.toLowerCase().contains("apk") || url.toLowerCase().contains("download")) {
                    return true;
                } else {
                    //处理强制HTTPS
                    if (url.startsWith("http://")) {
                        String httpsUrl = url.replace("http://", "https://");
                        mWebView.loadUrl(httpsUrl);
                        return true;
                    } else {
                        // Other URLs, https included, get the default handling, which lets the
                        // WebView load them itself.
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                }
            }

        });
    }


    /**
     * 开启进度条
     */
    public final void showProgress() {
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏进度条
     */
    public final void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 重新加载当前页面
     */
    public final void reloadPage() {
        mWebView.reload();
    }


    /**
     * 加载新的url网页
     *
     * @param newUrl 新网页的链接
     */
    public final void loadUrl(String newUrl) {
        // mWebView is null after onDestroy, so a late call does nothing.
        if (mWebView != null) {
            mWebView.loadUrl(newUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // 点击后退按钮让WebView后退
        if (mWebView.canGoBack()) {
            // Steps back through pages visited inside the WebView; the activity finishes only when
            // no history is left.
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Only the URL extra is set, so the title starts empty until the page reports one through
     * onReceivedTitle.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("web_url_key", url);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The on-screen back button follows the same history-first rule as onBackPressed.
        if (view == mBackButton) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is taken out of the view hierarchy before it is torn down, so no parent
            // still holds it when destroy runs.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            mWebView.destroy();
            // Clearing the field makes loadUrl a no-op from here on, and it makes this block skip
            // if onDestroy runs again.
            mWebView = null;

        }
        super.onDestroy();
    }
}
