/*
 * Chrome client for the web screen that keeps the default JavaScript alert handling. The activity
 * is held but not read.
 */
package com.ixmerex.work.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient
{
    final WebActivity activity;
    
    WebViewChromeClient(final WebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
        // Returns the default result, so alerts follow WebChromeClient's standard behaviour.
        return super.onJsAlert(webView, url, message, jsResult);
    }
}
