/*
 * Shows managers in a two-column grid grouped by their position text. addRecyclerItems reads the
 * "managementInfo2" list from the singleton, collects the distinct non-empty positions in
 * first-seen order, then adds a header for each one followed by fillChilds' rows for that
 * position. For example, positions A, B, A and "" give sections A (two rows) and B (one row plus a
 * placeholder). noListErr shows the "noData" term as an error banner, and onResume records a stats
 * visit.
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
import com.quadeto.bernardo.models.pojo.Managers;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.managers.ChildItem;
import com.quadeto.bernardo.ui.adapters.managers.HeaderItem;
import com.quadeto.bernardo.ui.adapters.managers.ManagersAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Managers2Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private ManagersAdapter mAdapter;
    private List<Managers> managersList;
    private LinkedHashMap<String, AppTerm> appTerms;
    private View view;
    /**
     * A field, not a local, so names collected in earlier calls stay and the contains check keeps
     * each position listed once.
     */
    private List<String> sectionNamesList = new ArrayList<>();
    private long notificationHeight;
    private int notificationTextSize;
    private Context context;
    private RelativeLayout rlNorification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_managers, container, false);

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // These casts expect the singleton to hold a Long and an Integer; the values are read once
        // here for noListErr.
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) rootView.findViewById(R.id.rlSplashScreenMessageNotification);
        context = getContext();
        TextView managersText = (TextView) rootView.findViewById(R.id.header_image);
        // A missing "menuManag" term leaves the header text empty instead of failing.
        if(appTerms.get("menuManag") == null) {
            managersText.setText("");
            Log.d("Display", "term is null");
        } else {
            managersText.setText(appTerms.get("menuManag").getTerm());
        }
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.managersRecycler);
        FragmentManager manager = getFragmentManager();
        // Two columns; fillChilds pads sections so that each header starts after a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The adapter receives this fragment, so it can reach public members such as noListErr.
        mAdapter = new ManagersAdapter(getContext(), gridLayoutManager, manager, null, this);
        MyApplication.getInstance().set("managersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
        return rootView;
    }

    public void addRecyclerItems() {
        managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo2");
        List<String> sectionNames = new ArrayList<>();
        // Managers with a null or empty position never form a section, so they are not shown.
        for (Managers m : managersList) {
            if(m.getManagerPosition() != null) {
                if(!m.getManagerPosition().isEmpty() && !sectionNamesList.contains(m.getManagerPosition())) {
                    sectionNamesList.add(m.getManagerPosition());
                }
            }
        }
        Log.d("", "");
        for(String s : sectionNamesList){
            mAdapter.addItem(new HeaderItem(s));
            fillChilds(s);
        }
    }

    /**
     * Scans the whole list once per section; because section names are never empty, managers with
     * an empty position never match.
     */
    private void fillChilds(String sectionName) {
        int counterHelper = 0;
        for(Managers m : managersList) {
            if(m.getManagerPosition() != null) {
                if(m.getManagerPosition().equals(sectionName)) {
                    counterHelper++;
                    mAdapter.addItem(new ChildItem(m));
                }
            }
        }
        // Pad odd sections with a placeholder so the two-column grid stays aligned
        if(counterHelper % 2 != 0) {
            // The placeholder is a new Managers with only its name set; for example, a section
            // with three managers gets a fourth cell.
            Managers m = new Managers();
            m.setManagerName("Fake");
            mAdapter.addItem(new ChildItem(m));
        }
    }

    private void addSectionNames() {
        for(String s : sectionNamesList){}
    }

    /**
     * Shows the "noData" term with the notification size and text size captured in onCreateView.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                getContext(),
                appTerms.get("noData").getTerm(),
                notificationHeight,
                notificationTextSize,
                rlNorification,
                2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Dropped together with the view; onCreateView creates and publishes a new adapter.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // Same stats call as the home screen but with "200" as the last argument; the user id
        // depends on login state.
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "200");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "200");
        }
    }
}
