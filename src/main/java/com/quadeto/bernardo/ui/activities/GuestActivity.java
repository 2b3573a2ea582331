/*
 * Shows the registration choice screen for users who are not signed in, offering email sign-up,
 * Facebook login, entry as a guest, or the login screen for existing accounts. onCreate sends the
 * user back to SplashActivity when ListCheckUtil reports missing data. Otherwise it reads screen
 * height, terms and notification sizes from the MyApplication singleton, lays out the header,
 * wires Facebook login through a CallbackManager, and sets labels and click listeners. onStop sets
 * redownload when the whole app goes to background, and onResume then refreshes data through
 * DownloadDataPresenterImpl, as it also does when the shared "redownloadData" flag is set. The
 * GuestView, UtilResponse and DataDialogResponse callbacks navigate home, show error notifications
 * and retry downloads from dialogs.
 */
package com.quadeto.bernardo.ui.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.pushnotifications.NotificationUtils;
import com.quadeto.bernardo.ui.activities.guest.GuestPresenter;
import com.quadeto.bernardo.ui.activities.guest.GuestPresenterImpl;
import com.quadeto.bernardo.ui.activities.guest.GuestView;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * This Class provides method to User to use app like Guest
 */

public class GuestActivity extends AppCompatActivity implements GuestView, UtilResponse, DataDialogResponse {

    /**
     * View fields are filled by ButterKnife.bind in onCreate; they are null before that call and
     * after the binding is unbound.
     */
    @BindView(R.id.football_club)
    TextView tv_clubName;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_facebook)
    TextView tv_facebook;
    @BindView(R.id.tv_profile)
    TextView tv_guest;
    @BindView(R.id.tv_registered)
    TextView tv_registered;
    @BindView(R.id.tvQuete)
    TextView tvQuete;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.scrollViewRegistration)
    ScrollView registrationPart;
    @BindView(R.id.rl_mail)
    LinearLayout rl_mail;
    @BindView(R.id.rl_facebook)
    LinearLayout rl_facebook;
    @BindView(R.id.rl_profile)
    LinearLayout rl_guest;
    @BindView(R.id.logo_splash)
    ImageView logoSplash;

    @BindView(R.id.blue_part)
    ImageView bluePart;

    @BindView(R.id.guest_background)
    ImageView guest_background;

    /**
     * Start of the visible period, set in onStart and subtracted in onStop to get the seconds
     * spent on this screen.
     */
    private long currentTime;

    /**
     * One alpha flicker shared by all four click handlers; it is created in onCreate before
     * setupClickListeners, so no handler sees it null.
     */
    private AlphaAnimation animation;
    /**
     * Read from the singleton in onCreate and passed to every Utils.makeNotification call in this
     * class.
     */
    private long notificationHeight;
    private int notificationTextSize;
    private CallbackManager callbackManager;
    private GuestActivity guestActivity;
    private DownloadDataPresenterImpl presenter;
    private MyApplication myApp;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;
    private WraperParser wparser;
    /**
     * Dialog for no internet connection
     */
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    /**
     * set when the app goes to background; onResume() of activity will then redownload the data
     */
    private boolean redownload = false;
    /**
     * Half of the stored screen height, in pixels; every header translation and the registration
     * margin are derived from it, marginTop and margin10dp.
     */
    private int height;
    private int marginTop;
    private int margin10dp;
    /**
     * Taken from the "animation" intent extra (false when absent); chooses between the timed
     * header animation and the near-instant layout in animateGuestScreen.
     */
    private boolean animate = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Publishes this instance and an active flag in the singleton, so other code can find the
        // screen while it is started; onStop clears the flag.
        MyApplication.getInstance().set("guestActivity", this);
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, true);
        currentTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        animate = false;
        MyApplication.getInstance().set(SingletoneMapKeys.guestActive, false);
        // Only when the whole app is in background, not when moving to another of its activities,
        // is a refresh scheduled for onResume; if online, the two stat tasks run on the thread
        // pool so they do not queue behind each other.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division truncates to whole seconds, e.g. 65400 ms on screen gives 65.
        long processedTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), processedTime);

        super.onStop();

    }

    @Override
    public void onBackPressed() {
        // Back sends the task to background instead of finishing, so this screen stays and
        // onStop's background branch can schedule a refresh.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android rejects it with a runtime
        // exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guest);

        ButterKnife.bind(this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // if the stored data is missing, the splash screen loads all data into the singleton again
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // Finishing before the splash starts drops this screen from the back stack, so the
            // splash cannot return here with the data still missing.
            finish();
            startActivity(intent);

        } else {
            if (getIntent().getExtras() != null) {
                animate = getIntent().getExtras().getBoolean("animation", false);
            }
            int heightLogo;
            // The cast unboxes, so "sHeight" must be stored as an Integer or onCreate fails.
            heightLogo = (Integer) MyApplication.getInstance().get("sHeight");

            // Integer arithmetic: a stored height of 1920 gives 960.
            height = heightLogo * 2 / 4;
            marginTop = (int) getResources().getDimension(R.dimen._50dp);
            margin10dp = (int) getResources().getDimension(R.dimen._10dp);
            presenter = new DownloadDataPresenterImpl(this);
            // Kept so the anonymous Facebook click listener can pass the activity, where this
            // would mean the listener.
            guestActivity = this;
            context = this;
            /**
             * main singleton class globaly available in context awarness
             */
            myApp = MyApplication.getInstance();
            myApp.set("Context", context);
            // Unchecked cast; setupText and the click handlers read terms from this map without
            // checking it for null.
            appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

            /*
             * Giving effect on button click
             */
            animation = new AlphaAnimation(1.0f, 0.2f);//subtle flicker on click
            // Runs after height, marginTop and margin10dp are set, because its layout listener
            // reads them.
            animateGuestScreen();

            GuestPresenter guestPresenter = new GuestPresenterImpl(this);
            // The presenter registers its Facebook callback on this manager, and onActivityResult
            // forwards to it, so it must exist before any login starts.
            callbackManager = CallbackManager.Factory.create();
            guestPresenter.facebookLogin(callbackManager);
            // Both casts unbox, so these keys must be present with Long and Integer values.
            notificationHeight = (long) myApp.get("notificationHeight");
            notificationTextSize = (int) myApp.get("textSizeNotification");
            wparser = (WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser);
            setupClickListeners();
            setupText(tv_mail, tv_facebook, tv_guest, tv_registered, tvQuete);
        }
    }

    /**
     * Both branches wait for the first global layout, so logoSplash has a real screen position.
     * They then shift the blue strip up by a third of the logo's y and fade it in, and on that end
     * slide the background, the logo (scaled to 60%), the strip and the club name upward. Last,
     * they place the registration scroll view below with a top margin and fade it in. With animate
     * true the steps take 300 to 500 ms, and the scroll view waits for the club name to finish;
     * otherwise durations are 1 ms, so the final layout appears at once.
     */
    public void animateGuestScreen() {

        if (animate) {
            logoSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    logoSplash.getLocationOnScreen(location);
                    //location[0] = location on x
                    //location[1] = location on y

                    Log.d("position y", String.valueOf(location[1]));
                    Log.d("position y bottom", String.valueOf(logoSplash.getBottom()));

                    // Integer division on the logo's y: a logo at y = 600 is shifted by -200.
                    bluePart.animate().translationY(-location[1] / 3).setDuration(1);
                    bluePart.animate().setStartDelay(10).alpha(1).setDuration(500).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            guest_background.animate().translationY(-height / 3).setDuration(300);
                            // With height 960 and margin10dp 30 px the logo moves by -480 - 69 =
                            // -549 px.
                            logoSplash.animate().translationY(-height / 2 - margin10dp * 2.3f).scaleX(0.6f).scaleY(0.6f).setDuration(300);
                            // With marginTop 150 px this gives -480 - 345 - 69 = -894 px; clearing
                            // the listener keeps this animation's end from re-entering the outer
                            // onAnimationEnd and restarting the chain.
                            bluePart.animate().translationY(-height / 2 - marginTop * 2.3f - margin10dp * 2.3f).setDuration(300).setListener(null);
                            tv_clubName.animate().translationY(-height / 2 - marginTop - margin10dp * 2.5f).setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                    // Top margin = height/2 + marginTop + 8 * margin10dp, e.g. 480
                                    // + 150 + 240 = 870 px, which puts the scroll view under the
                                    // moved header.
                                    p.setMargins(0, Math.round(height / 2 + marginTop + margin10dp * 8), 0, 0);
                                    registrationPart.animate().alpha(1).setDuration(300).start();
                                    registrationPart.setLayoutParams(p);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // Removing the listener makes the sequence run once; later layout passes,
                    // including the one triggered by setLayoutParams, would otherwise start it
                    // again.
                    logoSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        } else {
            logoSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    logoSplash.getLocationOnScreen(location);
                    //location[0] = location on x
                    //location[1] = location on y

                    Log.d("position y", String.valueOf(location[1]));
                    Log.d("position y bottom", String.valueOf(logoSplash.getBottom()));

                    bluePart.animate().translationY(-location[1] / 3).setDuration(1);
                    bluePart.animate().setStartDelay(1).alpha(1).setDuration(1).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            guest_background.animate().translationY(-height / 3).setDuration(1);
                            logoSplash.animate().translationY(-height / 2 - margin10dp * 2.3f).scaleX(0.6f).scaleY(0.6f).setDuration(1);
                            bluePart.animate().translationY(-height / 2 - marginTop * 2.3f - margin10dp * 2.3f).setDuration(1).setListener(null);

                            // An ObjectAnimator with 1 ms sets the club name's offset; no end
                            // listener is needed, because the scroll view is placed right after.
                            ObjectAnimator objAnimator = ObjectAnimator.ofFloat(tv_clubName, "translationY", -height / 2 - marginTop - margin10dp * 2.5f);
                            objAnimator.setDuration(1);
                            objAnimator.start();
                            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            p.setMargins(0, Math.round(height / 2 + marginTop + margin10dp * 8), 0, 0);
                            registrationPart.animate().alpha(1).setStartDelay(4).setDuration(1).start();
                            registrationPart.setLayoutParams(p);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    logoSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }


    }

    /**
     * Fills each label from appTerms by key, falling back to empty text, a placeholder quote, or a
     * styled two-line title for the app name. The parameters shadow the fields of the same names,
     * and tv_clubName is always the field.
     */
    private void setupText(TextView tv_mail, TextView tv_facebook, TextView tv_guest, TextView tv_registered, TextView tvQuete) {

        if ((appTerms.get("regEmail") != null)) {
            tv_mail.setText(appTerms.get("regEmail").getTerm());
        } else
            tv_mail.setText("");

        if ((appTerms.get("regFB") != null)) {
            tv_facebook.setText(appTerms.get("regFB").getTerm());
        } else
            tv_facebook.setText("");

        if ((appTerms.get("regGuest") != null)) {
            tv_guest.setText(appTerms.get("regGuest").getTerm());
        } else
            tv_guest.setText("");

        if ((appTerms.get("regAccount") != null)) {
            tv_registered.setText(appTerms.get("regAccount").getTerm());
        } else
            tv_registered.setText("");

        if ((appTerms.get("regQuote") != null)) {
            tvQuete.setText(appTerms.get("regQuote").getTerm());
        } else
            tvQuete.setText("Lorem ipsum dolor sit amet.");

        if ((appTerms.get("appName") != null)) {
            tv_clubName.setText(appTerms.get("appName").getTerm());
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("VILA ESTRELA\nESPORTE UNIDO");
            // "VILA ESTRELA" is 12 characters, so 0 to 12 covers the first line (coloured and
            // 1.1x); 12 to 26 covers the newline and the 13-character second line (0.8x).
            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_yellow_color)), 0, 12, 0);
            ss1.setSpan(new RelativeSizeSpan(1.1f), 0, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss1.setSpan(new RelativeSizeSpan(0.8f), 12, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.append(ss1);

            tv_clubName.setText(ssb, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    protected void onResume() {
        // Resets appContext to this screen when returning from another activity, before stats are
        // collected.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Stats use the registered or default user id depending on login state.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "720");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "720");
        }

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (redownload) {
            // Cleared before downloading, so each return from background triggers a single
            // refresh.
            redownload = false;
            presenter.downloadData();
        }

        // The cast unboxes, so "redownloadData" must be present in the singleton; it is reset to
        // false so the refresh it requests happens once.
        if ((boolean) MyApplication.getInstance().get("redownloadData")) {
            MyApplication.getInstance().set("redownloadData", false);
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Passes results to the callback manager so the Facebook login callbacks set up by
        // GuestPresenterImpl fire.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void navigateHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing after the start means back from MainActivity does not return to this screen.
        finish();
    }

    @Override
    public void showErrMsg() {
        // showErrMsg, showParseErr and showNoFBData all show the same Facebook data error in
        // rlNotification.
        Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (this), this.getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, (rlNotification), 2000, 500);

    }

    @Override
    public void showParseErr() {
        Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (this), this.getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, (rlNotification), 2000, 500);
    }

    @Override
    public void showNoFBData() {
        Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (this), this.getResources().getString(R.string.error_retrieving_fb_data), notificationHeight, notificationTextSize, (rlNotification), 2000, 500);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        /**
         * dialog for failed downloads to retry
         */
        this.ndd = ndd;
        if (ndd != null) {
            // Only a supplied dialog is shown; its delegate is this, so its retry reaches
            // checkData or checkFinish.
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        /**
         * Dialog if there is no internet connection
         */
        this.noConnection = noConnection;
        // No null check here: the caller must pass a dialog, whose delegate becomes this for
        // retries.
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vpd) {
        vpd.showDialog();
    }

    @Override
    public boolean checkData(boolean retry) {
        // A retry starts a new download; the method returns false in both cases, as does
        // checkFinish.
        if (retry) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean retry) {

        if (retry) {
            presenter.downloadData();
        }
        return false;
    }

    /**
     * sets up the click listeners of the registration options
     */
    private void setupClickListeners() {
        /**
         * Button For Email Registration
         */
        rl_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                // The registration screen starts without finishing, so back returns here.
                Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                startActivity(intent);
            }
        });
        /**
         * Button For Guest Registration
         */

        rl_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    // When online, clears the shared "redownloadData" flag before leaving for
                    // MainActivity; offline, a notification uses the "networkProblem" term or a
                    // fixed fallback message.
                    MyApplication.getInstance().set("redownloadData", false);

                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if ((appTerms.get("networkProblem") != null)) {
                    Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (context), (appTerms.get("networkProblem").getTerm()), notificationHeight, notificationTextSize, (rlNotification), 2000, 500);
                } else {
                    Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (context), "Este aplicativo requer conexão com a internet.", notificationHeight, notificationTextSize, (rlNotification), 2000, 500);
                }
            }
        });
        /**
         * Button Reserved For Already Registered Players
         */
        tv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                MyApplication.getInstance().set("redownloadData", false);

                // Login opens on top of this screen, so back returns here; the shared refresh flag
                // is cleared first.
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        /**
         * Button Registration Via Facebook
         */
        rl_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    MyApplication.getInstance().set("redownloadData", false);

                    // Passes guestActivity because this would mean the listener; the result
                    // returns through onActivityResult to the callback manager.
                    LoginManager.getInstance().logInWithReadPermissions(guestActivity, Arrays.asList("public_profile", "email"));
                } else if ((appTerms.get("networkProblem") != null)) {
                    Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (context), (appTerms.get("networkProblem").getTerm()), notificationHeight, notificationTextSize, (rlNotification), 2000, 500);
                } else {
                    Utils.makeNotification((GFMinimalNotificationStyle.ERROR), (context), "Este aplicativo requer conexão com a internet.", notificationHeight, notificationTextSize, (rlNotification), 2000, 500);
                }
            }
        });
    }
}
