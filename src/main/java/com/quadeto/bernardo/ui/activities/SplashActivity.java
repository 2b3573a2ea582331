/*
 * Start-up screen: sets up a full-screen window, loads three fonts into the shared MyApplication
 * store (read later by screens such as RegisterSecondActivity), fixes the language to "PT" and
 * asks a DownloadDataPresenterImpl to fetch data. The presenter answers through the SplashView
 * callbacks, which open MainActivity or GuestActivity with the parsed WraperParser, or show
 * no-data, no-internet or version dialogs. Retries from those dialogs come back through checkData
 * and checkFinish. onStop and onResume share a redownload flag so data is fetched again after the
 * app returns from the background.
 */
package com.quadeto.bernardo.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.pushnotifications.NotificationUtils;
import com.quadeto.bernardo.settings.ScreenSettings;
import com.quadeto.bernardo.ui.download.DownloadDataPresenter;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.ui.download.SplashView;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class SplashActivity extends AppCompatActivity implements SplashView, UtilResponse, DataDialogResponse {

    private final MyApplication myApp = MyApplication.getInstance();
    private RelativeLayout rlNotification;
    private WraperParser wparser;

    private LinkedHashMap<String, AppTerm> appTerms;
    private Typeface bariol;
    private long currentTime;
    private DownloadDataPresenter presenter;
    private int downloadCounter = 0;
    private Context context;
    private boolean redownload = false;
    private NoDataDialog ndd;

    private NoInternetDialog noConnection;
    private VersionProtectDialog vp;
    private long notificationHeight;
    private int notificationTextSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        setContentView(R.layout.activity_splash);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);
        new ScreenSettings(this, getBaseContext(), rlNotification);

        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Lato_Bold.ttf");
        bariol = Typeface.createFromAsset(getAssets(), "fonts/Lato_Regular.ttf");
        Typeface italic = Typeface.createFromAsset(getAssets(), "fonts/Avenir_Regular_Italic.ttf");
        context = this;

        // These keys must match the reads elsewhere: RegisterSecondActivity reads "BariolDefault",
        // which here holds the regular Lato font.
        myApp.set("BariolDefault", bariol);
        myApp.set("BariolBold", bold);
        myApp.set("BariolItalic", italic);
        Settings.setLanguage(getApplicationContext(), "PT");
        presenter = new DownloadDataPresenterImpl(this);
        // The download starts at once; this screen is replaced when the presenter calls
        // navigateToHome or navigateToGuest.
        presenter.downloadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    public void navigateToHome(WraperParser wparser) {
        this.wparser = wparser;
        Bundle data = new Bundle();
        // The parsed data travels as a Serializable extra under "wparser", and finish() keeps the
        // splash screen off the back stack.
        data.putSerializable("wparser", this.wparser);
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.putExtras(data);

        startActivity(intent);
        finish();
    }


    @Override
    public void showNoDataDialog(NoDataDialog ndData) {
        // No dialog is shown once the activity is finishing, for example after a navigate method
        // has already closed it.
        if (!isFinishing()) {
            ndd = ndData;
            if (ndd != null) {
                ndd.delegate = this;
                ndd.noDataDialog();
            }
        }
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        if (!isFinishing()) {
            vp.showDialog();
        }
    }

    @Override
    public void navigateToGuest(WraperParser wparser) {
        this.wparser = wparser;
        Bundle data = new Bundle();
        data.putSerializable("wparser", this.wparser);
        // The "animation" flag is set on both the bundle and the intent; putExtras merges the
        // bundle in, so the intent ends up with true under that key.
        data.putBoolean("animation", true);
        Intent intent = new Intent(getBaseContext(), GuestActivity.class);
        intent.putExtra("animation", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(data);
        startActivity(intent);
        // Calling overridePendingTransition(0, 0) after both startActivity and finish, together
        // with FLAG_ACTIVITY_NO_ANIMATION, switches to GuestActivity with no transition animation.
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternet) {
        if (!isFinishing()) {
            noConnection = noInternet;
            noConnection.delegate = this;
            noConnection.showNoInternetDialog();
        }
    }

    @Override
    public boolean checkData(boolean retry) {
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

    @Override
    protected void onStop() {
        super.onStop();
        // Unlike RegisterSecondActivity, no stats are sent here; only the redownload flag is
        // raised.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
        }

        // Whole seconds since onStart, truncated by integer division.
        long stopTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), stopTime);

    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Data is downloaded again at most once per return from the background.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }
}
