/*
 * Shows the password-recovery form, with one email field; its hint, the header and the button text
 * come from the shared term map, with fixed fallbacks. onCreate either hands off to SplashActivity
 * or calls setupLayout, which creates both presenters and stores the recovery flag in
 * MyApplication. Clicks pass the email to RecoveryPresenter, which answers through the
 * RecoveryView methods. On success navigateLogin opens LoginActivity with a "Registration" extra,
 * which LoginActivity uses to prefill its form. Stop, resume and redownload follow the same cycle
 * as in LoginActivity.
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
import com.quadeto.bernardo.ui.activities.PasswordRecovery.RecoveryPresenter;
import com.quadeto.bernardo.ui.activities.PasswordRecovery.RecoveryPresenterImpl;
import com.quadeto.bernardo.ui.activities.PasswordRecovery.RecoveryView;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class PasswordRecoveryActivity extends AppCompatActivity implements RecoveryView, UtilResponse, DataDialogResponse {

    private DownloadDataPresenterImpl presenter;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    private PasswordRecoveryActivity recoveryActivity;
    private LinkedHashMap<String, AppTerm> appTerms;
    private MyApplication myApp;
    private RecoveryPresenter recoveryPresenter;

    @BindView(R.id.recover_button)
    Button passwordRecovery;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.tv_app_header)
    TextView header;
    @BindView(R.id.recover_email_text)
    EditText email;
    private int notificationTextSize;
    private long notificationHeight;
    /**
     * Set by a stop while the app is in the background and cleared by the next onResume, which
     * then downloads data once.
     */
    private boolean redownload = false;
    private long currentTime;
    /**
     * Assigned in onCreate to this activity itself; used for the network check and the stats
     * calls.
     */
    private Context context;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when the app has left the foreground does this set redownload and, when online,
        // start both stats uploads on the thread pool.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Whole seconds since onStart; 3999 ms gives 3 because of integer division.
        long processedTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), processedTime);
    }

    @Override
    protected void onResume() {
        // Registers this activity as the shared app context on every resume, before stats are
        // collected.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", Settings.getUserR(context), "72004");
        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "72004");
        }


        // presenter is created in setupLayout, so this path relies on setupLayout having run in
        // onCreate.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ButterKnife.bind(this);
        // recoveryActivity is the source of navigateLogin's intent, and context serves the
        // lifecycle callbacks.
        recoveryActivity = this;
        context = this;
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // True sends the user to SplashActivity and ends this screen; false builds it.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        } else {
            setupLayout();
        }
    }

    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(this);
        MyApplication.getInstance().set("Context", context);
        // These casts need the shared store to hold all three keys; a missing number fails when
        // unboxed to long or int.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        recoveryPresenter = new RecoveryPresenterImpl(this);
        if (appTerms.get("passRecTitle") != null) {
            header.setText(appTerms.get("passRecTitle").getTerm());
        } else {
            header.setText("RECUPERAÇÃO DE SENHA");
        }
        if (appTerms.get("Reg1Email") != null) {
            email.setHint(StringUtils.termsSpliter(appTerms.get("Reg1Email").getTerm()));
        } else {
            email.setHint("E-mail*");
        }
        if (appTerms.get("passBtn") != null) {
            passwordRecovery.setText(appTerms.get("passBtn").getTerm());
        } else {
            passwordRecovery.setText("RECUPERAR SENHA");
        }
        passwordRecovery.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        passwordRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s_email = email.getText().toString();
                // The raw email text, possibly empty, goes to the presenter as it is.
                recoveryPresenter.onRecoveryClick(s_email);
            }
        });
        myApp = MyApplication.getInstance();
        // Shared flag set to true here on setup and again by showErrMsg.
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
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
    public void navigateLogin(Registration registration) {
        // Puts the presenter's Registration under the key LoginActivity reads in setupLayout, then
        // finishes so that Back does not return here.
        Intent intent = new Intent(recoveryActivity, LoginActivity.class);
        intent.putExtra("Registration", registration);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrMsg(String msg) {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), msg, notificationHeight,
                notificationTextSize, rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("RecoveryAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        // Stores the dialog and, when it is non-null, makes this activity its delegate before
        // showing it.
        this.ndd = ndd;
        if (ndd != null) {
            ndd.delegate = this;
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
