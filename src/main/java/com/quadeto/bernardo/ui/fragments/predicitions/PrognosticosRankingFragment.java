package com.quadeto.bernardo.ui.fragments.predicitions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.BetUsers;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.prognosticosrankings.PrognosticosrankingAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The Rank page of the prediction game: the predictors' ranking stored under "betuserslist", with
 * the user's own row ("registerBetuser") marked. Without both entries the list stays empty.
 */
public class PrognosticosRankingFragment extends Fragment {

    private PrognosticosrankingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rankings, container, false);

        TextView header = (TextView) rootView.findViewById(R.id.header_image);
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (appTerms != null && appTerms.get("menuBetRank") != null) {
            header.setText(appTerms.get("menuBetRank").getTerm());
        } else {
            header.setText("RANK");
        }

        ArrayList<BetUsers> betUsers = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        // The adapter marks the user's own row from "registerBetuser", so both must be stored.
        if (betUsers == null || MyApplication.getInstance().get("registerBetuser") == null) {
            betUsers = new ArrayList<>();
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rankingsRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PrognosticosrankingAdapter(getContext(), betUsers);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * The pager builds this page before it shows (next to the one showing), so its ranking may be
     * older than the last download (after a bet, say): shown, it takes the stored one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null && MyApplication.getInstance().get("betuserslist") != null
                && MyApplication.getInstance().get("registerBetuser") != null) {
            adapter.refresh();
        }
    }
}
