/*
 * Shows the news feed stored in the MyApplication singleton under "newsFeed" as a one-column
 * RecyclerView. onCreateView binds the views through ButterKnife. createAdapter then builds a
 * NewsAdapter, publishes it in the singleton under "newsAdapter", sets the header from the
 * "menuNews" term and adds one item per news entry, chosen by its recycler type. onResume
 * registers the fragment in the singleton and turns a pending commercial-click flag into an
 * adapter flag. When that flag is set it redraws the list, then it reports a usage stat.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.adapters.newsAdapter.AdMobLargeBanner;
import com.quadeto.bernardo.ui.adapters.newsAdapter.AdMobVideoBanner;
import com.quadeto.bernardo.ui.adapters.newsAdapter.ChildItem;
import com.quadeto.bernardo.ui.adapters.newsAdapter.NewsAdapter;
import com.quadeto.bernardo.ui.adapters.newsAdapter.PictureBanner;
import com.quadeto.bernardo.ui.adapters.newsAdapter.StreamBanner;
import com.quadeto.bernardo.ui.adapters.newsAdapter.VideoBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {
    private ArrayList<HomeScreenNews> news;
    /**
     * Captured once, when the fragment object is constructed.
     */
    private MyApplication app = MyApplication.getInstance();
    private Context context;
    private AllLinks allLinks;

    @BindView(R.id.newsPageRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_image)
    TextView header;

    private NewsAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // <editor-fold desc="Inflate layout . . .">
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come before createAdapter, which uses the mRecyclerView and header fields
        // filled in here.
        ButterKnife.bind(this, rootView);
        // Kept for createAdapter and for the Settings calls in onResume.
        this.context = getActivity();
        // </editor-fold>

        // <editor-fold desc="Get data">
        news = (ArrayList<HomeScreenNews>) app.get("newsFeed");

        // With no feed the adapter is never created, so mAdapter stays null and the header keeps
        // its layout text; onResume checks for that null.
        if (news == null) {
            Log.e("Nullable", "News fragment has empty news list");
        } else {
            createAdapter();
        }
        // </editor-fold>

        return rootView;
    }

    private void createAdapter() {

        // <editor-fold desc="Create Adapter.">
        final GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);

        FragmentManager fm = getFragmentManager();
        // Besides the layout manager, the adapter receives the hosting activity and the
        // RecyclerView itself.
        mAdapter = new NewsAdapter(context, mLayoutManager, fm, getActivity(), mRecyclerView);
        MyApplication.getInstance().set("newsAdapter", mAdapter);
        // </editor-fold>
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        if (appTerms.get("menuNews") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(appTerms.get("menuNews").getTerm());
        }
        // <editor-fold desc="Set RecyclerView">
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // </editor-fold>

        // <editor-fold desc="Add recycler items.">

        addRecyclerItems();
        // </editor-fold>
    }

    private void addRecyclerItems() {
        // An empty feed adds nothing and leaves the list blank.
        if (news != null && !news.isEmpty()) {
            for (HomeScreenNews homeScreenNews : news) {

                // <editor-fold desc="Add items by recycler type . . .">
                if (homeScreenNews.getRecyclerType().equals(String.valueOf(3))) {
                    mAdapter.addItem(new PictureBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals(String.valueOf(4))) {
                    mAdapter.addItem(new VideoBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("7")) {
                    mAdapter.addItem(new AdMobLargeBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("8")) {
                    mAdapter.addItem(new AdMobVideoBanner(homeScreenNews));
                } else if (homeScreenNews.getRecyclerType().equals("5")) {
                    mAdapter.addItem(new StreamBanner(homeScreenNews));
                } else {
                    mAdapter.addItem(new ChildItem(homeScreenNews));
                }
                // </editor-fold>
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // <editor-fold desc="Set fragment to singleton map">
        MyApplication.getInstance().set("fragment", this);
        // </editor-fold>

        if (((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial))) {
            if (mAdapter != null) {
                mAdapter.setAddClickdFlag(true);
            }
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        if (mAdapter != null) {
            // When the adapter is flagged, the shared Util.stopPosition is reset to 0 and every
            // item is rebound.
            if (mAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
        }

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "10");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "10");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
        }
    }
}
