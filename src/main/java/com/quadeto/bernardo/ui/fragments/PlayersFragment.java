/*
 * Shows the players screen as a one-column list where each group of players from the shared
 * MyApplication store becomes a header row followed by one row per player. onCreateView reads
 * terms and notification sizing from the store, builds the PlayersAdapter, caches it under
 * "playersAdapter" and fills it through addRecyclerItems, which hands each group to fillChilds.
 * noListErr reuses the stored sizing to show an error banner, and onResume registers the fragment
 * under "fragment" and reports a usage stat.
 */
package com.quadeto.bernardo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Player;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.football_players.ChildItem;
import com.quadeto.bernardo.ui.adapters.football_players.HeaderItem;
import com.quadeto.bernardo.ui.adapters.football_players.PlayersAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayersFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    private PlayersAdapter mAdapter;
    private LinkedHashMap<String,ArrayList<Player>> players;
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlNorification;
    private long notificationHeight;
    private int notificationTextSize;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_players, container, false);
        context = getContext();
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
        // The casts unbox, so "notificationHeight" (a Long) and "textSizeNotification" (an
        // Integer) must already be stored before this view is created.
        notificationHeight= (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize= (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView header = (TextView) view.findViewById(R.id.header_image);
        AppTerm term = appTerms.get("menuPlayers");
        // A missing "menuPlayers" term leaves the header blank rather than failing.
        if(term == null){
            header.setText("");
            Log.d("Display", "term is null");
        }else{
            header.setText(term.getTerm());
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.playersRecycler);
        FragmentManager fm = getFragmentManager();
        // A span count of 1 makes the grid behave as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        mAdapter = new PlayersAdapter(context, gridLayoutManager, fm, this, null);
        //we cache our adapter in the application so it can be accessed later
        MyApplication.getInstance().set("playersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // mAdapter must be assigned before this call, because fillChilds adds every row to it.
        addRecyclerItems();


        return view;
    }

    /**
     * Re-reads "playerInfoHash" on each call and appends rows to whatever the adapter already
     * holds; a null map adds nothing. The inner loop picks the entry whose key matches each
     * collected header, so groups come out in the map's insertion order: keys "A" with 2 players
     * and "B" with 3 give header, 2 children, header, 3 children.
     */
    public void addRecyclerItems(){
        players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash");
        List<String> headers = new ArrayList<>();
        if(players != null) {
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                headers.add(entry.getKey());

            }
            for (int i = 0; i < headers.size(); i++) {

                for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                    if (entry.getKey().equals(headers.get(i))) {
                        ArrayList<Player> playerList = entry.getValue();
                        fillChilds(headers.get(i), playerList);
                    }
                }
            }
        }


    }

    /**
     * The header label is taken from the first player's getPlayerPosition, so the list must be
     * non-empty with a non-null first entry; later null entries are skipped without adding a row.
     */
    private void fillChilds(String position, ArrayList<Player> players) {
        mAdapter.addItem(new HeaderItem(players.get(0).getPlayerPosition()));
        for (int k = 0; k < players.size(); k++) {
            if(players.get(k)!=null)
            mAdapter.addItem(new ChildItem(players.get(k)));
        }
    }

    /**
     * Shows an error-style notification inside rlNorification using the "noData" term and the
     * height and text size read in onCreateView, so it must run after onCreateView.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                getContext(),
                appTerms.get("noData").getTerm(),
                notificationHeight,
                notificationTextSize,
                rlNorification,
                2000,
                500);
    }



    @Override
    public void onDestroyView() {
        // Drops only this field's reference when the view goes away; the adapter stored under
        // "playersAdapter" is left in place.
        mAdapter = null;
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores this instance as the current fragment in MyApplication; the stats call then
        // passes getUserR when logged in and getUserD otherwise.
        MyApplication.getInstance().set("fragment", this);
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context, "29", Settings.getUserR(context), "190");
        else
            Util.collectUserStats(context, "29", Settings.getUserD(context), "190");
    }
}
