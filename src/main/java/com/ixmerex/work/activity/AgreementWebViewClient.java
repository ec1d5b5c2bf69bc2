/*
 * Hides the AgreementActivity progress bar when the page finishes loading, reaching the activity's
 * progressBar field directly through the reference held here.
 */
package com.ixmerex.work.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 服务协议：加载完隐藏进度条
 */
class AgreementWebViewClient extends WebViewClient
{
    final AgreementActivity activity;

    AgreementWebViewClient(final AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
