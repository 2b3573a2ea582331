/*
 * Lists managers grouped by position in a one-column RecyclerView. onCreateView reads the app
 * terms, notification sizes and layout from the MyApplication singleton and sets the header from
 * the "menuManag" term. It then builds a ManagersAdapter, stores it in the singleton under
 * "managersAdapter", and appends a HeaderItem per position followed by a ChildItem per manager
 * holding it. onResume registers this fragment in the singleton under "fragment" and reports a
 * usage stat. noListErr relies on values read in onCreateView, so it needs the view to have been
 * created first.
 */
package com.quadeto.bernardo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ManagersFragment extends Fragment {
    private View view;
    private RecyclerView mRecyclerView;
    private List<Managers> managersList;
    private ManagersAdapter mAdapter;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNorification;
    private Context context;
    /**
     * Distinct non-empty positions in order of first appearance; cleared at the start of each
     * addRecyclerItems call.
     */
    private List<String> sectionNamesList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_managers, container, false);

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Both values are unboxed from the singleton and later passed to the notification in
        // noListErr.
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) rootView.findViewById(R.id.rlSplashScreenMessageNotification);
        context = getContext();

        // <editor-fold desc="Set header.">
        TextView header = (TextView) rootView.findViewById(R.id.header_image);
        if (appTerms.get("menuManag") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(appTerms.get("menuManag").getTerm());
        }
        // </editor-fold>

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.managersRecycler);


        // <editor-fold desc="Create Adapter.">
        FragmentManager fm = getFragmentManager();
        // A span count of 1 makes the grid a one-column list.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        // The adapter receives the FragmentManager and this fragment; the final argument is passed
        // as null.
        mAdapter = new ManagersAdapter(getContext(), mLayoutManager, fm, this, null);
        MyApplication.getInstance().set("managersAdapter", mAdapter);
        // </editor-fold>

        // <editor-fold desc="Set RecyclerView">
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();

        // </editor-fold>
        return rootView;
    }


    /**
     * Builds the sections again from the stored list. Items are appended to the adapter, not
     * replaced.
     */
    public void addRecyclerItems() {
        sectionNamesList.clear();
        managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo");
        List<ChildItem> childList = new ArrayList<>();

        // Collect distinct positions as section names
        for (Managers manger : managersList) {
            if (manger.getManagerPosition() != null && !manger.getManagerPosition().isEmpty()) {
                if (!sectionNamesList.contains(manger.getManagerPosition())) {
                    sectionNamesList.add(manger.getManagerPosition());
                }
            }
        }
        Log.d("", "");
        // Each header is added just before its children, so the adapter's item order is the
        // grouped display order; the pass costs sections times managers.
        for (String section : sectionNamesList) {
            mAdapter.addItem(new HeaderItem(section));
            fillChilds(section);
        }
    }

    /**
     * Appends a ChildItem for every manager whose position equals pos, keeping the stored list's
     * order.
     */
    private void fillChilds(String pos) {
        for (Managers manger : managersList) {
            if (manger.getManagerPosition() != null) {
                if (manger.getManagerPosition().equals(pos)) {
                    mAdapter.addItem(new ChildItem(manger));
                }
            }
        }
    }

    private void addSectionNames() {
        for (String pos : sectionNamesList) {

        }
    }

    public void noListErr() {
        // Shows an error notification with the "noData" term in rlNorification, sized by the
        // notification height and text size read in onCreateView.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {

        // The fragment drops its adapter reference along with its view; the next onCreateView
        // builds a new one.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // The user id sent with the stat comes from Settings and depends on whether the user is
        // logged in.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "200");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "200");
        }
    }
}
