/*
 * Shows a match's statistics pages in a WebView, with tab buttons that load other views of the
 * same match, plus banner and interstitial ads and a home/draw/away betting strip. onCreateView
 * builds the first URL from the Games argument or the progGame string and loads it. It also wires
 * the tabs and schedules timed interstitials, while addClickInterstitial counts tab taps to
 * trigger tap-based ads. For games with flag 2, createOdds wires the three odds buttons into
 * placeBet, which picks PlaceBetDialog, GameBetDialog or Verification18Dialog from user settings
 * and the AllLinks configuration. Banners, app terms, bet match ids and the gameShowed flag come
 * from the MyApplication store, and onStop cancels all pending ad runnables.
 */
package com.quadeto.bernardo.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.InterstitialAd;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.GameBetDialog;
import com.quadeto.bernardo.fantasygame.PlaceBetDialog;
import com.quadeto.bernardo.fantasygame.Verification18Dialog;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class SportsRadarFragment extends Fragment {

    /**
     * Fades a tapped tab from full to 20% opacity; this one instance is shared by all five tab
     * buttons.
     */
    private AlphaAnimation animation;
    /**
     * Set from the root view in onCreateView; createOdds, placeBet and showDefaultNotification
     * depend on it, and showDefaultNotification casts it to MainActivity.
     */
    private Context context;
    private Commercial commercial;
    /**
     * handler runs the 15-second interstitial posted in onCreateView, handlerInterAdMob the AdMob
     * fallback and handlerInter the banner-driven interstitial; onStop cancels and nulls all
     * three.
     */
    private Handler handler;
    private Handler handlerInter;
    private Handler handlerInterAdMob;
    private Runnable runnable;
    private Runnable runnableAdMob;
    private Runnable runnableInter;
    private RelativeLayout adViewHolder;
    /**
     * Assigned by both the onCreateView runnable and runnableAdMob; each listener reads this field
     * when its load completes, so it acts on whichever ad was assigned last.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private String lang;
    private AllLinks allLinks;
    /**
     * Suffix from Utils.dayLightSavingTime, appended directly after the match id in every stats
     * URL this class builds.
     */
    private String timeFinal = "";
    private Games game;
    private WebView webView;
    /**
     * The first page loaded; MyWebViewClient reloads it whenever a link inside the page is
     * followed, so in-page navigation returns to this page rather than to the current tab.
     */
    private String URL;
    private String leagueName;
    /**
     * Passed to every bet dialog; nothing in this class assigns it.
     */
    private String leagueId;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;
    protected LinearLayout liveOdds;
    /**
     * Counts started page loads only up to one, so the progress logo appears on the first load
     * alone.
     */
    private int count = 0;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    private ImageView progressLogo;
    /**
     * Match id string used when no Games object was passed; empty means there is none.
     */
    private String progGame = "";
    private AVLoadingIndicatorView progressBar;
    /**
     * Tab taps since this instance was created, compared against banner close delays in
     * addClickInterstitial; this class only ever increments it.
     */
    private int touchCounter = 0;
    private ArrayList<Banner> banners;
    private com.google.android.gms.ads.InterstitialAd clickInterstitialAd;
    /**
     * Becomes true once a page banner is built in onCreateView, which suppresses the AdMob banner
     * fallback.
     */
    private boolean commercialExists = false;

    /**
     * Reads the shared store once per instance, so allLinks, teamTerms and banners are whatever
     * the store held at construction; createOdds and placeBet need allLinks to be non-null.
     */
    public SportsRadarFragment() {
        animation = new AlphaAnimation(1.0f, 0.2f);
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sports_radar, container, false);

        progressBar = (AVLoadingIndicatorView) rootView.findViewById(R.id.animation);

        selecione = (TextView) rootView.findViewById(R.id.selecione);

        // Read once per view creation and reused by every tab URL.
        lang = Settings.getLanguage(rootView.getContext());
        context = rootView.getContext();

        timeFinal = Utils.dayLightSavingTime();

        // Argument keys are "game" for a Serializable Games and "progGame" and "leaguename" for
        // strings that default to empty; with no arguments game stays null and progGame stays
        // empty.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            game = (Games) bundle.getSerializable("game");
            progGame = bundle.getString("progGame", "");
            leagueName = bundle.getString("leaguename", "");
        }

        // A Games argument wins over progGame. For match id 123 and language en the query ends in
        // match=123, then timeFinal, then &apid=29&lang=en; with neither source the URL is empty.
        if (game != null) {
            URL = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + game.getMatchID() + timeFinal + "&apid=29&lang=" + lang;
        } else if (!progGame.isEmpty()) {
            URL = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + progGame + timeFinal + "&apid=29&lang=" + lang;
        } else {
            URL = "";
        }
        // The key parameter's value is masked before logging; replaceFirst masks only its first
        // occurrence.
        Log.i("url", URL.replaceFirst("key=[^&]*", "key=***"));
        ImageView main = (ImageView) rootView.findViewById(R.id.main_home);
        ImageView headToHead = (ImageView) rootView.findViewById(R.id.head_to_head);
        ImageView statistics = (ImageView) rootView.findViewById(R.id.statistics);
        ImageView news = (ImageView) rootView.findViewById(R.id.news);
        ImageView comentary = (ImageView) rootView.findViewById(R.id.comentary);

        liveOdds = (LinearLayout) rootView.findViewById(R.id.live_odds);

        homeOdd = (RelativeLayout) rootView.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) rootView.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) rootView.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) rootView.findViewById(R.id.odd_home);
        xOddTxt = (TextView) rootView.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) rootView.findViewById(R.id.odd_away);

        webView = (WebView) rootView.findViewById(R.id.wvWeb);
        // Set before the first loadUrl so that the progress views and offline handling also cover
        // the initial page.
        webView.setWebViewClient(new MyWebViewClient());
        progressLogo = (ImageView) rootView.findViewById(R.id.progress_logo);

        adViewHolder = (RelativeLayout) rootView.findViewById(R.id.ad_view_holder);
        // Hidden until the AdMob fallback below decides to show it.
        adViewHolder.setVisibility(View.GONE);

        // The list is fetched from the store again instead of from the banners field, and it must
        // be non-null for the size check.
        ArrayList<Banner> bannerList = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner pictureBanner = (PictureBanner) rootView.findViewById(R.id.banner_picture);


        // After the loop, google holds the AdMob status of the last banner in the list, not of any
        // particular matching banner.
        String google = "";
        if (bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                google = bannerList.get(i).getGoogleAdMobStatus();
                // Every banner with page index 700 and type 1 builds a Commercial into the same
                // PictureBanner, and the loop does not stop at the first one, so the commercial
                // field keeps the last. The cast requires a MainActivity host.
                if (bannerList.get(i).getAppPageIndex().equals("700") && bannerList.get(i).getBannerType().equals("1")) {
                    commercial = new Commercial(rootView.getContext(), bannerList.get(i), pictureBanner, ((MainActivity) rootView.getContext()).openWeb);
                    commercial.loadData(5);
                    commercialExists = true;
                }
            }
            // Fall back to an AdMob banner when no own banner exists for this page
            if (!commercialExists) {
                // The fallback is taken only when the last banner's status is "1"; it hides the
                // picture banner and adds a smart banner to the holder.
                if (google.equals("1")) {
                    pictureBanner.setVisibility(View.GONE);
                    adViewHolder.setVisibility(View.VISIBLE);
                    AdView adView = new AdView(context);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    adViewHolder.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adRequest.isTestDevice(context);
                    adView.loadAd(adRequest);
                }
            }
        }

        // Schedules the banner-driven or AdMob timed interstitial, independently of the runnable
        // posted just below.
        addInterstitialBanner();

        // This interstitial is posted 15 seconds after view creation regardless of banners or the
        // gameShowed flag, alongside whatever addInterstitialBanner scheduled.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(rootView.getContext());
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                                                 @Override
                                                 public void onAdLoaded() {
                                                     super.onAdLoaded();
                                                     // Shown as soon as loading completes, so when it
                                                     // appears also depends on network time after the
                                                     // delay.
                                                     if (interstitialAd.isLoaded()) {
                                                         interstitialAd.show();
                                                     }
                                                 }
                                             }
                );
            }
        };
        handler.postDelayed(runnable, 15000);

        // Each page view reports stats with getUserR when logged in and getUserD otherwise; only
        // the last argument differs between the tabs.
        if (Settings.isLoggedIn(rootView.getContext())) {
            Util.collectUserStats(rootView.getContext(), "29", Settings.getUserR(rootView.getContext()), "700");
        } else {
            Util.collectUserStats(rootView.getContext(), "29", Settings.getUserD(rootView.getContext()), "700");
        }

        // JavaScript, zoom controls and DOM storage are set before the first loadUrl, so the
        // initial page already has them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_gray_color));
        webView.loadUrl(URL);

        // Each tab counts the tap toward click interstitials, then rebuilds the URL with its own
        // wn value (main 0, head-to-head 6, statistics 4, news 1, commentary 5) using the same
        // game-over-progGame precedence as the first URL.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                String mainUrl = "";
                if (game != null) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + game.getMatchID() + timeFinal + "&apid=29&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + progGame + timeFinal + "&apid=29&lang=" + lang;
                }
                // With neither game nor progGame, an empty URL is loaded.
                webView.loadUrl(mainUrl);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserR(view.getContext()), "700");
                } else {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserD(view.getContext()), "700");
                }
            }
        });
        headToHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                String mainUrl = "";
                if (game != null) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + game.getMatchID() + timeFinal + "&apid=29&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + progGame + timeFinal + "&apid=29&lang=" + lang;
                }
                webView.loadUrl(mainUrl);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserR(view.getContext()), "70001");
                } else {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserD(view.getContext()), "70001");
                }

            }
        });
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                String mainUrl = "";
                if (game != null) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + game.getMatchID() + timeFinal + "&apid=29&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + progGame + timeFinal + "&apid=29&lang=" + lang;
                }
                webView.loadUrl(mainUrl);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserR(view.getContext()), "70002");
                } else {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserD(view.getContext()), "70002");
                }
            }
        });
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                String mainUrl = "";
                if (game != null) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + game.getMatchID() + timeFinal + "&apid=29&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + progGame + timeFinal + "&apid=29&lang=" + lang;
                }
                webView.loadUrl(mainUrl);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserR(view.getContext()), "70003");
                } else {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserD(view.getContext()), "70003");
                }
            }
        });
        comentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickInterstitial();
                view.startAnimation(animation);
                String mainUrl = "";
                if (game != null) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + game.getMatchID() + timeFinal + "&apid=29&lang=" + lang;
                } else if (!progGame.isEmpty()) {
                    mainUrl = "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + progGame + timeFinal + "&apid=29&lang=" + lang;
                }
                webView.loadUrl(mainUrl);
                if (Settings.isLoggedIn(view.getContext())) {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserR(view.getContext()), "70004");
                } else {
                    Util.collectUserStats(view.getContext(), "29", Settings.getUserD(view.getContext()), "70004");
                }

            }
        });

        // Cleared in onPause and set again in onResume.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // createOdds runs only for flag 2; for other flags the live-odds strip keeps the
        // visibility the layout gives it.
        if (game != null) {
            if (game.getFlag() == 2) {
                createOdds();
            }

            // Refers to the same view as the selecione field.
            TextView selecioneText = (TextView) rootView.findViewById(R.id.selecione);
            if (game.getFlag() == 2) {
                selecioneText.setVisibility(View.VISIBLE);
                if (MyApplication.getInstance().get("appTerms") != null) {
                    // The text is the homeGameBetInfo term, or empty when that term is missing;
                    // when the terms map itself is absent, the text is left as laid out.
                    selecioneText.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : ""));
                }
            } else if (game.getFlag() == 1) {
                selecioneText.setVisibility(View.GONE);
                if (MyApplication.getInstance().get("appTerms") != null) {
                    // For flag 1 the view is hidden but still gets the whoWillWinn text, which
                    // defaults to "Who will win?".
                    selecioneText.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?"));
                }
            } else {
                selecioneText.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    // Shows an own interstitial when the click count reaches a banner's close delay,
    // otherwise an AdMob interstitial on the fourth click if no such banner exists
    private void addClickInterstitial() {
        // Incremented before any checks, so the first tap counts as 1.
        touchCounter++;
        String admob = "";
        boolean flysoft = false;
        if (banners != null && banners.size() > 0) {
            // The first banner with type 4 and page index 700 whose close delay equals the tap
            // count loads an own interstitial if gameShowed is false, and the loop stops. Any such
            // banner marks the tap as handled even when its delay doesn't match. Example: with
            // close delays 3 and 6, tap 3 loads the first banner, and taps 1, 2 and 4 show
            // nothing.
            for (int i = 0; i < banners.size(); i++) {
                admob = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
                    Banner b = banners.get(i);
                    // getCloseDelay must parse as an integer here.
                    if (touchCounter == Integer.parseInt(b.getCloseDelay())) {
                        // The store must hold a Boolean under gameShowed, because a null value
                        // cannot be unboxed.
                        if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                            flysoft = true;
                            Commercial commercial = new Commercial(getFragmentManager(), banners.get(i));
                            commercial.loadData(0);
                        }
                        break;
                    } else {
                        flysoft = true;
                    }

                }
            }
        }
        if (banners != null && banners.size() > 0) {
            if (!flysoft) {
                // admob holds the status of the last banner the loop visited. The AdMob tap
                // interstitial fires only on exactly the fourth tap and only when no type-4
                // page-700 banner exists, so later taps never retry it.
                if (admob.equals("1") && (touchCounter == 4)) {
                    boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                    if (!gameShowed) {
                        clickInterstitialAd = new InterstitialAd(context);
                        clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        clickInterstitialAd.loadAd(adRequest);
                        clickInterstitialAd.setAdListener(new AdListener() {
                                                              @Override
                                                              public void onAdLoaded() {
                                                                  super.onAdLoaded();
                                                                  if (clickInterstitialAd.isLoaded()) {
                                                                      clickInterstitialAd.show();
                                                                  }
                                                              }
                                                          }
                        );
                    }

                }
            }
        }
    }

    // Schedules an own interstitial after (close delay - 100) seconds, or an AdMob one after 15 seconds
    private void addInterstitialBanner() {
        // A null or empty banner list schedules nothing, not even the AdMob fallback.
        ArrayList<Banner> banner = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        handlerInterAdMob = new Handler();
        // Built up front but posted only by the fallback below; it checks gameShowed again when it
        // runs.
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                if (!gameShowed) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                                                     @Override
                                                     public void onAdLoaded() {
                                                         super.onAdLoaded();
                                                         if (interstitialAd.isLoaded()) {
                                                             interstitialAd.show();
                                                         }
                                                     }
                                                 }
                    );
                }
            }
        };
        String admob = "";
        boolean flysoft = false;
        if (banner != null && banner.size() > 0) {
            for (int i = 0; i < banner.size(); i++) {
                admob = banner.get(i).getGoogleAdMobStatus();
                if (banner.get(i).getBannerType().equals("4") && banner.get(i).getAppPageIndex().equals("700")) {
                    Banner b = banner.get(i);
                    // Only the first type-4 page-700 banner with a close delay above 100 is
                    // scheduled. Example: a close delay of 130 gives (130 - 100) * 1000 = 30000
                    // ms, so the banner appears after 30 seconds. A delay of 100 or less is
                    // skipped here and serves only as a tap count in addClickInterstitial.
                    if (Integer.parseInt(b.getCloseDelay()) > 100) {
                        flysoft = true;
                        handlerInter = new Handler();
                        runnableInter = new Runnable() {
                            @Override
                            public void run() {
                                boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                                if (!gameShowed) {
                                    // b is captured from the loop, and gameShowed is read when the
                                    // runnable fires, not when it is posted.
                                    Commercial commercial = new Commercial(getFragmentManager(), b);
                                    commercial.loadData(0);
                                }
                            }
                        };
                        // Multiplying by 1000 turns the remaining seconds into the milliseconds
                        // that postDelayed expects.
                        int delay = (Integer.parseInt(banner.get(i).getCloseDelay()) - 100) * 1000;
                        handlerInter.postDelayed(runnableInter, delay);
                        break;

                    }
                }
            }
            // Unlike addClickInterstitial, banners with close delays of 100 or less don't block
            // the AdMob fallback here; only a scheduled own interstitial does. gameShowed is
            // checked both now and when the runnable fires.
            if (!flysoft) {
                if (admob.equals("1")) {
                    boolean gameShowed = (Boolean) MyApplication.getInstance().get("gameShowed");
                    if (!gameShowed) {
                        handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores this instance in the shared store under "fragment", replacing any earlier entry;
        // the screen-on flag is set again because onPause clears it.
        MyApplication.getInstance().set("fragment", this);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the pending ad runnables and drops the handlers. Nothing posts them again on
        // resume, so timed ads that have not yet shown are skipped until onCreateView runs again.
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            handler = null;
        }
        if (handlerInterAdMob != null) {
            if (runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        if (handlerInter != null) {
            if (runnableInter != null) {
                handlerInter.removeCallbacks(runnableInter);
            }
            handlerInter = null;
        }
    }

    /**
     * Links WebView loading to the progress views and replaces the error page with a message when
     * the device is offline.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Only the request-based overload is overridden. A followed link reloads URL, and
         * returning true keeps the WebView from loading the link itself.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(URL);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides both indicators on every finished load; the logged URL has its key value
            // masked.
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            Log.i("link", url.replaceFirst("key=[^&]*", "key=***"));
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // count stops at 1, so the logo shows only for the first page, while the spinner shows
            // for every load.
            if (count == 0) {
                progressLogo.setVisibility(View.VISIBLE);
                count++;
            }
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
            // The error page is replaced only when there is no network connection; with a
            // connection, the WebView's own handling is kept. This overload and the older
            // code-based one below behave the same way.
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }


        /**
         * Loads an inline page that shows the networkProblem term in white; the terms map and that
         * entry must both exist.
         */
        private void hideErrorPage(WebView mainView) {
            mainView.loadData("<html> <font color=\"white\">" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</font></html>",
                    "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * Requires game and allLinks to be non-null; the odds strip appears only when
     * getDroidBetGameEnabled is "1".
     */
    private void createOdds() {

        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            // Alpha, colors and listeners are reset first, so each button starts active before its
            // own checks dim it.
            homeOddTxt.setAlpha(1.0f);
            xOddTxt.setAlpha(1.0f);
            awayOddTxt.setAlpha(1.0f);
            homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);
            // For each button, an odd of "-" dims it and shows the noOddToBet message. Otherwise,
            // a match id already in betMatchIds dims it and shows betAlreadyExists. Otherwise a
            // tap calls placeBet with 1 for home, 2 for away or 3 for draw.
            if (game.getHomeOdd().equals("-")) {
                homeOddTxt.setAlpha(0.3f);
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg;
                        msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) ? "No odds to bet!" :
                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    // betMatchIds is keyed by the match id as a string, so the numeric id is
                    // converted before the lookup.
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        homeOddTxt.setAlpha(0.3f);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String msg;
                                msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" :
                                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(msg);
                            }
                        });
                    } else {
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(1);
                            }
                        });
                    }
                } else {
                    // With no betMatchIds in the store, every button that has an odd can be bet
                    // on.
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(1);
                        }
                    });
                }
            }
            if (game.getxOdd().equals("-")) {
                xOddTxt.setAlpha(0.3f);
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg;
                        msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) ? "No odds to bet!" :
                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        xOddTxt.setAlpha(0.3f);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String msg;
                                msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" :
                                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(msg);
                            }
                        });
                    } else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(3);
                            }
                        });
                    }
                } else {
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(3);
                        }
                    });
                }
            }
            // The away button passes 2 and the draw button 3, so the codes don't follow the
            // on-screen order.
            if (game.getAwayOdd().equals("-")) {
                awayOddTxt.setAlpha(0.3f);
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String msg;
                        msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null) ? "No odds to bet!" :
                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(msg);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
                        awayOddTxt.setAlpha(0.3f);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String msg;
                                msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" :
                                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(msg);
                            }
                        });
                    } else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(2);
                            }
                        });
                    }
                } else {
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(2);
                        }
                    });
                }
            }

            // Labels are the team short names. The draw label is the betDraw term in upper case
            // (using the default locale) or "DRAW", and it keeps its layout text when the terms
            // map is absent.
            homeOddTxt.setText(game.getHomeShortName());
            if (MyApplication.getInstance().get("appTerms") != null) {
                xOddTxt.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ?
                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW"));
            }
            awayOddTxt.setText(game.getAwayShortName());
        } else {
            liveOdds.setVisibility(View.GONE);
        }
    }

    /**
     * betType is the selection code from createOdds (1 home, 2 away, 3 draw). When getUserR is "0",
     * every path shows PlaceBetDialog. A real-bet setting other than "0" or "1" opens nothing.
     */
    public void placeBet(int betType) {
        // On this path, the date check below decides only whether the dialog is also kept in the
        // placeBetDialog field.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                String DATE_FORMAT = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                Date d1 = new Date();
                Calendar c = Calendar.getInstance();
                Date date = new Date();
                try {
                    // Parsed as yyyy-MM-dd, giving the start of that day in the default time zone;
                    // on a parse failure the exception is ignored and d1 keeps the current time
                    // set above.
                    d1 = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // An empty start date counts as already active; otherwise the present must be
                // later than the start of the parsed day.
                if (allLinks.getActiveRealBetFromDate().equals("") || date.after(d1)) {
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
                }

            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // Without a nickname, Verification18Dialog comes first. It casts context to
            // MainActivity.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, game, teamTerms, betType, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    String DATE_FORMAT = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                    Date d1 = new Date();
                    Calendar c = Calendar.getInstance();
                    Date date = new Date();
                    try {
                        d1 = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    // Real betting is active when the start date is empty or has passed; before
                    // then, PlaceBetDialog is shown whatever the popup setting is.
                    if (allLinks.getActiveRealBetFromDate().equals("") || date.after(d1)) {
                        // A getDroidBetPopup value of "1" forces GameBetDialog and "0" forces
                        // PlaceBetDialog; any other value is read as a threshold on the user's bet
                        // count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else {

                            // GameBetDialog opens once the user has placed more bets than the
                            // threshold. Example: threshold 3 with 5 bets gives 3 < 5, so
                            // GameBetDialog opens; with 3 or 2 bets, PlaceBetDialog opens. Both
                            // strings must parse as integers, and the count comes from the
                            // Settings class in com.quadeto.bernardo.settings.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        }
                    } else {
                        new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();

                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag set in onCreateView and onResume, so the screen may turn off while the
        // fragment is paused.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows the message in MainActivity's notification view only when that view is gone, so a
     * message arriving while one is visible is dropped. The host must be MainActivity, and the
     * store must hold notificationHeight as a Long and textSizeNotification as an Integer.
     */
    public void showDefaultNotification(String msg) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, msg,
                    ((Long) MyApplication.getInstance().get("notificationHeight")),
                    ((Integer) MyApplication.getInstance().get("textSizeNotification")),
                    ((MainActivity) context).notification, 2000, 500);
            // Hides the view after 2500 ms, the sum of the 2000 and 500 passed above; a Handler
            // created this way posts to the calling thread's looper.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }


    }

    /**
     * When this match is in betMatchIds, dims all three buttons and turns each tap into the
     * betAlreadyExists message; otherwise it changes nothing, leaving earlier dimming in place.
     * Unlike createOdds, it requires betMatchIds and game to be non-null.
     */
    public void refreshPicks() {
        if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))) {
            homeOddTxt.setAlpha(0.3f);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String msg;
                    msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" :
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(msg);
                }
            });
            xOddTxt.setAlpha(0.3f);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String msg;
                    msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" :
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(msg);
                }
            });
            awayOddTxt.setAlpha(0.3f);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String msg;
                    msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null) ? "Bet already placed!" :
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(msg);
                }
            });
        }
    }
}
