package com.quadeto.bernardo.util;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Client of the body WebView of a news article: the loading indicator shows while the page loads
 * and is hidden, and the WebView shown, when it has finished.
 */
public class WebViewNewsDetails extends WebViewClient {

    private final AVLoadingIndicatorView progress;
    private final WebView webView;

    public WebViewNewsDetails(AVLoadingIndicatorView progress, WebView webView) {
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progress.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }
}
