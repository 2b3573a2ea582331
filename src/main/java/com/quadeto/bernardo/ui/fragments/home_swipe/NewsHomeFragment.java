/*
 * Shows the home news screen: a pager of up to four top stories with dot indicators and
 * auto-swipe, a list of latest news, a header ad, a live-match web widget and home/draw/away odds
 * buttons for a featured game. Nearly all data comes from the MyApplication singleton map (news
 * lists, banners, app terms, links, match odds), read when the view is built and read again each
 * time refreshHeader runs. onCreateView builds everything through prepareData and refreshHeader.
 * onViewCreated places the scroll view and sticky header below the hideable top area, and onResume
 * starts the auto-swipe timer that onPause, onDestroy or a touch on the pager stops. Odds taps go
 * through placeBet, which picks a bet dialog from account and server settings.
 */
package com.quadeto.bernardo.ui.fragments.home_swipe;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.quadeto.bernardo.fantasygame.GameBetDialog;
import com.quadeto.bernardo.fantasygame.PlaceBetDialog;
import com.quadeto.bernardo.fantasygame.Verification18Dialog;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.sports_radar.HomeScreenSR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Must be hosted in MainActivity: the context is cast to it for openWeb, the notification view and
 * every bet dialog.
 */
public class NewsHomeFragment extends Fragment {
    private View view;
    /**
     * Outcome codes handed unchanged to the bet dialogs by placeBet; draw is 3 and away is 2, so
     * the codes do not follow the on-screen button order.
     */
    private static int HOME_BET = 1;
    private static int DRAW_BET = 3;
    private static int AWAY_BET = 2;
    /**
     * Fade from full to 20% opacity, played on an odds button when it is tapped.
     */
    private AlphaAnimation animation;
    private LinearLayout betOdds, homeOdd, xOdd, awayOdd, relative;
    private TextView homeOddTxt, xOddTxt, awayOddTxt;
    private RecyclerView recylerViewNewsItems;
    LinearLayout linear;
    private ArrayList<HomeScreenNews> newsArrayList;
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private ArrayList<Banner> banners;
    /**
     * Read once when the fragment object is constructed, so lookups through this field use the map
     * present at that moment; setupOdds and the notification helpers read the singleton again
     * instead.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    /**
     * Only ever assigned false in this class.
     */
    private boolean visibility = false;
    /**
     * Number of top-news pages, capped at 4 by refreshHeader; zero keeps onResume from starting
     * auto-swipe.
     */
    int sizeOfTopNews = 0;
    /**
     * Page the auto-swipe moves to next; countUp gives the direction and flips at the last and
     * first page.
     */
    private int autoSwipePage = 0;
    /**
     * Timer, its task and the main-thread handler exist only while auto-swipe runs; every stop
     * path cancels them and nulls timer and handler so onResume can build fresh ones.
     */
    private Timer timer;
    private TimerTask task;
    private boolean countUp = true;
    private Handler handler;
    private NestedScrollView scrollView;
    private ImageView scrollToBeginning;
    private TextView stickyHeader;
    private boolean topNewsHeader;
    private RelativeLayout scrollUp;
    private Commercial commercial = null;
    private Context context;
    /**
     * Set true in onCreate and published to the singleton under its key.
     */
    private boolean firstCreateFlag = false;
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private AllLinks allLinks;
    private GameBetDialog gameBetDialog;
    /**
     * Measured height of the hideable top area; the scroll view and sticky header are translated
     * down by this plus any header ad height.
     */
    private float hidableLayoutInitialHeight = 0;
    /**
     * Keeps repeated AdMob load callbacks from shifting the layout again after addHeaderBanner
     * reset it to false.
     */
    private boolean moved = false;
    private PictureBanner pictureBanner;
    /**
     * State of the current header ad. The height is kept even after the ad disappears, so
     * addHeaderBanner can tell that views were shifted and move them back to offset 0.
     */
    private boolean topHeaderAdExists = false;
    private int topHeaderAdHeight = 0;
    /**
     * Cleared by the first onPause, so later layout passes of a rebuilt view choose the sticky
     * header label from what is on screen.
     */
    private boolean firstRun = true;
    private NewsRecyclerAdapter newsAdapter;
    private CoordinatorLayout coordinatorLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishing the flag lets other code reading the singleton see that this fragment has
        // been created.
        firstCreateFlag = true;
        MyApplication.getInstance().set(SingletoneMapKeys.firstCreateFlag, firstCreateFlag);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the layout's root are not
        // applied.
        view = inflater.inflate(R.layout.fragment_home_screen, null);
        context = view.getContext();
        // The cast unboxes the stored value, so the key must be set before this screen is built or
        // a NullPointerException follows.
        topNewsHeader = (boolean) MyApplication.getInstance().get("topNewsHeader");

        recylerViewNewsItems = (RecyclerView) view.findViewById(R.id.home_list);
        // Shallow copy, so later changes to this list do not alter the singleton's list.
        newsArrayList = new ArrayList((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
        linear = (LinearLayout) view.findViewById(R.id.topNewsViewPager);
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        animation = new AlphaAnimation(1.0f, 0.2f);
        // prepareData builds the header, pager and list before the view is returned; it needs
        // view, context, the recycler, linear and scrollView already assigned above.
        prepareData();
        // Only the page currently shown to the user registers itself and its adapter in the
        // singleton.
        if (getUserVisibleHint()) {
            MyApplication.getInstance().set("fragment", this);
            MyApplication.getInstance().set("adapter", newsAdapter);
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollUp = (RelativeLayout) view.findViewById(R.id.scrollUpPart);
        stickyHeader = (TextView) view.findViewById(R.id.stickyHeader);
        scrollToBeginning = (ImageView) view.findViewById(R.id.scrollToBeginning);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.fragmenthome);
        // Initial label is top news or most read news depending on topNewsHeader, with English
        // fallbacks when the term is missing.
        if (topNewsHeader) {
            stickyHeader.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
        } else {
            stickyHeader.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
        }
        // Runs on the first layout pass, when scrollUp has a real height to offset by, then
        // removes itself so later passes do not move the views again.
        ViewTreeObserver vto = scrollUp.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hidableLayoutInitialHeight = scrollUp.getHeight();
                moveScrollView(topHeaderAdHeight);
                moveStickyHeader(topHeaderAdHeight);
                // On first creation the label set above stays. When the view is rebuilt after a
                // pause, the label follows whether the top-news pager is still visible: pager
                // showing gives top or most read news, otherwise latest news.
                if (!firstRun) {
                    if (isChildVisibleInParent(coordinatorLayout, linear)) {
                        if (topNewsHeader) {
                            stickyHeader.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
                        } else {
                            stickyHeader.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
                        }
                    } else {
                        stickyHeader.setText(appTerms.get("latestNews") != null ? appTerms.get("latestNews").getTerm() : "LATEST NEWS");
                    }
                }


                scrollUp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        scrollToBeginning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top and hides the button; the top section is visible again, so its
                // label is restored.
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.scrollTo(0, 0);
                scrollToBeginning.animate().alpha(0).setStartDelay(50).setDuration(100);
                scrollToBeginning.setVisibility(View.GONE);
                if (topNewsHeader) {
                    stickyHeader.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
                } else {
                    stickyHeader.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
                }
            }
        });
    }

    /**
     * Returns getLocalVisibleRect's answer, true when some part of child is not clipped; that call
     * overwrites the rect first filled from parent.
     */
    private boolean isChildVisibleInParent(View parent, View child) {
        Rect scrollBounds = new Rect();
        parent.getHitRect(scrollBounds);
        return child.getLocalVisibleRect(scrollBounds);
    }

    /**
     * Shifts the scroll view below the hideable area plus the ad, only while that area is visible;
     * e.g. a 120 px area and a 132 px ad give a 252 px translation, animated over 100 ms after 50
     * ms.
     */
    private void moveScrollView(int adHeight) {
        if (scrollUp.getVisibility() == View.VISIBLE) {
            scrollView.animate().translationY(hidableLayoutInitialHeight + adHeight).setDuration(100).setStartDelay(50);
        }
    }

    /**
     * Uses the same offset as moveScrollView and fades the header fully in, so the two stay
     * aligned.
     */
    private void moveStickyHeader(int adHeight) {
        if (scrollUp.getVisibility() == View.VISIBLE) {
            stickyHeader.animate().translationY(hidableLayoutInitialHeight + adHeight).alpha(1f).setDuration(100).setStartDelay(50);
        }
    }

    /**
     * Chooses the header ad from the banner list: an own picture banner if one matches, otherwise
     * an AdMob banner when the status allows it, then moves the content to make room or to close
     * the gap.
     */
    private void addHeaderBanner() {
        // This local lookup shadows the pictureBanner field set by addHeaderItems; both find the
        // same view.
        PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_header);

        final RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);
        final AdView bannerAd = new AdView(view.getContext());
        // Both ad views start hidden and the flags are reset, so each refresh decides the ad from
        // scratch.
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);
        moved = false;
        topHeaderAdExists = false;
        if (banners != null && banners.size() > 0) {
            boolean arrived = false;
            String googleAdStatus = "";
            // The first banner with position "0", type "1" and page index "1" wins because of the
            // break.
            for (int i = 0; i < banners.size(); i++) {
                // When nothing matches, googleAdStatus ends up holding the status of the last
                // banner in the list.
                googleAdStatus = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getPosition().equals("0")) {
                    if (banners.get(i).getBannerType().equals("1")) {
                        if (banners.get(i).getAppPageIndex().equals("1")) {
                            pictureBanner.setVisibility(View.VISIBLE);
                            arrived = true;
                            commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                            commercial.loadData(0);
                            topHeaderAdExists = true;
                            // Taken from the layout params, so a wrap_content or match_parent
                            // height gives a negative constant and the offset block at the end
                            // moves nothing.
                            topHeaderAdHeight = pictureBanner.getLayoutParams().height;
                            break;
                        }
                    }
                }
            }
            // No own header banner found: fall back to an AdMob banner if enabled
            if (!arrived && googleAdStatus.equals("1")) {
                // The AdMob banner uses the standard 50 dp banner size, which
                // getGoogleAdTopHeaderHeight converts to pixels.
                pictureBanner.setVisibility(View.GONE);
                bannerAd.setAdSize(AdSize.BANNER);
                bannerAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adSpace.addView(bannerAd);
                bannerAd.loadAd(new AdRequest.Builder().build());
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The size check holds whenever the pixel height is positive, so the first
                        // load shifts the views; moved stops later load callbacks on the same
                        // refresh from shifting them again.
                        super.onAdLoaded();
                        adSpace.setVisibility(View.VISIBLE);

                        if (!moved) {
                            if (hidableLayoutInitialHeight < hidableLayoutInitialHeight + getGoogleAdTopHeaderHeight()) {
                                moveScrollView(getGoogleAdTopHeaderHeight());
                                moveStickyHeader(getGoogleAdTopHeaderHeight());
                                moved = true;
                                topHeaderAdExists = true;
                                topHeaderAdHeight = getGoogleAdTopHeaderHeight();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // Only the ad space is hidden; any offset applied by an earlier load stays
                        // in place.
                        adSpace.setVisibility(View.GONE);
                    }
                });
            }
        }
        // The AdMob path sets its flags only later in onAdLoaded, so at this point it counts as no
        // ad: a height left from an earlier refresh sends the views back to 0 until the ad loads.
        if (!topHeaderAdExists && topHeaderAdHeight > 0) {
            moveScrollView(0);
            moveStickyHeader(0);
        } else if (topHeaderAdExists && topHeaderAdHeight > 0) {
            moveScrollView(topHeaderAdHeight);
            moveStickyHeader(topHeaderAdHeight);
        }
    }


    /**
     * Converts the 50 dp banner height to pixels, rounding up; e.g. a density of 2.625 gives
     * 131.25, so 132 px.
     */
    public int getGoogleAdTopHeaderHeight() {
        int googleAdHeightDp = 50; // 50dp
        float dpToPxConverter = getResources().getDisplayMetrics().density;
        return (int) Math.ceil(googleAdHeightDp * dpToPxConverter);
    }


    /**
     * Rebuilds the header widgets, the top-news pager and the news list from the singleton. It can
     * run again after data changes. The banner step is posted 100 ms later on this thread's
     * looper, so it reads the banner list at that time and runs after everything else here.
     */
    public void refreshHeader() {
        addHeaderItems();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                addHeaderBanner();
            }
        }, 100);
        newsArrayList = new ArrayList((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
        // Must be present in the singleton, since its size is read without a null check.
        final ArrayList news = (ArrayList) MyApplication.getInstance().get("topNewsList");

        // A new adapter is made on each refresh and published under its own key; onCreateView
        // publishes the same object as "adapter".
        newsAdapter = new NewsRecyclerAdapter(newsArrayList, this.view.getContext(), getActivity().getSupportFragmentManager(), scrollView);
        MyApplication.getInstance().set("homeScreenNewsAdapter", newsAdapter);
        TextView topNews = (TextView) view.findViewById(R.id.first_header_tekst);
        if (topNewsHeader) {
            topNews.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
        } else {
            topNews.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
        }
        TextView latestNews = (TextView) view.findViewById(R.id.second_header_tekst);
        latestNews.setText(appTerms.get("latestNews") != null ? appTerms.get("latestNews").getTerm() : "LATEST NEWS");
        TextView noData = (TextView) view.findViewById(R.id.no_data);
        noData.setText(appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "Sin datos disponibles...");
        viewPager = (ViewPager) view.findViewById(R.id.flipper);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        // Caps the pager; e.g. 7 top stories give 4 pages and 4 dots, and 0 stories show the
        // no-data text with the pager and dots hidden.
        if (news.size() > 4) {
            sizeOfTopNews = 4;
        } else {
            sizeOfTopNews = news.size();
        }
        if (sizeOfTopNews == 0) {
            noData.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            SwipeAdapter swipeAdapter = new SwipeAdapter(context, news, sizeOfTopNews, getActivity().getSupportFragmentManager());
            viewPager.setAdapter(swipeAdapter);
            viewPager.setPageMargin(20);
            // Clears the old dots so a repeated refresh does not append a second set.
            radioGroup.removeAllViews();
            for (int i = 0; i < sizeOfTopNews; i++) {
                RadioButton mRadioButton = new RadioButton(context);
                mRadioButton.setButtonDrawable(R.drawable.grey_circle_swipe);
                int radioButtonPadding = dpToPx(context);
                mRadioButton.setPadding(radioButtonPadding, 0, radioButtonPadding, 0);
                // Ids equal the child index, so check(0) selects the first dot and
                // getChildAt(currentPage) in the listener finds the matching one.
                mRadioButton.setId(i);
                // Disabled, so the dots only indicate the page and cannot be tapped.
                mRadioButton.setEnabled(false);
                radioGroup.addView(mRadioButton, i);
                if (i == 0) {
                    mRadioButton.setButtonDrawable(R.drawable.blue_circle_swipe);
                }

            }
            radioGroup.check(0);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Recolors on every scroll frame from getCurrentItem rather than the scroll
                    // arguments, so the blue dot moves when the pager's current item changes.
                    int currentPage = viewPager.getCurrentItem();

                    for (int j = 0; j < radioGroup.getChildCount(); j++) {
                        RadioButton button = (RadioButton) radioGroup.getChildAt(j);
                        button.setButtonDrawable(R.drawable.grey_circle_swipe);
                    }
                    RadioButton checkedButton = (RadioButton) radioGroup.getChildAt(currentPage);
                    checkedButton.setButtonDrawable(R.drawable.blue_circle_swipe);
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

            });
        }


        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view scrolls it; it is made non-focusable so it does not take focus from the rest
        // of the page.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recylerViewNewsItems.setLayoutManager(layoutManager);
        recylerViewNewsItems.setItemAnimator(new DefaultItemAnimator());
        recylerViewNewsItems.setNestedScrollingEnabled(false);
        recylerViewNewsItems.setAdapter(newsAdapter);
        recylerViewNewsItems.setFocusable(false);
    }



    /**
     * Runs first in refreshHeader because it sets allLinks, which the live-match touch handler and
     * placeBet read later.
     */
    private void addHeaderItems() {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        pictureBanner = (PictureBanner) view.findViewById(R.id.banner_header);

        addSportsRadarView();


        setupOdds();
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Decides the odds area from the featured game. With no game everything is hidden. Flag 1
     * shows only the explanation. Flag 2 shows the odds row when the bet game is enabled, with
     * buttons either disabled-looking or wired to betting depending on whether this match already
     * has a bet.
     */
    public void setupOdds() {
        betOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (LinearLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (LinearLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (LinearLayout) view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);
        relative = (LinearLayout) view.findViewById(R.id.relative);
        TextView explain = (TextView) view.findViewById(R.id.explain);
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Default explanation text, used unless flag 1 replaces it below.
        if (!appTerms.isEmpty()) {
            explain.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");
        }
        if (MyApplication.getInstance().get("homeMatchOdds") != null) {
            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                explain.setText(appTerms.get("whoWillWinn") != null ? appTerms.get("whoWillWinn").getTerm() : "Who will win?");
            }
            // The match id in string form is the key looked up in betMatchIds.
            final String myMatchId = String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());
            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 2) {
                if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
                    relative.setVisibility(View.VISIBLE);
                    betOdds.setVisibility(View.VISIBLE);
                    homeOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeShortName());
                    if (MyApplication.getInstance().get("appTerms") != null) {
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm() : "DRAW");
                    }
                    awayOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayShortName());
                    // "-" marks a home odd that is missing; the row is hidden while the
                    // surrounding area stays visible.
                    if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                        betOdds.setVisibility(View.GONE);

                    } else {
                        if (MyApplication.getInstance().get("betMatchIds") != null) {
                            LinkedHashMap<String, String> betMatchIdsMap = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");

                            Log.d("", "");
                            // A bet on this match already exists: every odd button only reports that
                            if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(myMatchId)) {
                                homeOddTxt.setAlpha(0.4f);
                                homeOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                                awayOddTxt.setAlpha(0.4f);
                                awayOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                                xOddTxt.setAlpha(0.4f);
                                xOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        placedBet();
                                    }
                                });
                            } else {
                                setupAvailableOdds();
                            }
                        } else {
                            setupAvailableOdds();
                        }
                    }


                } else {
                    // Bet game switched off in the links settings: the whole odds area is hidden.
                    relative.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                    visibility = false;
                }
            } else if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                betOdds.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
            }
        } else {
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
            visibility = false;
        }

    }


    /**
     * Shows the "bet already exists" term, or an English fallback when it is missing.
     */
    private void placedBet() {
        showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());

    }

    /**
     * Wires the three odds buttons to placeBet with their outcome codes. Each tap re-reads the
     * game from the singleton, so a replaced game is checked at tap time; a draw or away odd of
     * "-" at setup hides the row.
     */
    private void setupAvailableOdds() {
        homeOdd.setAlpha(1f);
        homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared fade plays on the tapped view before the odd is checked.
                view.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(HOME_BET);
                }
            }
        });
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        xOdd.setAlpha(1f);
        xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(DRAW_BET);
                }
            }
        });
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        awayOdd.setAlpha(1f);
        awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(AWAY_BET);
                }
            }
        });

    }

    /**
     * Shows the "no odds" term, or an English fallback when it is missing.
     */
    private void noOdds() {
        showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());

    }

    /**
     * Opens the dialog for a bet on the featured game. Users whose getUserR is "0" get
     * PlaceBetDialog, unless the real-bet setting is neither "1" nor "0", which opens nothing.
     * Other users without a nickname get the age verification dialog. Those with one are refused
     * on live games (flag 1); otherwise the real-bet date and the popup setting choose between
     * PlaceBetDialog and GameBetDialog.
     */
    private void placeBet(int bet) {
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dateFuture = new Date();
                Calendar cal = Calendar.getInstance();
                Date dateNow = new Date();

                try {
                    // "yyyy-MM-dd" parses to midnight at the start of that day; if parsing fails,
                    // dateFuture keeps the time taken just above.
                    dateFuture = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }

                // True while the active-from date is non-empty and now is not past that midnight.
                // Both branches show PlaceBetDialog; only the else keeps it in the field.
                if (!allLinks.getActiveRealBetFromDate().equals("") && !dateNow.after(dateFuture)) {
                    new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                } else {
                    placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
            }

        } else if (!Settings.getUserR(context).equals("0")) {
            // An empty nickname sends the user to the age verification dialog with the same bet
            // arguments.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                verification18Dialog.showDialog();
            } else {
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                    if (allLinks.getDroidRealBet().equals("1")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateFuture = new Date();
                        Calendar cal = Calendar.getInstance();
                        Date dateNow = new Date();

                        try {
                            dateFuture = sdf.parse(allLinks.getActiveRealBetFromDate());
                        } catch (Exception e) {
                        }

                        if (!allLinks.getActiveRealBetFromDate().equals("") && !dateNow.after(dateFuture)) {
                            new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                        } else {
                            // Popup setting "1" always shows GameBetDialog and "0" always
                            // PlaceBetDialog; any other value is a number compared with the user's
                            // bet count. For example, "5" with a count of "7" gives GameBetDialog,
                            // and "5" with "3" gives PlaceBetDialog. A non-numeric value makes
                            // parseInt throw NumberFormatException.
                            if (allLinks.getDroidBetPopup().equals("1")) {
                                gameBetDialog = new GameBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            } else if (allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.quadeto.bernardo.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            }
                        }
                    } else if (allLinks.getDroidRealBet().equals("0")) {
                        new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, bet, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                } else {
                    // Flag 1 is treated as a live match, so only the refusal message is shown.
                    showDefaultNotification((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm()));
                }
            }
        }
    }

    /**
     * WebView showing the live-match widget; MyWebViewClient makes it visible once a page has
     * loaded.
     */
    private WebView wvWeb;

    /**
     * Loads the live-match widget for the home match and makes a tap on it open HomeScreenSR for
     * that match; with no match id the widget is hidden.
     */
    private void addSportsRadarView() {
        fragmentManager = getFragmentManager();
        wvWeb = (WebView) view.findViewById(R.id.wvWeb);
        // A match id of "0" or "" means there is no featured match.
        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")
                && !((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")) {
            wvWeb.setWebViewClient(new MyWebViewClient());
            wvWeb.getSettings().setDomStorageEnabled(true);
            wvWeb.getSettings().setJavaScriptEnabled(true);
            // Tells taps from drags: DOWN marks touched, MOVE after a touch marks dragging, and UP
            // opens the match screen unless a drag happened. The state lives in this listener
            // instance only.
            wvWeb.setOnTouchListener(new View.OnTouchListener() {
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;

                private int fingerState = FINGER_RELEASED;


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;
                            break;

                        case MotionEvent.ACTION_UP:
                            // A release that is not the end of a drag opens the live match screen
                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                                Bundle bundle = new Bundle();
                                String.valueOf(15842968);
                                bundle.putBoolean("home", true);
                                bundle.putString("livegame", allLinks.getHomeMatchID());
                                // The match screen is added on top of fragment_main with a
                                // back-stack entry, so Back returns here.
                                fragment = new HomeScreenSR();
                                fragment.setArguments(bundle);
                                fragmentManager.beginTransaction()
                                        .add(R.id.fragment_main, fragment).addToBackStack(null).commit();
                            } else {
                                fingerState = FINGER_RELEASED;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING)
                                fingerState = FINGER_DRAGGING;
                            else fingerState = FINGER_UNDEFINED;
                            break;

                        // Any other action, such as a cancel, marks the state undefined, and a
                        // following release then counts as a tap.
                        default:
                            fingerState = FINGER_UNDEFINED;
                    }
                    // Returning false leaves the events to the WebView, so it still scrolls and
                    // handles its own touches.
                    return false;

                }
            });
            // ARGB value with zero alpha, so the WebView background is fully transparent.
            wvWeb.setBackgroundColor(0x00FFFFFF);
            String offset = Utils.dayLightSavingTime();
            // The query string carries the home match id followed directly by the daylight-saving
            // offset string, then the app language.
            String url = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + allLinks.getHomeMatchID() + offset + "&apid=29&lang=" + Settings.getLanguage(context);
            wvWeb.getSettings().setJavaScriptEnabled(true);
            wvWeb.loadUrl(url);
        } else if (((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0") || ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")) {
            wvWeb.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the screen through refreshHeader, then replaces newsArrayList with another copy; the
     * adapter keeps the list it was given, so later changes to this field do not reach it.
     */
    private void prepareData() {
        refreshHeader();
        newsArrayList = new ArrayList(newsArrayList);

    }


    public int dpToPx(Context mContext) {
        // getDimension already returns pixels: density 2 with _1dp resolving to 2 px gives 2 px of
        // padding.
        return (int) mContext.getResources().getDimension(R.dimen._1dp);
    }

    @Override
    public void onPause() {
        super.onPause();
        firstRun = false;
        // cancel stops further runs and purge drops cancelled tasks; nulling the timer lets
        // onResume build a new one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
        }
        if (handler != null) {
            // Drops swipe runnables already posted but not yet run.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sizeOfTopNews > 0) {
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                // Auto-swipes the top news back and forth every 4 seconds
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // onPause or a touch on the pager may have dropped the handler meanwhile.
                        Handler tickHandler = handler;
                        if (tickHandler != null) tickHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Starts from the page shown, which a swipe by hand may have changed.
                                autoSwipePage = viewPager.getCurrentItem();
                                // With 3 pages, starting on page 0: pages 1 and 2 going up; on
                                // page 2 it moves to 1 and turns down; then page 0 turns it up
                                // again.
                                if (countUp) {
                                    if ((viewPager.getCurrentItem() + 1) < viewPager.getAdapter().getCount()) {
                                        autoSwipePage++;
                                        viewPager.setCurrentItem(autoSwipePage, true);
                                    } else if ((viewPager.getCurrentItem() + 1) == viewPager.getAdapter().getCount()) {
                                        autoSwipePage--;
                                        viewPager.setCurrentItem(autoSwipePage, true);
                                        countUp = false;
                                    }
                                } else {
                                    autoSwipePage--;
                                    viewPager.setCurrentItem(autoSwipePage, true);
                                    if (autoSwipePage <= 0) countUp = true;
                                }
                            }
                        });
                    }
                };
            }
            // First swipe 4000 ms after resume, then one every 4000 ms.
            timer.schedule(task, 4000, 4000);
            // Any touch on the pager stops auto-swipe until the next onResume; returning false
            // lets the pager still handle the swipe.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    if (task != null) {
                        task.cancel();
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    return false;
                }
            });
        }

        if (newsAdapter != null) {
            // When the adapter's flag is set, Util.stopPosition is reset to 0 and the whole list
            // is redrawn.
            if(newsAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                newsAdapter.notifyDataSetChanged();
            }
        }

        // Logged-in users report under getUserR, everyone else under getUserD.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"29",Settings.getUserR(context),"1");
        }else{
            Util.collectUserStats(context,"29",Settings.getUserD(context),"1");
        }

    }

    /**
     * Shows message in MainActivity's notification view, hiding it again 2500 ms later; while it
     * is visible, other messages are dropped.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }


    /**
     * Shows the widget only once a page has finished loading, and replaces a host-lookup failure
     * with a short HTML message.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only host lookup failures are handled; any other error code leaves whatever the
            // WebView shows.
            switch (errorCode) {
                case WebViewClient.ERROR_HOST_LOOKUP:
                    hideErrorPage(view);
                    break;
            }
        }

        /**
         * Loads the "networkProblem" term as the page body, or "No data" when that term is
         * missing.
         */
        private void hideErrorPage(WebView view) {
            if (appTerms.get("networkProblem") != null) {
                String errorMsg = appTerms.get("networkProblem").getTerm();
                view.loadData("<html>" + errorMsg + "</html>", "text/html; charset=utf-8", "UTF-8");


            } else {
                view.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");
            }
        }

    }

}
