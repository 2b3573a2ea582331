package com.quadeto.bernardo.ui.fragments.sports_radar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;

/**
 * The stats page of the home match, opened from the home screen's live widget with the arguments
 * "home" (true) and "livegame" (the home match id). It is SportsRadarFragment showing that match
 * by id, so "livegame" is handed on as the "progGame" argument SportsRadarFragment reads.
 */
public class HomeScreenSR extends SportsRadarFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("livegame") != null) {
            bundle.putString("progGame", bundle.getString("livegame"));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
