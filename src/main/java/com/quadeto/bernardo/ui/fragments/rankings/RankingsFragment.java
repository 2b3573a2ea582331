/*
 * Shows one tournament's standings as a single-column list. The Tournament in the arguments
 * supplies the header name and the rows, which are sorted and then added to a RankingsAdapter
 * behind one header row. The fragment also writes flags to the MyApplication store: it marks
 * openRankingsFragment on creation and resets livescoreOrRankingsSecondScreen to 0 on destroy. It
 * calls Util.collectUserStats on every resume.
 */
package com.quadeto.bernardo.ui.fragments.rankings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.Standing;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.adapters.rankingsAdapter.ChildItem;
import com.quadeto.bernardo.ui.adapters.rankingsAdapter.HeaderItem;
import com.quadeto.bernardo.ui.adapters.rankingsAdapter.RankingsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class RankingsFragment extends Fragment {
    private RankingsAdapter mAdapter;
    private ArrayList<Standing> standings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rankings, container, false);
        LinkedHashMap appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        MainActivity activity = (MainActivity) getActivity();
        // Arguments must be set, because getArguments() is read without a check. A missing
        // Tournament under "Standings" is tolerated and gives an empty header and a list holding
        // only the header row.
        Tournament tournament = (Tournament) getArguments().getSerializable("Standings");

        this.standings = tournament != null ? tournament.getStandings() : new ArrayList<Standing>();

        TextView header_text= (TextView) rootView.findViewById(R.id.header_image);
        if(tournament != null){
            header_text.setText(tournament.getTournamentName());
        }
        else{
            header_text.setText("");
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rankingsRecycler);
        // With one span, the grid behaves as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        FragmentManager fragmentManager = getFragmentManager();
        mAdapter = new RankingsAdapter(getContext(), mLayoutManager, fragmentManager);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // preparing list data
        sortingListByRanking();
        // Order matters here: Collections.sort is stable, so sorting by points second keeps the
        // position order among teams with equal points. Example: B (position 1, 10 points), A
        // (position 2, 10 points) and C (position 3, 12 points) become B, A, C after the first
        // sort, then C, B, A after this one.
        sortingListByPoints();
        // Runs after both sorts so the rows are added in their final order.
        addRecyclerItems();

        MyApplication.getInstance().set("openRankingsFragment", true);
        return rootView;
    }

    private void addRecyclerItems(){

        // The header row always comes first, with empty text, followed by one child row per
        // standing.
        mAdapter.addItem(new HeaderItem(""));


        for(Standing standing : standings){
            mAdapter.addItem(new ChildItem(standing));
        }
    }

    private void sortingListByRanking(){
        Collections.sort(standings, new Comparator<Standing>() {
            @Override
            public int compare(Standing standingOne, Standing standingTwo) {
                return (standingOne.getPosition() - standingTwo.getPosition());
            }
        });
    }

    private void sortingListByPoints(){
        Collections.sort(standings, new Comparator<Standing>() {
            @Override
            public int compare(Standing standingOne, Standing standingTwo) {
                return (standingTwo.getTotalPoints() - standingOne.getTotalPoints());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().set("livescoreOrRankingsSecondScreen", 0);
    }

    @Override
    public void onDestroyView() {

        // Drops the adapter together with the view, so the fragment keeps no reference to it while
        // the view is gone; the next onCreateView builds a new one.
        mAdapter = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The user value depends on login state: getUserR when logged in, otherwise getUserD. The
        // other arguments are fixed.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "29", Settings.getUserR(getContext()), "74001");
        } else {
            Util.collectUserStats(getContext(), "29", Settings.getUserD(getContext()), "74001");
        }

    }
}
