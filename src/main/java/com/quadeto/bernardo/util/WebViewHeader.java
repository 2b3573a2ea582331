package com.quadeto.bernardo.util;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Client of the headline WebView of a news article. When the headline has loaded it hides the
 * loading indicator, shows the optional view given, and has the fragment load the article body
 * (once, even if the page reports several finishes).
 */
public class WebViewHeader extends WebViewClient {

    private final WebView headline;
    private final HomeScreenDetailsFragment fragment;
    private final View showWhenLoaded;
    private final AVLoadingIndicatorView progress;
    private boolean bodyRequested = false;

    /**
     * @param showWhenLoaded a view made visible once the headline is there; may be null
     */
    public WebViewHeader(WebView headline, HomeScreenDetailsFragment fragment, View showWhenLoaded,
                         AVLoadingIndicatorView progress) {
        this.headline = headline;
        this.fragment = fragment;
        this.showWhenLoaded = showWhenLoaded;
        this.progress = progress;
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
        headline.setVisibility(View.VISIBLE);
        if (showWhenLoaded != null) {
            showWhenLoaded.setVisibility(View.VISIBLE);
        }
        if (!bodyRequested) {
            bodyRequested = true;
            fragment.loadBody();
        }
    }
}
