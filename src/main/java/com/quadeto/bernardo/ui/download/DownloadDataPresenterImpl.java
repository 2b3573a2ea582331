/*
 * Drives the initial data download and the dialogs around it for whichever activity is current.
 * checkContext reads the current context from the MyApplication store and records it in the field
 * for that activity's type. Every dialog method calls checkContext first, then hands its dialog to
 * the first recorded activity in a fixed order that starts with the splash screen. downloadData
 * checks the network and either starts DownloadDataAsync or shows the no-internet dialog.
 * onSuccess dismisses any open dialogs and, from the splash screen, starts the picture and player
 * downloads and navigates onward.
 */
package com.quadeto.bernardo.ui.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.network.asynctasks.DownloadDataAsync;
import com.quadeto.bernardo.network.asynctasks.DownloadFirstPictures;
import com.quadeto.bernardo.network.asynctasks.DownloadPlayers;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.PasswordRecoveryActivity;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;
import com.quadeto.bernardo.ui.activities.RegisterSecondActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class DownloadDataPresenterImpl implements DownloadDataPresenter{

    private Context context;
    /**
     * Activity fields are only ever assigned by checkContext, never cleared, so once several
     * activities have been seen, the fixed dispatch order decides which one receives a dialog.
     */
    private RegisterFirstActivity registerFirstActivity;
    private LoginActivity loginActivity;
    private PasswordRecoveryActivity passwordActivity;
    private RegisterSecondActivity registerSecondActivity;
    private GuestActivity guestActivity;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    private VersionProtectDialog vp;
    /**
     * Read once from the app-wide store when the presenter is created, then passed to every dialog
     * it builds.
     */
    private Typeface bariol = (Typeface) MyApplication.getInstance().get("BariolDefault");
    private SplashActivity splashActivity;
    private MainActivity mainActivity;
    private YouTubeActivity youTubeActivity;
    /**
     * Refreshed from the store each time a dialog is opened, so terms loaded after construction
     * are used.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * checkContext sets both context and the matching activity field, so downloads and dialogs
     * work right after construction.
     */
    public DownloadDataPresenterImpl(Context context) {
        checkContext();
    }

    @Override
    public void startDownloadDataAsync() {
        // Dismissing and nulling the no-internet dialog lets openNoInternetDialog build a new one
        // if the retry fails again, because it only creates a dialog while noConnection is null.
        if(noConnection!=null) {
            noConnection.removeNoInternetDialog();
            noConnection = null;
        }

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new DownloadDataAsync(this,context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void downloadData() {
        // Uses whatever context the last checkContext call stored.
        if (NetworkConnectionUtil.isNetworkConnected(context)) {
            startDownloadDataAsync();
        } else {
            openNoInternetDialog();
        }
    }

    @Override
    public void openNoDataDialog() {
        checkContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // An existing no-data dialog is reused rather than rebuilt: its retry animation is stopped
        // and its clickListener flag cleared, and it is not handed to an activity again.
        if (ndd != null) {
            if (ndd.retry.getAnimation() != null) {
                ndd.retry.getAnimation().cancel();
            }
            ndd.clickListener = false;
        } else {
            if (appTerms != null) {
                // Stored terms are used only when noData1 and noData2 are present and non-empty
                // and retryTxt is present, though retryTxt may be empty. For example, noData1 "X"
                // with noData2 "" falls back to all three English texts.
                if (appTerms.get("noData1") != null && !appTerms.get("noData1").getTerm().equals("") &&
                        appTerms.get("noData2") != null && !appTerms.get("noData2").getTerm().equals("") &&
                        appTerms.get("retryTxt") != null) {
                    ndd = new NoDataDialog(context, bariol, (Integer) MyApplication.getInstance().get("sWidth"), appTerms.get("noData1").getTerm(),
                            appTerms.get("noData2").getTerm(), appTerms.get("retryTxt").getTerm());
                } else {
                    // English fallback texts are used when the stored terms are empty or missing.
                    ndd = new NoDataDialog(context, bariol, (Integer) MyApplication.getInstance().get("sWidth"), "NO DATA AVAILABLE",
                            "Please come back later", "RETRY");
                }
            } else {
                ndd = new NoDataDialog(context, bariol, (Integer) MyApplication.getInstance().get("sWidth"), "NO DATA AVAILABLE",
                        "Please come back later", "RETRY");
            }

            // Only the first recorded activity in this order is shown the dialog; if none is
            // recorded, ndd is kept but shown nowhere.
            if(splashActivity!=null) {splashActivity.showNoDataDialog(ndd); return;}
            if(guestActivity!=null) {guestActivity.showNoDataDialog(ndd); return;}
            if(registerFirstActivity!=null) {registerFirstActivity.showNoDataDialog(ndd); return;}
            if(loginActivity!=null) {loginActivity.showNoDataDialog(ndd); return;}
            if(passwordActivity!=null) {passwordActivity.showNoDataDialog(ndd); return;}
            if(registerSecondActivity!=null) {registerSecondActivity.showNoDataDialog(ndd); return;}
            if(mainActivity!=null) {mainActivity.showNoDataDialog(ndd); return;}
            if(youTubeActivity!=null) {youTubeActivity.showNoDataDialog(ndd); return;}

        }
    }

    /**
     * vp is remembered so closeVersinProtect and onSuccess can close it later.
     */
    public void openVersionProtect(VersionProtectDialog vp) {
        checkContext();
        this.vp = vp;

        if(splashActivity!=null) {splashActivity.showVersionProtect(vp); return;}
        if(guestActivity!=null) {guestActivity.showVersionProtect(vp); return;}
        if(registerFirstActivity!=null) {registerFirstActivity.showVersionProtect(vp); return;}
        if(loginActivity!=null) {loginActivity.showVersionProtect(vp); return;}
        if(passwordActivity!=null) {passwordActivity.showVersionProtect(vp); return;}
        if(registerSecondActivity!=null) {registerSecondActivity.showVersionProtect(vp); return;}
        if(mainActivity!=null) {mainActivity.showVersionProtect(vp); return;}
        if(youTubeActivity!=null) {youTubeActivity.showVersionProtect(vp); return;}
    }

    public void openNoInternetDialog() {
        checkContext();
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
        // While a no-internet dialog exists, further calls do nothing; startDownloadDataAsync is
        // what clears it.
        if (noConnection == null) {
            if (appTerms != null) {
                // Here noInternet1 and quitTxt need only be present, while noInternet2 and
                // retryTxt must also be non-empty; any miss selects the English texts for all four
                // strings.
                if (appTerms.get("noInternet1") != null && appTerms.get("noInternet2") != null
                        && !appTerms.get("noInternet2").getTerm().equals("") && appTerms.get("retryTxt") != null
                        && !appTerms.get("retryTxt").getTerm().equals("") && appTerms.get("quitTxt") != null) {
                    noConnection = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("sWidth"), bariol,
                            appTerms.get("noInternet1").getTerm(),
                            appTerms.get("noInternet2").getTerm(),
                            appTerms.get("retryTxt").getTerm(),
                            appTerms.get("quitTxt").getTerm());
                } else {
                    noConnection = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("sWidth"), bariol,
                            "NO INTERNET CONNECTION",
                            "Sorry, unable to connect to the internet.\nCheck your connection.",
                            "RETRY", "QUIT");
                }
            } else {
                noConnection = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("sWidth"), bariol,
                        "NO INTERNET CONNECTION",
                        "Sorry, unable to connect to the internet.\nCheck your connection.",
                        "RETRY", "QUIT");
            }

            if(splashActivity!=null) {splashActivity.noInternetMsg(noConnection); return;}
            if(guestActivity!=null) {guestActivity.noInternetMsg(noConnection); return;}
            if(registerFirstActivity!=null) {registerFirstActivity.noInternetMsg(noConnection); return;}
            if (loginActivity != null) {loginActivity.noInternetMsg(noConnection); return;}
            if(passwordActivity!=null) {passwordActivity.noInternetMsg(noConnection); return;}
            if(registerSecondActivity!=null) {registerSecondActivity.noInternetMsg(noConnection); return;}
            // Main and YouTube screens receive the dialog through showNoInternetDialog, the other
            // screens through noInternetMsg.
            if(mainActivity!=null) {mainActivity.showNoInternetDialog(noConnection); return;}
            if(youTubeActivity!=null) {youTubeActivity.showNoInternetDialog(noConnection); return;}
        }
    }

    public void closeVersinProtect() {
        checkContext();

        // closeDialog runs only when some activity has been recorded, and vp stays set afterwards,
        // so onSuccess will call closeDialog on it again.
        if (vp != null) {
            if(splashActivity!=null) {vp.closeDialog(); return;}
            if(mainActivity!=null) {vp.closeDialog(); return;}
            if(guestActivity!=null) {vp.closeDialog(); return;}
            if(registerFirstActivity!=null) {vp.closeDialog(); return;}
            if(loginActivity!=null) {vp.closeDialog(); return;}
            if(passwordActivity!=null) {vp.closeDialog(); return;}
            if(registerSecondActivity!=null) {vp.closeDialog(); return;}
            if(youTubeActivity!=null) {vp.closeDialog(); return;}
        }
    }

    @Override
    public void onSuccess(WraperParser wraperParser) {
        checkContext();

        // Both dialogs are nulled after closing, so a later failure builds fresh ones instead of
        // taking the reuse path.
        if (ndd != null) {
            ndd.removeNoDataDialog();
            ndd = null;
        }

        if (vp != null) {
            vp.closeDialog();
            vp = null;
        }

        // The picture and player downloads start only when a splash activity has been recorded.
        if (splashActivity != null){
            new DownloadFirstPictures().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new DownloadPlayers().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Navigation goes only through the splash activity: a logged-in user is sent home, anyone
        // else to the guest screen, both with the parsed data.
        if(Settings.isLoggedIn(context)){
            if (splashActivity != null){
                splashActivity.navigateToHome(wraperParser);
            }
        }else{
            if (splashActivity != null) {
                splashActivity.navigateToGuest(wraperParser);
            }
        }
    }

    // Takes the current context from the app-wide store and remembers it as the matching activity
    private void checkContext() {
        // If the stored context matches none of the listed activities, only the context field
        // changes.
        context = (Context) MyApplication.getInstance().get(SingletoneMapKeys.appContext);
        if (context instanceof SplashActivity) {
            splashActivity = (SplashActivity) context;
        } else if (context instanceof GuestActivity) {
            guestActivity = (GuestActivity) context;
        } else if (context instanceof RegisterFirstActivity) {
            registerFirstActivity = (RegisterFirstActivity) context;
        } else if (context instanceof LoginActivity) {
            loginActivity = (LoginActivity) context;
        } else if (context instanceof PasswordRecoveryActivity) {
            passwordActivity = (PasswordRecoveryActivity) context;
        } else if (context instanceof RegisterSecondActivity) {
            registerSecondActivity = (RegisterSecondActivity) context;
        } else if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        } else if (context instanceof YouTubeActivity) {
            youTubeActivity = (YouTubeActivity) context;
        }
    }
}
