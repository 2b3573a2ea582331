/*
 * Builds the single-column home news list from the "homeScreenArrayList" list in the application
 * singleton. Each item's recycler type picks the row: "0" a header, "3" a picture banner, "4" a
 * video banner, and anything else a news child row, added in list order. The adapter is also
 * published in the singleton as "homeScreenNewsAdapter". onResume registers the fragment as the
 * current one, turns a pending commercial-click flag into a full rebind and records a user-stats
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.adapters.homeNewsAdapter.ChildItem;
import com.quadeto.bernardo.ui.adapters.homeNewsAdapter.HeaderItem;
import com.quadeto.bernardo.ui.adapters.homeNewsAdapter.HomeNewsAdapter;
import com.quadeto.bernardo.ui.adapters.homeNewsAdapter.PictureBanner;
import com.quadeto.bernardo.ui.adapters.homeNewsAdapter.VideoBanner;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private HomeNewsAdapter mAdapter;
    private Context context;
    private MyApplication app = MyApplication.getInstance();
    private ArrayList<HomeScreenNews> news;
    private AllLinks allLinks;
    private int counter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_screen, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.home_list);
        context = this.getContext();
        news = (ArrayList<HomeScreenNews>) app.get("homeScreenArrayList");
        // A missing list becomes empty, so the fragment shows an empty list instead of failing.
        if (news == null) { news = new ArrayList<>();}
        allLinks = (AllLinks) app.get("allLinks");
        counter = 0;
        createAdapter();
        return rootView;
    }

    private void createAdapter() {
        // A span count of 1 gives one full-width column for every row type.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        android.support.v4.app.FragmentManager manager = getFragmentManager();
        mAdapter = new HomeNewsAdapter(context, gridLayoutManager, manager, mRecyclerView);
        // Stored before any items are added, so code reading the singleton gets the same adapter
        // that is being filled.
        MyApplication.getInstance().set("homeScreenNewsAdapter", mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    private void addRecyclerItems() {
        if(news != null) {
            for (HomeScreenNews s : news) {
                // Types are compared as strings; for example, a recyclerType of "3" gives a
                // PictureBanner, while "5" or "1" falls through to a ChildItem carrying the news
                // item.
                if (s.getRecyclerType().equals(String.valueOf(0))) {
                    mAdapter.addItem(new HeaderItem("test1"));
                } else if (s.getRecyclerType().equals(String.valueOf(3))) {
                    mAdapter.addItem(new PictureBanner());
                } else if (s.getRecyclerType().equals(String.valueOf(4))) {
                    mAdapter.addItem(new VideoBanner());
                } else {
                    mAdapter.addItem(new ChildItem(s));
                }
                // Counts every item added, so after the loop it equals the number of news entries.
                counter++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // The singleton flag is reset to false right after it is copied into the adapter, so one
        // commercial click causes only one rebind.
        boolean clickAdd = (boolean)MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial);
        if(clickAdd) {
            this.mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        if(null!=mAdapter) {
            // A set adapter flag resets Util.stopPosition to 0 and rebinds all rows.
            if (mAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
        }
        // Stats are sent with the registered user id when logged in and with the other id from
        // Settings otherwise.
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "1");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "1");
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter reference is dropped with the view and rebuilt in the next onCreateView.
        mAdapter = null;
        super.onDestroyView();
    }
}
