/*
 * Runs the rankings screen's league list and the header ad above it. setupLayout reads settings
 * from the MyApplication singleton, builds a StandingsLeaguesAdapter, stores it as
 * "leaguesAdapter" and starts a LeaguesPresenterImpl request. The LeaguesView callbacks then
 * either attach the adapter and call prepareRanking, or show an error notification. Lifecycle
 * methods keep singleton entries in step: "openRankingsFragment" is written false in setupLayout
 * and true in onStop and onDestroy. Each resume repeats the banner choice and sends a stats call.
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
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.bernardo.ui.fragments.livescores.LeaguesPresenter;
import com.quadeto.bernardo.ui.fragments.livescores.LeaguesPresenterImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LeaguesFragment extends Fragment implements LeaguesView {

    private LinkedHashMap<String, AppTerm> appTerms;

    private RecyclerView mRecyclerView;
    private StandingsLeaguesAdapter mAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Created in setupLayout with this fragment as its view; listIsFullRankings uses it again, so
     * that callback depends on setupLayout having run.
     */
    private LeaguesPresenter presenter;

    private FragmentManager fragmentManager;
    /**
     * Kept so showHeaderCommercial, called from onResume, can still find the banner views after
     * onCreateView returns.
     */
    private View view;

    private RelativeLayout rlNorification;
    private MainActivity main;
    private long notificationHeight;
    private int notificationTextSize;

    private ArrayList<Banner> banners;
    private Commercial commercial;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        setupLayout(view);
        MainActivity activity = (MainActivity) getActivity();
        return view;
    }

    private void setupLayout(View view){
        appTerms = (LinkedHashMap)MyApplication.getInstance().get("appTerms");
        // The cast unboxes, so "notificationHeight" must be stored as a Long and
        // "textSizeNotification" as an Integer; a missing key throws here.
        notificationHeight = (Long)MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer)MyApplication.getInstance().get("textSizeNotification");

        mRecyclerView = (RecyclerView)view.findViewById(R.id.liveScoresRecyclerView);
        rlNorification = (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView header_image = (TextView) view.findViewById(R.id.header_image);

        layoutManager = new GridLayoutManager(getContext(), 1);
        // Takes the activity's support FragmentManager for the adapter, not this fragment's
        // getFragmentManager as the stat fragments do.
        fragmentManager = getActivity().getSupportFragmentManager();
        mAdapter = new StandingsLeaguesAdapter(getContext(),layoutManager,fragmentManager,this,mRecyclerView);

        // Stored before loading starts, so any code holding the singleton can reach this adapter
        // under "leaguesAdapter".
        MyApplication.getInstance().set("leaguesAdapter", mAdapter);

        // Only the title has a fallback: without "rankingsTitle" a fixed heading is shown, while
        // noListErr relies on "noData" being present.
        if(appTerms.get("rankingsTitle") == null)
            header_image.setText("ESTAD\u00cdSTICAS");
        else
            header_image.setText(appTerms.get("rankingsTitle").getTerm());

        // The presenter holds this fragment as its LeaguesView, which is how listIsFullRankings or
        // noListErr can be reached.
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();

        // False from setup until onStop or onDestroy writes true again.
        MyApplication.getInstance().set("openRankingsFragment", false);
    }

    @Override
    public void listIsFullRankings() {
        // The RecyclerView receives its layout manager, animator and adapter only here, so it
        // shows nothing until this callback runs. prepareRanking then gets the same adapter built
        // in setupLayout.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        main = (MainActivity) MyApplication.getInstance().get("mainActivity");
        presenter.prepareRanking(mAdapter);

    }

    /**
     * Required by LeaguesView; this screen takes no action for live scores.
     */
    @Override
    public void listIsFullLiveS() {

    }

    @Override
    public void noListErr() {
        // Shows an error notification in rlNorification, labelled with the "noData" term and sized
        // by the height and text size read in setupLayout.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                getContext(),
                appTerms.get("noData").getTerm(),
                notificationHeight,
                notificationTextSize,
                rlNorification,
                2000,
                500);


    }

    /**
     * Chooses the header ad. The first banner with position "0", type "1" and page index "740" is
     * drawn in banner_picture by a Commercial. If none matches and the last banner examined has
     * AdMob status "1", a smart-size AdView goes into adspace instead.
     */
    public void showHeaderCommercial(){
        final PictureBanner banner_picture = (PictureBanner) view.findViewById(R.id.banner_picture);

        final RelativeLayout adspace = (RelativeLayout)view.findViewById(R.id.adspace);
        final AdView adView = new AdView(view.getContext());
        // adspace stays hidden until the listener's onAdLoaded runs, so a request that never loads
        // takes up no space.
        adspace.setVisibility(View.GONE);

        banners = (ArrayList<Banner>)MyApplication.getInstance().get(SingletoneMapKeys.banner);
        String status = "";
        // status is overwritten on each pass, so without a match it ends as the last banner's
        // value: statuses "0", "0", "1" with no match lead to the AdView.
        boolean found = false;

        // With null or empty banners nothing runs: adspace stays GONE and banner_picture keeps the
        // visibility it already has.
        if(banners!=null && banners.size()>0) {
            for (int i = 0; i < banners.size(); i++) {
                status = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("740")) {
                    found = true;
                    banner_picture.setVisibility(View.VISIBLE);
                    // Casts the context to MainActivity to pass its openWeb, so this fragment has
                    // to be hosted by MainActivity.
                    commercial = new Commercial(getContext(), banners.get(i), banner_picture, ((MainActivity) this.getContext()).openWeb);
                    commercial.loadData(5);
                    break;
                }
            }
            // A match sets found and breaks early, so the AdView is only built when no custom
            // banner was shown.
            if (!found && status.equals("1")) {
                banner_picture.setVisibility(View.GONE);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                // Emptying adspace first means it holds only the AdView made on this call.
                adspace.removeAllViews();
                adspace.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adspace.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes 0 to "livescoreOrRankingsFirstScreen"; "openRankingsFragment" is also written
        // true in onStop, so either exit leaves it true.
        MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", 0);
        MyApplication.getInstance().set("openRankingsFragment", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the banner lookup and the ad request repeat each time the
        // screen comes back; the new ad view takes the place of the earlier one.
        showHeaderCommercial();
        // Every resume stores this instance as the singleton's "fragment" entry.
        MyApplication.getInstance().set("fragment", this);

        //Stats
        if(Settings.isLoggedIn(getContext())){
            // Only the user id depends on login state (getUserR when logged in, getUserD
            // otherwise); "740" is the same page index the banner search matches.
            Util.collectUserStats(getContext(), "29", Settings.getUserR(getContext()), "740");
        }else{
            Util.collectUserStats(getContext(), "29", Settings.getUserD(getContext()), "740");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MyApplication.getInstance().set("openRankingsFragment", true);
    }
}
