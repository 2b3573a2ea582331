/*
 * Shows the login form, filling its texts from the app-wide term map held in MyApplication and
 * falling back to fixed strings when a term is absent. onCreate first asks ListCheckUtil whether
 * to hand off to SplashActivity; otherwise setupLayout builds the screen. onNewIntent reruns
 * setupLayout with the new extras, so a Registration passed in can prefill the fields. Clicks go
 * to LoginPresenter, which answers through the LoginView methods (navigateHome, showErrMsg and the
 * dialog methods). onStart and onStop time each visit, and a stop while the app is in the
 * background sets redownload so the next onResume downloads data once through
 * DownloadDataPresenterImpl.
 */
package com.quadeto.bernardo.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.pushnotifications.NotificationUtils;
import com.quadeto.bernardo.ui.activities.login.LoginPresenter;
import com.quadeto.bernardo.ui.activities.login.LoginPresenterImpl;
import com.quadeto.bernardo.ui.activities.login.LoginView;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.LinkedHashMap;

/**
 * Implements UtilResponse and DataDialogResponse so this activity can be set as the delegate of
 * the no-internet and no-data dialogs below.
 */
public class LoginActivity extends AppCompatActivity implements LoginView, UtilResponse, DataDialogResponse {
    private int notificationTextSize;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    private DownloadDataPresenterImpl presenter;
    private long notificationHeight;
    /**
     * Term texts keyed by term name, read from MyApplication in setupLayout; every lookup there
     * dereferences it, so the store must hold a map under "appTerms".
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private LoginActivity loginActivity;
    /**
     * Extras of the intent that started this activity or was last delivered to it; setupLayout
     * reads an optional "Registration" parcelable from it.
     */
    private Bundle bundle;
    private Context context;
    private MyApplication myApp;
    private LoginPresenter loginPresenter;
    private WraperParser wparser;

    @BindView(R.id.login_button)
    Button login;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.tv_app_header)
    TextView header;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.login_email_text)
    EditText email;
    @BindView(R.id.login_password_text)
    EditText password;
    /**
     * Set in onStop when the app has gone to the background and cleared in onResume, so each
     * return from the background triggers one downloadData call.
     */
    private boolean redownload = false;
    /**
     * Wall-clock start of the visible period, taken in onStart and used by onStop to compute the
     * visit length.
     */
    private long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setBackgroundDrawableResource(R.drawable.guest_background);
        // Must run after setContentView so the bound fields are found in the inflated layout;
        // setupLayout uses them.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        MyApplication.getInstance().set("Context", this);
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        // presenter exists before the branch below, so checkData, checkFinish and onResume can
        // reach it whichever branch runs.
        presenter = new DownloadDataPresenterImpl(this);
        loginPresenter = new LoginPresenterImpl(this);
        context = getBaseContext();
        bundle = getIntent().getExtras();

        // When the check returns true, this activity finishes and SplashActivity starts in its
        // place; otherwise the screen is built.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        } else {
            setupLayout();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored extras so setupLayout sees the new intent's Registration, if any,
        // rather than the one from the first launch.
        bundle = intent.getExtras();
        Log.d("", "");
        setupLayout();
    }

    private void setupLayout() {

        // These casts expect MyApplication to hold all three keys; a missing notificationHeight or
        // textSizeNotification fails when unboxed to long or int.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");

        if (appTerms.get("loginTitle") != null) {
            header.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        } else {
            header.setText("ENTRAR");
        }
        if (appTerms.get("Reg1Email") != null) {
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("Correo Electrónico*");
        }
        if (appTerms.get("Reg1Pass") != null) {
            password.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Pass").getTerm()));
        } else {
            password.setHint("Contraseña*");
        }
        // A Registration prefills the form. With an email and a password it fills both fields, and
        // with only an email it fills that one; either way it shows the registration's response as
        // a success notification. Without an email it shows nothing.
        if (bundle != null) {

            final Registration registration = bundle.getParcelable("Registration");
            if (registration != null) {
                if (registration.getEmail() != null && registration.getPass() != null) {
                    email.setText(registration.getEmail());
                    password.setText(registration.getPass());
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(),
                            registration.getResponse(), notificationHeight, notificationTextSize,
                            rlSplashScreenMessageNotification, 10000, 500);
                } else if (registration.getEmail() != null) {
                    email.setText(registration.getEmail());
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(),
                            registration.getResponse(), notificationHeight, notificationTextSize,
                            rlSplashScreenMessageNotification, 10000, 500);
                }

            }
        }
        if (appTerms.get("forgotPass") != null) {
            forgotPassword.setText(appTerms.get("forgotPass").getTerm());
        } else {
            forgotPassword.setText("¿Olvidó contraseña?");
        }

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);
                startActivity(intent);
            }
        });

        if (appTerms.get("loginTitle") != null) {
            login.setText(appTerms.get("loginTitle").getTerm().toUpperCase());
        } else {
            login.setText("ENTRAR");
        }
        login.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text, possibly empty, goes to the presenter as it is.
                String s_email = email.getText().toString();
                String s_password = password.getText().toString();
                loginPresenter.onLoginClick(s_email, s_password);
            }
        });
        myApp = MyApplication.getInstance();
        // Stores true under this shared key on each setup; showErrMsg stores it again after an
        // error.
        myApp.set("LoginAsynctaskIsNotRunning", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Only a stop caused by the app leaving the foreground sets redownload and, when online,
        // starts both stats uploads on the thread pool, so they can run in parallel instead of on
        // the serial default executor.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Elapsed time in whole seconds, truncated by integer division: a start at 1000 ms and a
        // stop at 5700 ms gives 4.
        long processedTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), processedTime);
    }

    @Override
    protected void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Stats are sent with a different Settings user value depending on whether a user is
        // logged in.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "72003");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "72003");
        }
        // Clears the flag before downloading, so a later resume without another background stop
        // does not download again.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }

        super.onResume();
    }

    @Override
    public boolean checkData(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void navigateHome() {
        // Clears the shared redownloadData flag before opening MainActivity; finish removes the
        // login screen from the back stack.
        MyApplication.getInstance().set("redownloadData", false);
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrMsg(String msg) {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), msg, notificationHeight,
                notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
        // After the error notification, stores true under the shared key, the same value
        // setupLayout stores.
        myApp.set("LoginAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        // Keeps the dialog and, when it is non-null, makes this activity its delegate before
        // showing it; a null dialog is stored but never shown.
        this.ndd = ndd;
        if (ndd != null) {
            ndd.delegate = LoginActivity.this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noConnection) {
        // noConnection must be non-null, because its delegate is assigned without a check.
        this.noConnection = noConnection;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog dialog) {
        dialog.showDialog();
    }
}
