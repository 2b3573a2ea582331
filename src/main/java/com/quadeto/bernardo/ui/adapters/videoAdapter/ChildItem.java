/*
 * Wraps one HomeScreenNews as a video list row; all behaviour comes from the news list's
 * ChildItem.
 */
package com.quadeto.bernardo.ui.adapters.videoAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

/**
 * Video row wrapping one HomeScreenNews.
 */
public class ChildItem extends com.quadeto.bernardo.ui.adapters.newsAdapter.ChildItem {

    public ChildItem(HomeScreenNews iHsnObject) {
        super(iHsnObject);
    }
}
