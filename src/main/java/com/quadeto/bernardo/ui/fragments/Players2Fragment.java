/*
 * Shows all players grouped under headers in a two-column grid. onCreateView reads the shared term
 * map and the notification settings from MyApplication, builds a PlayersAdapter over a
 * GridLayoutManager, stores it under "playersAdapter", and then fills it from the grouped player
 * map. Each group becomes a header item followed by one child item per player. onResume registers
 * the fragment under "fragment" and reports a usage statistic.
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

public class Players2Fragment extends Fragment {
    private View view;
    private PlayersAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Grouped players read from MyApplication under "playerInfoHash2". As a LinkedHashMap it keeps
     * insertion order, so the groups appear in that order.
     */
    private LinkedHashMap<String, ArrayList<Player>> players;
    private Context context;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNorification;
    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_players, container, false);
        context = getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // The notification height and text size are unboxed from shared storage and passed to the
        // error notification in noListErr.
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");

        rlNorification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);


        TextView title = (TextView) view.findViewById(R.id.header_image);
        // With no "menuPlayers" term, the title is left blank.
        if (appTerms.get("menuPlayers") == null) {
            title.setText("");
            Log.d("Display", "term is null");
        }
        else {title.setText(appTerms.get("menuPlayers").getTerm());
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.playersRecycler);
        FragmentManager fm = getFragmentManager();

        // Two columns; the adapter receives the same manager.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mAdapter = new PlayersAdapter(context, layoutManager, fm, null, this);
        MyApplication.getInstance().set("playersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems();

        return view;
    }

    /**
     * Collects the group keys first, then for each key scans the map for the matching entry and
     * passes its list to fillChilds, so groups are added in the map's iteration order. A null or
     * empty map adds nothing.
     */
    public void addRecyclerItems() {
        players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        List<String> headers = new ArrayList<>();

        if (players != null && !players.isEmpty()) {
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                headers.add(entry.getKey());
            }

            for (int p = 0; p < headers.size(); p++) {

                for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                    if (entry.getKey().equals(headers.get(p))) {
                        ArrayList<Player> playerList = entry.getValue();

                        fillChilds(headers.get(p), playerList);
                    }

                }


            }
        }
    }

    private void fillChilds(String key, ArrayList<Player> playerList) {
        // The header text is the first player's position, not the map key, so each group's list
        // must hold at least one player.
        mAdapter.addItem(new HeaderItem(playerList.get(0).getPlayerPosition()));

        // Null entries in the list get no child item.
        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i) != null) {
                mAdapter.addItem(new ChildItem(playerList.get(i)));
            }
        }
        // Pad an odd-sized group with a placeholder so the two-column grid stays even
        if (playerList.size() % 2 != 0) {
            Player player = new Player();
            player.setPlayerName("Fake");
            mAdapter.addItem(new ChildItem(player));
        }
    }


    /**
     * Shows an error notification with the "noData" term, using the stored height and text size
     * and the fixed values 2000 and 500.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter together with the view; onCreateView builds a new one next time.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // The user ID sent with the statistic depends on login state: Settings.getUserR when
        // logged in and Settings.getUserD otherwise. The other two arguments are fixed.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "191");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "191");
        }
    }
}
