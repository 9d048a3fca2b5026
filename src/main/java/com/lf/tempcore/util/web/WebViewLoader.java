package com.lf.tempcore.util.web;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView for plain pages (JavaScript and DOM storage on, links open inside it) and
 * loads URLs into it.
 */
public class WebViewLoader {
    private final WebView webView;
    private final Activity activity;

    public WebViewLoader(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web and file links load in this WebView. Other schemes return false and are
                // loaded by the WebView itself.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    /** An http(s) address or a file:///android_asset/ page. */
    public void loadUrl(String url) {
        // Nothing is loaded into a screen that is closing.
        if (activity.isFinishing()) {
            return;
        }
        webView.loadUrl(url);
    }
}
