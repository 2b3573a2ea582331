/*
 * Runs the app's main screen: a toolbar, a side drawer menu and one fragment container, with the
 * home news fragment as the first screen. onCreate sends the user to SplashActivity when
 * ListCheckUtil.chekingData() is true; otherwise it starts the bets download, builds the views and
 * drawer, and shows the home fragment. Shared state passes through the MyApplication key map
 * (appTerms, allLinks, webSocialBool, mainActive and others), which other screens read too.
 * MainPresenterImpl does the fragment, web and data work and answers through the MainView
 * callbacks. onStop marks a return from the background, and onResume then downloads data again.
 */
package com.quadeto.bernardo.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commericalmeritum.OpenWeb;
import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.SendUserStat;
import com.dinamicmeritummenu.activities.CreateDrawerAdapter;
import com.dinamicmeritummenu.pojo.HandleFragments;
import com.dinamicmeritummenu.pojo.MenuCell;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.main.AsyncResponsePush;
import com.esports.service.main.SendToken;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.DownloadUserBets;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.pushnotifications.NotificationUtils;
import com.quadeto.bernardo.ui.activities.main.MainPresenter;
import com.quadeto.bernardo.ui.activities.main.MainPresenterImpl;
import com.quadeto.bernardo.ui.activities.main.MainView;
import com.quadeto.bernardo.ui.download.DownloadDataPresenter;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.ui.fragments.WebSocialFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.bernardo.util.DateConverterUtil;
import com.quadeto.bernardo.util.FragmentUtils;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.LogoutUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.VersionProtectDialog;
import com.quadeto.bernardo.util.WebChromeLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each implemented interface is a callback channel: dialog answers (checkData, checkFinish), the
 * token upload result, menu clicks from the drawer adapter, view clicks, presenter results and
 * banner opening.
 */
public class MainActivity extends AppCompatActivity
		implements UtilResponse, AsyncResponsePush, DataDialogResponse,
		HandleFragments, android.view.View.OnClickListener, MainView, OpenWeb {

	// ONSTART PRIVATE VARIABLES
	private final MyApplication myApp = MyApplication.getInstance();
	private Toolbar toolbar;
	/**
	 * Read after the drawer toggle's syncState, so it holds the toggle's hamburger icon.
	 */
	private Drawable toolbarIcon;
	private DrawerLayout drawer;
    private NoInternetDialog noConnection;
    private Bundle bundle;
	private Bitmap facebookImg;
	/**
	 * Created in setupStartingItems; onStop removes any callbacks still queued on this handler.
	 */
	private Handler handler;

	/**
	 * "7" when notifications are enabled for the app, "0" otherwise; sent to SendToken with the
	 * push token.
	 */
	private String pushValue = "";

	/**
	 * Passed unchanged to every LogoutUtil built in onClick; this class never sets it to anything
	 * but false.
	 */
	private boolean hiddeDialog = false;

	// MENU
	private RelativeLayout menuBackgorund;

	// DOWNLOAD PRVATE VARIABLES
	private NoInternetDialog noInternetDialog;
	/**
	 * Gets this activity as delegate before it is shown, so its answer returns here.
	 */
	private NoDataDialog ndd;
	private int downloadCounter = 0;
	/**
	 * Counter shared by the close listeners that refreashAdapter registers, so that only one of
	 * them rebuilds the adapter.
	 */
	private int adapterRefreash = 0;

	private RelativeLayout rlNotification;

	/**
	 * Set only when downloadBets finds a ranked user and the bet game enabled; onResume removes
	 * its result dialog.
	 */
	public DownloadUserBets downloadUserBets;

	/**
	 * Created in addUser, registered for two actions in onResume and removed again in onPause.
	 */
	private BroadcastReceiver broadcastReceiver;

	public boolean openedWebTab = false;
    private String DEBUG_TAG = "option";
    // RETURN ONRESUME
    private boolean redownload = false;

    private CoordinatorLayout frame;

	// Current time in millis
	private long currentTime;
    private FrameLayout layout;

    /**
     * Bound by ButterKnife.bind in onCreate; the drawer toggle animates it while the drawer is
     * open.
     */
    @BindView(R.id.background_image1)
    ImageView normalBg;

    private RelativeLayout menuHeader;
    private ImageView ivProfileIcon;
    /**
     * Click feedback: fades a view from full opacity to 20%.
     */
    private AlphaAnimation animation;
    /**
     * Root content view; its window token is used to hide the keyboard when the drawer opens.
     */
    private View view;
    /**
     * Drawer menu adapter; it is replaced each time the menu is rebuilt and is null while
     * createMenu waits for the drawer to close.
     */
    private CreateDrawerAdapter da;

	LogoutUtil logout;
	private LinkedHashMap<String, AppTerm> appTerms;
    private WraperParser wraperParser;
    public FragmentManager fragmentManager;
	private boolean firstTimeInApp;
    public Fragment fragment;

    public MainActivity mainActivity;
    public RelativeLayout notification;
    public OpenWeb openWeb;
    /**
     * Popup handed in through dismisPopUp; drawer close, drawer slide, back press and the rankings
     * icon dismiss it.
     */
    private PopupWindow popupWindow;
    private MainPresenter presenter;
    /**
     * Cleared on every onStop.
     */
    boolean loadOnce = false;
    private boolean standingsClicked = false;

    //rankings
	private boolean clickedRank = false;
    /**
     * Copy of the appTerms map converted to the menu library's AppTerm type; LinkedHashMap keeps
     * the same key order.
     */
    private LinkedHashMap<String, com.dinamicmeritummenu.pojo.AppTerm> termsForModul;

    //download activity
	private DownloadDataPresenter downloadPresenter;
	/**
	 * Zoom animation played on the background image while the drawer is open.
	 */
	private Animation fadeOut;

	/**
	 * ButterKnife.bind must run before any use of normalBg. When chekingData() is true, the
	 * activity finishes and opens SplashActivity, and nothing else here is set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);
		// The window pans instead of resizing when the soft keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		fragmentManager = getSupportFragmentManager();
		firstTimeInApp = true;
		ButterKnife.bind(this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);

        if(ListCheckUtil.chekingData()){
	        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
	        finish();
	        startActivity(i);
		}else{
			// setupStartingItems must run before setupRestOfLayout, which uses drawer, presenter
			// and fragmentManager. downloadBets and setupBetDialog both read the "allLinks" entry.
			downloadBets();
			setupStartingItems();
			setupRestOfLayout();

			DateConverterUtil.setupBetDialog(this, (AllLinks) MyApplication.getInstance().get("allLinks"));
		}

    }

	/**
	 * Finds the base views, stores this activity and the drawer in MyApplication, and creates both
	 * presenters. createMenu later reads the drawer back from the drawerObject key.
	 */
	private void setupStartingItems() {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        view = getWindow().getDecorView().findViewById(
                android.R.id.content);

        // Goes from opaque (1) to 20% opacity (0.2) and is started on clicked views.
        animation = new AlphaAnimation(1F, 0.2F);

		openWeb = this;
	    mainActivity = this;

		frame = findViewById(R.id.coordiantor);
		drawer = findViewById(R.id.drawer_layout);
		layout = findViewById(R.id.fragment_main);
		notification = findViewById(R.id.status_notification);

		// Stays hidden until showNotificationErr shows it for two seconds.
		notification.setVisibility(View.GONE);

		myApp.set(SingletoneMapKeys.appContext, this);
		myApp.set(SingletoneMapKeys.drawerObject, drawer);

		// A transparent scrim leaves the content behind an open drawer undimmed.
		drawer.setScrimColor(Color.TRANSPARENT);
		myApp.set(SingletoneMapKeys.homeSCounter, 0);
		// onClick opens the rankings screen from the right toolbar icon only while this key is
		// true.
		myApp.set("openRankingsFragment", true);

		getSupportActionBar().setTitle("");

		downloadPresenter = new DownloadDataPresenterImpl(this);
		presenter = new MainPresenterImpl(this, downloadPresenter, popupWindow);

		handler = new Handler();
	}

	/**
	 * Marks the activity as active and records the start of the visit, which onStop turns into
	 * seconds spent.
	 */
	@Override
	protected void onStart() {
		super.onStart();
        myApp.set("mainActivity", this);
        myApp.set(SingletoneMapKeys.mainActive, true);
        // measure time of visit
        currentTime = System.currentTimeMillis();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stored again on each resume, so this key points to this activity once it is back in
		// front.
		MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

		if(downloadUserBets != null && downloadUserBets.betResultDialog != null)
			downloadUserBets.betResultDialog.removeDialog();

		// Runs only after onStop saw the app go to the background. If webSocialBool is true, the
		// user left for web content opened from here, so only the flag is cleared and no data is
		// downloaded again.
		if (redownload) {
			// The cast assumes the webSocialBool key already holds a Boolean.
			if (!(Boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool)) {
				MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, true);
				closePopUpWindow();
				closeDrawer(null, null);
				redownload = false;
				downloadBets();
				// Open dialogs and the drawer are closed first, so the fresh data is not loaded
				// under stale UI.
				presenter.redownloadData();

			} else {
				myApp.set(SingletoneMapKeys.webSocialBool, false);
			}
		}
		
		// Both filters go to the same receiver. A single unregisterReceiver call in onPause
		// removes every filter registered for it.
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("registrationComplete"));
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("pushNotification"));

		// clear the notification area when the app is opened
		NotificationUtils.clearNotifications(getApplicationContext());
	}

	@Override
	protected void onPause() {
		// onResume registers the receiver again.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
		super.onPause();
	}

	/**
	 * Hides the user menu dialog only when a LogoutUtil exists, its dialog exists, and that dialog
	 * is showing.
	 */
	private void closePopUpWindow() {
		if(logout != null && logout.getDialog() != null)
			if (logout.getDialog().isShowing()) {
				logout.hiddeDialog();
			}
	}

	/**
	 * Usage stats are sent only when the user did not leave for web content, the app is really in
	 * the background, and there is a network connection.
	 */
	@Override
	protected void onStop() {
		closePopUpWindow();
		handler.removeCallbacksAndMessages(null);
		myApp.set(SingletoneMapKeys.mainActive, false);
		if(!(Boolean) MyApplication.getInstance().get(SingletoneMapKeys.webSocialBool)){
			if(NotificationUtils.isAppIsInBackground(this)){
				if(NetworkConnectionUtil.isNetworkConnected(this)) {
					new SendUserImpressionsAndClicks(MainActivity.this, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					new SendUserStat(MainActivity.this, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		}

		// Integer division truncates to whole seconds: a visit from 1,000,000 ms to 1,090,500 ms
		// gives 90.
		long timeSpentInApp = (System.currentTimeMillis() - currentTime) / 1000;
		Utils.measureTime(getBaseContext(), timeSpentInApp);

		if(NotificationUtils.isAppIsInBackground(getBaseContext()))
			redownload = true;
        loadOnce = false;
		super.onStop();
	}

	/**
	 * Opens a banner target. When openInApp is "1", API 24+ uses WebChromeLoader and older
	 * versions use a WebSocialFragment. Any other value starts an external ACTION_VIEW intent.
	 * webSocialBool is set on the API 24+ path and the external path, not on the fragment path.
	 * While it is set, onStop sends no stats and onResume skips the download.
	 */
	@Override
	public void openLink(Banner banner) {
		MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, true);
		if (banner.getOpenInApp().equals("1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                new WebChromeLoader(banner.getTargetUrl(), this);
				fragmentManager = getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                closeDrawer(null, null);
            } else {
                // The back stack is cleared first, so the web fragment sits alone on it with its
                // URL under the "link" argument.
                bundle = new Bundle();
                fragmentManager = getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new WebSocialFragment();
                bundle.putString("link", banner.getTargetUrl());
                fragment.setArguments(bundle);
                FragmentTransaction fragTrand = fragmentManager.beginTransaction();
                fragTrand.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                closeDrawer(null, null);
            }

        } else {
			MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
			startActivity(new Intent(Intent.ACTION_VIEW).setData(
						Uri.parse(banner.getTargetUrl())));
		}
	}

	/**
	 * addUser runs here in onCreate, so the receiver exists before onResume registers it. The home
	 * fragment is pushed under the back stack name "HomeScreen" on an emptied stack, and
	 * onBackPressed never pops the last entry, so home stays underneath.
	 */
	private void setupRestOfLayout() {
		addUser();
		setupMenu();

		refreshUserPictureLayouts();

		// If the drawer is already open at this point, it is locked open before the explicit close
		// below.
		if (drawer.isDrawerOpen(GravityCompat.START))
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);

        FragmentUtils.clearHomeFrag(fragmentManager);
		FragmentUtils.clearFragmentBackStack(fragmentManager);
		fragment = new NewsHomeFragment();
		myApp.set("fragment", fragment);
		fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack("HomeScreen").commit();

		drawer.closeDrawer(GravityCompat.START);
	}

    /**
     * Converts appTerms into the menu term map, creates the adapter only if none exists, attaches
     * the drawer toggle and sets the greeting. The "appTerms" entry must be present, or the loop
     * fails on null.
     */
    private void setupMenu() {
		LinkedHashMap<String, AppTerm> mapa = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        // dashboard wraper
        wraperParser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);

		//drawer
		termsForModul = new LinkedHashMap<>();

		for (Map.Entry<String, AppTerm> entry : mapa.entrySet()) {
			com.dinamicmeritummenu.pojo.AppTerm menuTerm = new com.dinamicmeritummenu.pojo.AppTerm();
			menuTerm.setTermID(entry.getValue().getTermID());
			menuTerm.setTerm(entry.getValue().getTerm());

			termsForModul.put(entry.getKey(), menuTerm);
		}

		if(da == null){
			da = new CreateDrawerAdapter(wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this);
		}

		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		// The open handler hides the keyboard and starts the background zoom. The close handler
		// stops that animation. Sliding brings the drawer view to the front and dismisses any
		// popup.
		ActionBarDrawerToggle dt = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){
			@Override
			public void onDrawerClosed(View v) {
				super.onDrawerClosed(v);
				normalBg.clearAnimation();

				if(popupWindow != null)
					popupWindow.dismiss();
			}

			@Override
			public void onDrawerOpened(View v) {
				// Hides keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(  view.getWindowToken(), 0);

				normalBg.startAnimation(fadeOut);

				super.onDrawerOpened(v);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				drawer.bringChildToFront(drawerView);
				drawer.requestLayout();
				if(popupWindow != null)
					popupWindow.dismiss();
			}
		};

		drawer.addDrawerListener(dt);
		dt.syncState();

		toolbarIcon = toolbar.getNavigationIcon();

		LinkedHashMap<String, AppTerm> appTerm = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        fragmentManager = getSupportFragmentManager();

		// This local variable shadows the rlNotification field, which stays unset.
		RelativeLayout rlNotification = findViewById(R.id.rl_right_icon);
		TextView tvNameUser = findViewById(R.id.tvNameOfUser);
		NavigationView navigationView = findViewById(R.id.nav_view);

		RelativeLayout header = findViewById(R.id.navigation_header);
		header.setOnClickListener(this);
		rlNotification.setOnClickListener(this);

		// Guests see the holaGuest term. Logged-in users see "<holaUser term>, <name>", or "Hello"
		// when the holaUser term is missing.
		if (!Settings.isLoggedIn(this)) {
			tvNameUser.setText(appTerm.get("holaGuest").getTerm());
		} else {
			if (appTerm.get("holaUser") == null)
				tvNameUser.setText("Hello");
			else {
				tvNameUser.setText(appTerm.get("holaUser").getTerm() + ", "
						+ Settings.getName(this));
			}
		}

    }

	/**
	 * Hides the alternate header navigation_header1, wires navigation_header to onClick, then
	 * starts the delayed picture download.
	 */
	public void refreshUserPictureLayouts() {

		menuHeader = findViewById(R.id.navigation_header1);
		menuHeader.setVisibility(View.GONE);

		menuHeader = findViewById(R.id.navigation_header);
		ivProfileIcon = findViewById(R.id.user_picture);
		menuHeader.setOnClickListener(this);

		downloadUserImg();
	}

	/**
	 * Rebuilds the drawer menu from a new parser. If the drawer is open, the build waits for a
	 * one-time close listener so the menu does not change under the user, and da stays null until
	 * then. The drawer is read back from MyApplication, not taken from the field.
	 */
	public void createMenu(WraperParser parser) {
		this.wraperParser = parser;
		da = null;
		drawer = (DrawerLayout) MyApplication.getInstance().get(SingletoneMapKeys.drawerObject);

		boolean openDrawer = false;

		if(drawer.isDrawerOpen(GravityCompat.START))
			openDrawer = true;
		else
			da = new CreateDrawerAdapter(this.wraperParser, this, drawer, termsForModul, getSupportFragmentManager(), this);

		if(openDrawer){
			// rebuild the menu once the open drawer gets closed
			drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerSlide(@NonNull View view, float v) {

				}

				@Override
				public void onDrawerOpened(@NonNull View view) {

				}

				@Override
				public void onDrawerClosed(@NonNull View view) {

					da = new CreateDrawerAdapter(wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);

					drawer.removeDrawerListener(this);

				}

				@Override
				public void onDrawerStateChanged(int i) {

				}
			});
		}
	}

	// update user if push notification is enabled
	private void addUser() {

		// Decides which value is sent with the token; the result comes back through
		// beginPushResponse.
		if(NetworkConnectionUtil.isNotificationEnabled(getApplicationContext()))
			pushValue = "7";
		else
			pushValue = "0";

		SendToken sendToken = new SendToken(getApplicationContext(), "29", com.quadeto.bernardo.settings.Settings.getFirebasetToken(getApplicationContext()), pushValue);
		sendToken.asyncResponsePush = this;
		sendToken.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// callback when received broadcast
		broadcastReceiver = new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        // checking for type intent filter
		        if (intent.getAction().equals("registrationComplete")) {
				    // registration done, subscribe to `global` topic to receive app wide notifications
		            FirebaseMessaging.getInstance().subscribeToTopic("global");
		        } else if (intent.getAction().equals("pushNotification")) {
		            // new push notification is received
		        	intent.getStringExtra("message");
		        }
		    }
		};
	}

	/**
	 * LOCK_MODE_UNDEFINED puts the drawer back in its default lock state. lockNavigationMenu calls
	 * this on each touch of its layout.
	 */
	public void lockNavigationDrawer() {
		this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
	}

	/**
	 * Hides the loading indicator and shows the icon, then closes the drawer 100 ms later. The
	 * delay runs on a fresh Handler, not the field, so onStop does not cancel it.
	 */
	public void closeDrawer(AVLoadingIndicatorView av, ImageView im) {
		if (av != null) {
			av.setVisibility(View.INVISIBLE);
		}
		if (im != null) {
			im.setVisibility(View.VISIBLE);
		}
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.START);
            }
        }, 100);

	}

	public void unLockNavigationDrawer() {
		this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	/**
	 * Keeps the drawer open until another lock mode is set.
	 */
	public void realLockNavifationDrawer() {
		this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
	}

	/**
	 * Clears the stored "fragment" entry first. With the drawer open, back only closes it.
	 * Otherwise back pops only when more than one entry exists: with just the home entry (count 1)
	 * nothing happens, and since super is never called the activity stays. If the club news
	 * fragment reports itself alive, the whole back stack is cleared afterwards.
	 */
	@Override
	public void onBackPressed() {
        resetAdapters();

		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			if (popupWindow != null)
				popupWindow.dismiss();
			drawerLayout.closeDrawer(GravityCompat.START);

		} else {
			if (fragmentManager.getBackStackEntryCount() > 1) {
				fragmentManager.popBackStack();
			}
		}

        if(MyApplication.getInstance().get(SingletoneMapKeys.clubsNewsFragAlive) != null)
            if((Boolean)MyApplication.getInstance().get(SingletoneMapKeys.clubsNewsFragAlive))
                FragmentUtils.clearFragmentBackStack(getSupportFragmentManager());

	}

    private void resetAdapters() {
        myApp.set("fragment", null);
    }

	/**
	 * After 100 ms, asks the presenter for the profile picture unless the stored picture setting
	 * is "0"; the bitmap comes back through showFBImage.
	 */
	private void downloadUserImg() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!com.quadeto.bernardo.settings.Settings.getFacebookProfilePicture(getBaseContext())
                        .equals("0")) {
                    presenter.downloadFBImage();
                }
            }
        }, 100);
	}

	/**
	 * The stored user rank must not be "0" and the allLinks droid bet flag must be "1"; otherwise
	 * no bets are downloaded and downloadUserBets stays as it was.
	 */
	private void downloadBets() {
		// if user is logged in (Rank) and app download bets game is enabled then bets can be placed
		if (!com.esports.service.settings.Settings.getUserR(getBaseContext()).equals("0")
				&& ((AllLinks)MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
			downloadUserBets = new DownloadUserBets(MainActivity.this);
			downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			Log.i("download_userbet_data", "download_userbet_data");
		}
	}

	/**
	 * Clears the standings flag and lets the presenter choose the fragment for the key.
	 */
	@Override
	public void openFragment(String key, View v, AVLoadingIndicatorView av, ImageView im) {
        standingsClicked = false;
        presenter.setupFragments(key, v, av, im);
	}

	@Override
	public void openWebView(MenuCell menuCell, AVLoadingIndicatorView av, ImageView im) {
		presenter.openWebView(menuCell, av, im);
	}

	/**
	 * This two-argument variant does nothing here.
	 */
	@Override
	public void openFragment(String message, View clicked) { }

	/**
	 * Touch points saved by onTouchEvent on finger down and finger up.
	 */
	float x1, x2;
	float y1, y2;

	/**
	 * Sends every touch to onTouchEvent before normal dispatch, so touches that child views
	 * consume are recorded too. The result of onTouchEvent is ignored.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    onTouchEvent(event);
	    return super.dispatchTouchEvent(event);
	}

	/**
	 * Records touch points only while the drawer is closed, and always returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		if (!drawer.isDrawerOpen(GravityCompat.START)) {
			switch (touchevent.getAction()) {
				// when user first touches the screen we get x and y coordinate
				case MotionEvent.ACTION_DOWN: {
					x1 = touchevent.getX();
					y1 = touchevent.getY();
					break;
				}
				case MotionEvent.ACTION_UP: {
					x2 = touchevent.getX();
					y2 = touchevent.getY();

					// if right to left sweep event on screen
					if (x1 > x2) {
						int center = (Integer) MyApplication.getInstance().get("appWidth");
					}
				}
			}
		}

		return false;
	}

	/**
	 * Keeps the latest popup so the drawer and back handlers can dismiss it.
	 */
	@Override
	public void dismisPopUp(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void lockNavigationMenu(LinearLayout linearLayout) {
		// Returning false lets the touch go on to its normal handling after the lock mode changes.
		linearLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lockNavigationDrawer();
				return false;
			}
		});
	}

	@Override
	public void refreashAdapter() {
		// Each listener removes itself after the next close. While several wait, they share
		// adapterRefreash, which is reset below, so only the first to run rebuilds the adapter.
		drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(@NonNull View view, float v) {

			}

			@Override
			public void onDrawerOpened(@NonNull View view) {

			}

			@Override
			public void onDrawerClosed(@NonNull View view) {
				// Worked case: with two listeners waiting, the first sees 0, rebuilds the adapter
				// and raises the counter to 1; the second sees 1 and only removes itself.
				if(adapterRefreash < 1)
					da = new CreateDrawerAdapter(wraperParser, MainActivity.this, drawer, termsForModul, getSupportFragmentManager(), MainActivity.this);

				adapterRefreash++;
				drawer.removeDrawerListener(this);
			}

			@Override
			public void onDrawerStateChanged(int i) {

			}
		});
		adapterRefreash = 0;
	}

	/**
	 * Unlike createMenu, rebuilds the terms and the adapter at once whatever the drawer state,
	 * takes the parser from MyApplication, and unlocks the drawer.
	 */
	public void refreshMenu() {
		LinkedHashMap<String, AppTerm> mapa = (LinkedHashMap<String, AppTerm>) MyApplication
				.getInstance().get("appTerms");

		termsForModul = new LinkedHashMap<>();

		for (Map.Entry<String, AppTerm> entry : mapa.entrySet()) {
			com.dinamicmeritummenu.pojo.AppTerm menuTerm = new com.dinamicmeritummenu.pojo.AppTerm();
			menuTerm.setTermID(entry.getValue().getTermID());
			menuTerm.setTerm(entry.getValue().getTerm());

			termsForModul.put(entry.getKey(), menuTerm);
		}

		da = new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser), this, drawer, termsForModul, getSupportFragmentManager(), this);

		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	/**
	 * Dialog callback: true starts a data download through the presenter; the method always
	 * returns false.
	 */
	@Override
	public boolean checkData(boolean state) {
		if(state)
			presenter.redownloadData();
		return false;
	}

	/**
	 * Same contract as checkData: true downloads again, and the result is always false.
	 */
	@Override
	public boolean checkFinish(boolean state) {
		if(state)
			presenter.redownloadData();
		return false;
	}

	/**
	 * The right toolbar icon opens LeaguesFragment as the only entry on a cleared back stack, and
	 * only while openRankingsFragment is true. Each header click builds a new LogoutUtil with the
	 * current parser and picture and keeps it in logout, so closePopUpWindow can hide its dialog.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_right_icon: {

				// The popup is dismissed here only while a drawer adapter exists.
				if(da != null)
					if(popupWindow != null)
						popupWindow.dismiss();

				myApp.set(SingletoneMapKeys.webSocialBool, false);

				if ((Boolean)myApp.get("openRankingsFragment")) {
					view.startAnimation(animation);
					fragmentManager = getSupportFragmentManager();
				    FragmentUtils.clearFragmentBackStack(fragmentManager);
				    fragment = new LeaguesFragment();
				    myApp.set("fragment", fragment);
				    FragmentTransaction fragTrand = fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
				    fragTrand.replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

					closeDrawer(null, null);
					standingsClicked = true;

					if(popupWindow != null)
						popupWindow.dismiss();

				} 
				break;
			}
			case R.id.navigation_header: {
                view.startAnimation(animation);
				logout = new LogoutUtil(this, hiddeDialog, wraperParser, facebookImg,getSupportFragmentManager());
				logout.showUserLoginLogoutMenu();
				break;
			}

			case R.id.navigation_header1: {
                view.startAnimation(animation);
                logout = new LogoutUtil(this, hiddeDialog, wraperParser, facebookImg, getSupportFragmentManager());
                logout.showUserLoginLogoutMenu();
				break;
			}
			default:
				break;
		}

	}

	/**
	 * Keeps the dialog and makes this activity its delegate before showing it, so its answer comes
	 * back here.
	 */
	@Override
	public void showNoInternetDialog(NoInternetDialog noInternetDialog) {
		noConnection = noInternetDialog;
		noConnection.delegate = this;
		noConnection.showNoInternetDialog();
	}

	@Override
	public void showVersionProtect(VersionProtectDialog vpd) {
		vpd.showDialog();
	}

	@Override
	public void showNoDataDialog(NoDataDialog noDataDialog) {
		ndd = noDataDialog;
		if (ndd != null) {
			ndd.delegate = this;
			ndd.noDataDialog();
		}
	}

	@Override
	public void goToGuest() {
		// Sets a flag in MyApplication before switching to GuestActivity.
		MyApplication.getInstance().set("redownloadData", true);
        startActivity(new Intent(getBaseContext(), GuestActivity.class));
	}

	@Override
	public void showFBImage(Bitmap image) {
		// The bitmap is kept because the user menu built in onClick receives it.
		facebookImg = image;
		ivProfileIcon.setImageBitmap(image);
	}

	@Override
	public void showFBImageErr(String error) {
		Log.d("error", error);
	}

	/**
	 * Shows the status bar with the networkProblem term, or an English fallback, then hides it
	 * after 2000 ms. The casts assume notificationHeight holds a Long and textSizeNotification an
	 * Integer.
	 */
	@Override
	public void showNotificationErr() {
		notification.setVisibility(View.VISIBLE);
		String network = "No internet connection...";
		if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
				.get("networkProblem") != null) {
			network = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
					.get("networkProblem").getTerm();
		}

		Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getBaseContext(), network,
				(Long) MyApplication.getInstance().get("notificationHeight"),
				(Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				notification.setVisibility(View.GONE);
			}
		}, 2000);
	}

	/**
	 * Token upload callback; the response is ignored and null is returned.
	 */
	@Override
	public String beginPushResponse(String string) {
		return null;
	}
}
