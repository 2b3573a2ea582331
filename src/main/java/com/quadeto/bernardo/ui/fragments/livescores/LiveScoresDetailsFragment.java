/*
 * Shows one league's live scores. On each resume it builds a new LSDetailsPresenter, reads the
 * link and league name from the fragment arguments, has the presenter build the list adapter once
 * per view, and then loads data into the RecyclerView. Pausing stops the presenter's timer. In
 * onCreate it searches MyApplication's banner list for an interstitial for this page and schedules
 * it on a Handler, or else schedules a delayed AdMob interstitial. The presenter receives the
 * stored thread count and the commercial-in-list flag when it is built.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveScoresDetailsFragment extends Fragment implements LSDetailsView {
    /**
     * Static, so every instance shares it; it limits adapter building to the first resume after a
     * view is created, and onDestroyView and onDestroy clear it so the next view builds again.
     */
    private static boolean firstLoad = false;
    private View view;
    private LSDetailsPresenter presenter;
    private RecyclerView mRecyclerView;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private RelativeLayout rlNotification;
    private int notificationTextSize;
    private FragmentManager fragmentManager;
    private Context context;
    private String Url;
    private TextView tvheader;
    private int loadData = 0;
    private AVLoadingIndicatorView progressBar;
    private final MyApplication app = MyApplication.getInstance();
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    private String leagueName = "";
    /**
     * Stored under "threadNumber" in MyApplication in onCreateView and read back from there when
     * the presenter and adapter are built.
     */
    private int threadsNumber = 1;
    private Handler handlerInter;
    private Runnable runnable;
    private InterstitialAd interstitialAd;
    private Runnable runnableAdMob;
    private Handler handlerInterAdMob;
    /**
     * Set by addInterstitialBanner during onCreate, so it is settled before onResume passes it to
     * the presenter.
     */
    private boolean commericalExistsInList = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addInterstitialBanner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
       MyApplication.getInstance().set("threadNumber",threadsNumber);
        return view;
    }

    private void startAdapter() {
        // Uses the stored thread count, so the adapter gets the same value the presenter was built
        // with.
        presenter.createAdapter((int)MyApplication.getInstance().get("threadNumber"), mRecyclerView, leagueName);
    }

    private void loadLiveData() {
        // Url and leagueName come from setupView, which onResume runs first.
        presenter.loadData(Url, mRecyclerView, leagueName);
    }

    private void setupView(View view) {
        rlNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        mRecyclerView = view.findViewById(R.id.livescoredetails);
        progressBar = view.findViewById(R.id.animation);
        // The arguments must carry "link" and "league_name"; with no arguments bundle is null and
        // getString throws.
        Bundle bundle = getArguments();
        Url = bundle.getString("link");
        leagueName = bundle.getString("league_name");
        context = getContext();
        fragmentManager = getFragmentManager();
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        // These casts unbox the stored objects, so the entries must hold a Long and an Integer.
        notificationHeight = (long) app.get("notificationHeight");
        notificationTextSize = (int) app.get("textSizeNotification");
        mRecyclerView = view.findViewById(R.id.livescoredetails);
        tvheader = view.findViewById(R.id.header_image);
        // A missing title term leaves the header blank instead of failing on getTerm.
        if (appTerms.get("liveScoreTitle") == null) {
            tvheader.setText("");
        } else {
            tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
        }

    }

    @Override
    public void showNoInternet() {

        // Needs a "serverIssue" term in appTerms, or getTerm is called on null.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("serverIssue").getTerm(), notificationHeight, notificationTextSize, rlNotification, 20000, 500);

    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, after onCreate has already settled commericalExistsInList.
        presenter = new LSDetailsPresenterImpl(this, (int)MyApplication.getInstance().get("threadNumber"),commericalExistsInList);
        MyApplication.getInstance().set("fragment", this);
        // Must come before startAdapter and loadLiveData, which use Url, leagueName and the
        // RecyclerView it fills in.
        setupView(view);
        // Only the first resume after a view is created builds the adapter; later resumes just
        // reload data into it.
        if (!firstLoad) {
            startAdapter();
            firstLoad = true;
        }
        // Logged-in and other users differ only in which id getter is used, and the page value
        // "5001" is the same one the interstitial search matches.
        if(Settings.isLoggedIn(context))
        Util.collectUserStats(context,"29", Settings.getUserR(context),"5001");
        else Util.collectUserStats(context,"29", Settings.getUserD(context),"5001");
        loadLiveData();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the presenter's refresh for this link; onPause pairs with it through stopTimer.
        presenter.startOnResume(Url);

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopTimer();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = false;
        // Interstitials still waiting for their time are dropped with the screen.
        if (handlerInter != null)
            handlerInter.removeCallbacks(runnable);
        // handlerInterAdMob is created in onCreate whether or not the AdMob fallback was posted,
        // so it can always be cancelled here.
        handlerInterAdMob.removeCallbacks(runnableAdMob);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view builds its adapter again on the next resume.
        firstLoad = false;
    }

    private void addInterstitialBanner() {

        // A null or empty list schedules nothing.
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable fires, not when it is posted, so a game shown in the
                // meantime suppresses the ad; the entry must hold a Boolean.
                if(!(boolean) MyApplication.getInstance().get("gameShowed")) {

                    // Relies on view having been inflated in onCreateView by the time this runs.
                    interstitialAd = new InterstitialAd(view.getContext());
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }

                        }
                    });

                }
            }
        };
        // Schedule the first matching interstitial for this page; otherwise fall back to AdMob
        if (banners != null && banners.size() > 0) {
            boolean addedLoaded = false;
            String adMobAdStatus = "";
            // Scans in list order and stops at the first interstitial match, so an earlier match
            // wins.
            for (int i = 0; i < banners.size(); i++) {
                adMobAdStatus = banners.get(i).getGoogleAdMobStatus();
                // Only a type "4" banner for page "5001" whose close delay exceeds 100 is
                // scheduled, which keeps the wait below positive; a close delay that is not an
                // integer makes parseInt throw.
                if (banners.get(i).getBannerType().equals("4") &&
                        banners.get(i).getAppPageIndex().equals("5001") && (Integer.parseInt(banners.get(i).getCloseDelay())) > 100  ) {
                    Banner inteestitialBanner = banners.get(i);
                    addedLoaded = true;
                    handlerInter = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if(!(boolean) MyApplication.getInstance().get("gameShowed")) {

                                Commercial interstitialCommercial = new Commercial(fragmentManager, inteestitialBanner);
                                interstitialCommercial.loadData(0);
                            }
                        }
                    };
                    // The close delay minus 100 is read as seconds and converted to milliseconds,
                    // so a close delay of "130" waits (130 - 100) * 1000 = 30000 ms.
                    int revisedTime = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                    handlerInter.postDelayed(runnable, revisedTime);
                    break;
                } else if(banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001")){
                    commericalExistsInList = true;
                } else if (adMobAdStatus.equals("1")){
                    commericalExistsInList = true;
                }

            }
            // If the loop ended without a match, adMobAdStatus holds the last banner's status, and
            // that alone decides the fallback.
            if(!addedLoaded) {
                if (adMobAdStatus.equals("1")&&!(boolean) MyApplication.getInstance().get("gameShowed")) {
                    // The AdMob interstitial is requested 15000 ms later and checks gameShowed
                    // again when it runs.
                    handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                }

            }
        }
    }

}
