/*
 * Lists leagues for live scores. onCreateView fills the header ad area, then reads terms and views
 * and asks a LeaguesPresenter for the leagues. The presenter answers through LiveScoresView:
 * listIsFullLiveS builds a single-column LiveScoresAdapter, publishes it in MyApplication under
 * "liveScoresAdapter" and hands it back to the presenter, while noListErr shows an error
 * notification. On resume, the adapter and the fragment are published again, and a commercial
 * click recorded elsewhere makes the adapter redraw from the start.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveScoresFragment extends Fragment implements LiveScoresView {
    private RecyclerView mRecyclerView;
    private LiveScoresAdapter mAdapter;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private RelativeLayout rlNorification;
    private int notificationTextSize;
    private LeaguesPresenter presenter;
    private View view;
    private ArrayList<Banner> banners;
    private Commercial commercial;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_live_scores, container, false);
        context = view.getContext();
        // Runs before setupLayout and needs the view field assigned above.
        showHeaderCommercial();
        setupLayout(view);
        return view;
    }

    public void showHeaderCommercial(){

        // A null or empty list leaves both ad areas hidden.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner addHEaderBanner = view.findViewById(R.id.banner_picture);
        final RelativeLayout bannerFromAdMob = view.findViewById(R.id.adspace);
        // Built every time but attached only when the AdMob fallback is taken.
        AdView adView = new AdView(view.getContext());

        // Both areas start hidden, so at most one is made visible below.
        bannerFromAdMob.setVisibility(View.GONE);
        addHEaderBanner.setVisibility(View.GONE);
        if (banners != null && banners.size() > 0) {
            String adMobAdStatus = "";
            boolean actionLink = false;

            for (int i = 0; i < banners.size(); i++) {
                adMobAdStatus = banners.get(i).getGoogleAdMobStatus();
                // The first banner with position "0", type "1" and page "50" goes into the picture
                // banner; the cast requires the host activity to be MainActivity.
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("50")) {
                    addHEaderBanner.setVisibility(View.VISIBLE);
                    commercial = new Commercial(context, banners.get(i), addHEaderBanner, ((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    actionLink = true;
                    break;
                }
            }
            // Without a matching picture banner, the AdMob status of the last banner in the list
            // decides whether an AdMob banner is shown.
            if (!actionLink) {

                if (adMobAdStatus.equals("1")) {
                    addHEaderBanner.setVisibility(View.GONE);
                    bannerFromAdMob.setVisibility(View.VISIBLE);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    bannerFromAdMob.addView(adView);
                    adView.loadAd(new AdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Sets the container visible again once the ad has content.
                            bannerFromAdMob.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    private void setupLayout(View view) {
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        mRecyclerView = view.findViewById(R.id.liveScoresRecyclerView);
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView tvheader = view.findViewById(R.id.header_image);
        // A missing title term leaves the header blank.
        if (appTerms.get("liveScoreTitle") == null) {
            tvheader.setText("");
        } else {
            tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
        }
        // getLeagues is expected to end in one of the LiveScoresView callbacks below.
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();

    }

    @Override
    public void listIsFullLiveS() {
        // One span, so the grid lays out as a single column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        mAdapter = new LiveScoresAdapter(getContext(), linearLayoutManager, manager, this, mRecyclerView);
        // Published so code outside this fragment can reach the current adapter; onResume
        // publishes it again after a return.
        MyApplication.getInstance().set("liveScoresAdapter",mAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The presenter fills the adapter after it is attached to the RecyclerView.
        presenter.prepareLS(mAdapter);
    }

    @Override
    public void listIsFullRankings() {


    }

    @Override
    public void noListErr() {
        // Needs a "noData" term in appTerms, or getTerm is called on null.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", 0);
    }

    @Override
    public void onDestroyView() {
        // Cleared so onResume skips the adapter until listIsFullLiveS builds one for the new view.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null)
            MyApplication.getInstance().set("liveScoresAdapter", mAdapter);
        MyApplication.getInstance().set("fragment", this);

        // A commercial click recorded elsewhere is copied into the adapter, and the shared flag is
        // reset so it is consumed once; the entry must hold a Boolean.
        if (((boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial))) {
            if (mAdapter != null)
                mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }

        // The adapter's click flag is not cleared here, so every resume while it is set resets
        // Util.stopPosition to 0 and redraws the whole list.
        if(mAdapter != null && mAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();

        }
        // Same stats call as the details screen, with page "50" matching the header banner search.
        if(Settings.isLoggedIn(getContext()))
            Util.collectUserStats(getContext(),"29", Settings.getUserR(getContext()),"50");
        else Util.collectUserStats(getContext(),"29", Settings.getUserD(getContext()),"50");
    }

}
