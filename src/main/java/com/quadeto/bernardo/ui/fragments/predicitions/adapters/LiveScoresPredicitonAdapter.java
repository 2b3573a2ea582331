package com.quadeto.bernardo.ui.fragments.predicitions.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;

/**
 * The league list of the prediction game's matches page. It is the live scores league list
 * (headers and league rows; a league with games opens its match list, where the matches can be
 * bet on), without a LiveScoresFragment behind it.
 */
public class LiveScoresPredicitonAdapter extends LiveScoresAdapter {

    public LiveScoresPredicitonAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, RecyclerView mRecyclerView) {
        super(context, gridLayoutManager, fragmentManager, null, mRecyclerView);
    }
}
