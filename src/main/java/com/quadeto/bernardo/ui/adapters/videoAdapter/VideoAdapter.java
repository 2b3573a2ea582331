/*
 * Adds no behaviour of its own: every binding and row decision is inherited from NewsAdapter, and
 * this class only configures it through the constructor.
 */
package com.quadeto.bernardo.ui.adapters.videoAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.adapters.newsAdapter.NewsAdapter;

/**
 * Binds the video feed (page "20", "homeYoutubeFeed") the way NewsAdapter binds the news feed.
 */
public class VideoAdapter extends NewsAdapter {

    public VideoAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, Activity activity, RecyclerView mRecyclerView) {
        // The page id and storage key passed here are the only things that set this adapter apart
        // from its NewsAdapter parent.
        super(context, fragmentManager, activity, mRecyclerView, "20", SingletoneMapKeys.homeYoutubeFeed);
    }
}
