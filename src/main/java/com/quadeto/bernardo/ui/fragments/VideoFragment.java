/*
 * Shows the video feed as a one-column RecyclerView whose rows come from the "homeYoutubeFeed"
 * list in the shared MyApplication store. onCreateView binds the views with ButterKnife, and only
 * when that list exists does createAdapter build and cache a VideoAdapter and call
 * addRecyclerItems, which turns each feed item into a banner or a content row. onResume consumes
 * the clickedCommercial flag from the store, refreshes the list when the adapter is flagged and
 * reports a usage stat.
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
import com.quadeto.bernardo.ui.adapters.videoAdapter.AdMobLargeBanner;
import com.quadeto.bernardo.ui.adapters.videoAdapter.AdMobVideoBanner;
import com.quadeto.bernardo.ui.adapters.videoAdapter.ChildItem;
import com.quadeto.bernardo.ui.adapters.videoAdapter.PictureBanner;
import com.quadeto.bernardo.ui.adapters.videoAdapter.StreamBanner;
import com.quadeto.bernardo.ui.adapters.videoAdapter.VideoAdapter;
import com.quadeto.bernardo.ui.adapters.videoAdapter.VideoBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null until then.
     */
    @BindView(R.id.videoPageRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.header_image) TextView header;
    private VideoAdapter mAdapter;
    private Context context;
    private ArrayList<HomeScreenNews> news;
    private AllLinks allLinks;

    /**
     * Captured when the fragment object is created, so it holds the application instance that
     * exists at that time.
     */
    private MyApplication app = MyApplication.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_video, container, false);
        // Must run before createAdapter, which writes to header and mRecyclerView.
        ButterKnife.bind(this, view);
        context = getActivity();

        news = (ArrayList<HomeScreenNews>) app.get("homeYoutubeFeed");
        allLinks = (AllLinks) app.get("allLinks");
        // With no feed, the header text is never set and the RecyclerView gets no adapter, so
        // mAdapter stays null; onResume checks for that.
        if (news == null){

            Log.e("Nullable", "News fragment has empty news list");

        }else{

            createAdapter();
        }



        return view;

    }
    private void createAdapter(){

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        AppTerm term = appTerms.get("menuVideo");
        if(term == null){
            header.setText("");
            Log.d("Display", "term is null");
        }else{
            header.setText(term.getTerm());
        }

        FragmentManager fm = getFragmentManager();
        // The RecyclerView is handed to the adapter here and is also given the adapter below.
        mAdapter = new VideoAdapter(context, gridLayoutManager, fm, getActivity(), mRecyclerView);

        //we cache our adapter in the application so it can be accessed later
        MyApplication.getInstance().set("newsAdapter", mAdapter);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems();




    }

    /**
     * Maps each item's recycler type string to a row: "3" PictureBanner, "4" VideoBanner, "8"
     * AdMobVideoBanner, "7" AdMobLargeBanner, "5" StreamBanner, and anything else a ChildItem
     * holding the item. Only ChildItem receives the feed data; banner rows are created empty. For
     * types "1", "3", "2" the rows become ChildItem, PictureBanner, ChildItem.
     */
    private void addRecyclerItems() {

        if (news != null){

            for (HomeScreenNews newsItem : news) {

                if (newsItem.getRecyclerType().equals(String.valueOf(3))) {

                    mAdapter.addItem(new PictureBanner());

                }else if (newsItem.getRecyclerType().equals(String.valueOf(4))) {

                    mAdapter.addItem(new VideoBanner());

                    }else if (newsItem.getRecyclerType().equals(String.valueOf(8))) {
                    mAdapter.addItem(new AdMobVideoBanner());

                }else if (newsItem.getRecyclerType().equals(String.valueOf(7))) {
                    mAdapter.addItem(new AdMobLargeBanner());


                    }else if (newsItem.getRecyclerType().equals(String.valueOf(5))) {

                    mAdapter.addItem(new StreamBanner());

                }else{
                    mAdapter.addItem(new ChildItem(newsItem));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", VideoFragment.this);
        // The stored flag is copied to the adapter and then reset to false, so the store's flag is
        // consumed once. The cast unboxes, so the key must be set before this fragment resumes.
        if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)){
            if (mAdapter != null)
                mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        // While the adapter's flag is set, every resume resets Util.stopPosition to 0 and rebinds
        // all rows; nothing here clears the adapter's flag.
        if(mAdapter!=null &&  mAdapter.getAddClickedFlag() ){
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }
        // Logged-in users are reported through getUserR, others through getUserD.
        if(Settings.isLoggedIn(context))
            Util.collectUserStats(context, "29", Settings.getUserR(context), "20");
        else
            Util.collectUserStats(context, "29", Settings.getUserD(context), "20");

    }
}
