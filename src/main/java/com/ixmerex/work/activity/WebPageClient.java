/*
 * Web view client for the web screen. It routes each navigation through the activity's special-URL
 * check, closes the loading dialog when a page finishes or fails, and takes the page title into
 * the title bar.
 */
package com.ixmerex.work.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixmerex.work.util.CommonUtils;

class WebPageClient extends WebViewClient
{
    final WebActivity activity;
    
    WebPageClient(final WebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        super.shouldOverrideUrlLoading(webView, url);
        // URLs the activity does not claim are loaded in this same WebView.
        if (!activity.handleSpecialUrl(url)) {
            webView.loadUrl(url);
        }
        // Always true: the WebView never navigates on its own, whether the activity handled the
        // URL or loaded it here.
        return true;
    }
    
    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        activity.dismissLoadingDialog();
        // The title is read from the activity's webView, and an empty title leaves the current
        // text unchanged.
        if (!CommonUtils.isNull(activity.webView.getTitle())) {
            activity.titleView.setText(activity.webView.getTitle());
        }
    }
    
    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // On an error the title and the WebView are both hidden, leaving neither to show the
        // failed page.
        activity.titleView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        activity.dismissLoadingDialog();
    }
    
    @Override
    public void doUpdateVisitedHistory(final WebView webView, final String url, final boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
    }
}
