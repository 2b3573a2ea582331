package com.quadeto.bernardo.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadeto.bernardo.R;

/**
 * Shows the web page given in the "link" argument in a WebView. Links the page opens stay inside
 * the WebView.
 */
public class WebSocialFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Opaque, so the page also covers the screen when it is added over another one.
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onSiteLoaded(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onSiteLoaded(false);
            }
        });

        String link = "";
        if (getArguments() != null) {
            link = getArguments().getString("link", "");
        }
        webView.loadUrl(link);
        return webView;
    }

    /**
     * Called when the page has loaded (true) or failed to load (false).
     */
    protected void onSiteLoaded(boolean loaded) {
    }
}
