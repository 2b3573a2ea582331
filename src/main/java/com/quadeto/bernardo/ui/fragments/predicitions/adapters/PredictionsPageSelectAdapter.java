package com.quadeto.bernardo.ui.fragments.predicitions.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.MatchesFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.PicksFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.PrognosticosRankingFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The pages of the prediction game, in the order of PredictionsFragment's tabs and under the same
 * conditions: Account (PicksFragment, only when logged in), Matches, Rank, and Sponsor (the
 * sponsor's site, only when DroidRealBet is "1", the user is logged in and ActiveRealBetFromDate
 * is empty or past). Page index and tab index are the same number.
 */
public class PredictionsPageSelectAdapter extends FragmentPagerAdapter {

    private static final int PICKS = 0;
    private static final int MATCHES = 1;
    private static final int RANK = 2;
    private static final int SPONSOR = 3;

    private final ArrayList<Integer> pages = new ArrayList<>();
    private final AllLinks allLinks;

    public PredictionsPageSelectAdapter(FragmentManager fm, Context context) {
        super(fm);
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        boolean isLoggedIn = Settings.isLoggedIn(context);
        if (isLoggedIn) {
            pages.add(PICKS);
        }
        pages.add(MATCHES);
        pages.add(RANK);
        if (allLinks.getDroidRealBet().equals("1") && isLoggedIn) {
            // Same test as the sponsor tab: a start date that fails to parse is taken as now.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date startRealBetDate = new Date();
            Date today = new Date();
            try {
                startRealBetDate = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (allLinks.getActiveRealBetFromDate().equals("") || today.after(startRealBetDate)) {
                pages.add(SPONSOR);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (pages.get(position)) {
            case PICKS:
                return new PicksFragment();
            case MATCHES:
                return new MatchesFragment();
            case RANK:
                return new PrognosticosRankingFragment();
            default:
                Fragment sponsor = new WebSocialFragment();
                Bundle bundle = new Bundle();
                bundle.putString("link", allLinks.getSponsorUrl());
                sponsor.setArguments(bundle);
                return sponsor;
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
