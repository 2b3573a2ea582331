package com.quadeto.bernardo.util;

import android.view.View;
import android.webkit.WebView;

import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Client of the headline WebView of a news article. When the headline has loaded it hides the
 * loading indicator, shows the headline, and has the fragment load the article body (once, even if
 * the page reports several finishes).
 */
public class WebViewHeader extends WebViewNewsDetails {

    private final HomeScreenDetailsFragment fragment;
    private boolean bodyRequested = false;

    /**
     * @param showWhenLoaded not used; the app passes null
     */
    public WebViewHeader(WebView headline, HomeScreenDetailsFragment fragment, View showWhenLoaded,
                         AVLoadingIndicatorView progress) {
        super(progress, headline);
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!bodyRequested) {
            bodyRequested = true;
            fragment.loadBody();
        }
    }
}
