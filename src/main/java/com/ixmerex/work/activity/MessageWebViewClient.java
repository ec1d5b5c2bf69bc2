/*
 * Keeps link navigation inside SystemMessageActivity's WebView and closes that activity's loading
 * dialog when a page finishes.
 */
package com.ixmerex.work.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 系统消息内容：链接在本页打开，加载完关闭loading
 */
class MessageWebViewClient extends WebViewClient
{
    final SystemMessageActivity activity;

    MessageWebViewClient(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // Returning true after loadUrl tells the WebView the navigation is handled here, so no
        // outside app is asked to open the link.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        activity.dismissLoadingDialog();
    }
}
