package com.quadeto.bernardo.ui.fragments;

import com.quadeto.bernardo.ui.activities.main.AsyncResponse;

/**
 * The web page of a drawer item. It is added hidden while the page loads, and reports the result
 * once to delegate: loadedSite(true) when the page has loaded, loadedSite(false) when it failed.
 */
public class WebSocialFragmentAnimation extends WebSocialFragment {

    public AsyncResponse delegate;
    private boolean reported = false;

    @Override
    protected void onSiteLoaded(boolean loaded) {
        if (!reported && delegate != null) {
            reported = true;
            delegate.loadedSite(loaded);
        }
    }
}
