/*
 * Runs the first sign-up screen: it sends the user back to SplashActivity when
 * ListCheckUtil.chekingData() is true, and otherwise builds the form with labels from the
 * "appTerms" map kept in MyApplication. A click on the continue button reads the five fields and
 * passes them to RegisterFirstPresenter.validation. The presenter then calls back through the
 * RegisterFirstView methods to show errors or dialogs, start a download, or open the next screen.
 * onStop and onResume share the redownload flag, so data is downloaded again after the app returns
 * from the background.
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
import com.quadeto.bernardo.ui.activities.RegisterFirst.RegisterFirstPresenter;
import com.quadeto.bernardo.ui.activities.RegisterFirst.RegisterFirstPresenterImpl;
import com.quadeto.bernardo.ui.activities.RegisterFirst.RegisterFirstView;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.LinkedHashMap;

public class RegisterFirstActivity extends AppCompatActivity implements
        RegisterFirstView, UtilResponse, DataDialogResponse {

    private Context context;
    private DownloadDataPresenterImpl presenter;
    private String mail;
    private String pass;
    private String lastN;
    private String firstN;
    private String mobileP;
    private RegisterFirstPresenter registerPresenter;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    /**
     * Set in onStop only when the whole app has gone to the background; onResume clears it and
     * downloads again.
     */
    private boolean redownload = false;
    private GFMinimalNotificationStyle gfMinimalNotificationStyle;
    /**
     * This and notificationTextSize stay 0 unless setupLayout finds both notification keys in
     * MyApplication.
     */
    private long notificationgHegiht;
    private int notificationTextSize;
    private MyApplication myApp;
    /**
     * Taken in onStart; onStop subtracts it to get the time the screen was visible.
     */
    private long currentTime;

    @BindView(R.id.email_text)
    EditText email;
    @BindView(R.id.text_password)
    EditText password;
    @BindView(R.id.text_lastName)
    EditText lastName;
    @BindView(R.id.text_firstName)
    EditText firstName;
    @BindView(R.id.text_mobile)
    EditText mobilePhone;
    @BindView(R.id.mandatory)
    TextView mandatory;
    @BindView(R.id.header_register)
    TextView registerHeader;
    @BindView(R.id.register_continue)
    Button registerContinue;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Impressions and stats are sent only when the app as a whole is backgrounded and a
        // network is connected, not when another activity of the app covers this one.
        if (NotificationUtils.isAppIsInBackground(RegisterFirstActivity.this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "29")
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        long time = System.currentTimeMillis() - currentTime;
        // Integer division drops the remainder, so 2,500 ms counts as 2 seconds and anything under
        // 1,000 ms as 0.
        long seconds = time / 1000;
        Utils.measureTime(getApplicationContext(), seconds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.getWindow().setBackgroundDrawableResource(R.drawable.guest_background);
        ButterKnife.bind(this);
        // Stores this activity in the shared MyApplication map; onResume stores it again so the
        // entry points to whichever activity was resumed last.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        context = getBaseContext();
        // On this path the presenters are never created and setupLayout is not run; finish() is
        // called first so this screen does not stay on the back stack under the splash screen.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(intent);
        } else {
            registerPresenter = new RegisterFirstPresenterImpl(this);
            presenter = new DownloadDataPresenterImpl(this);
            setupLayout();
        }
    }

    private void setupLayout() {
        myApp = MyApplication.getInstance();
        // Unchecked cast of a shared entry; if it is absent, the labels, typeface, notification
        // sizes, click listener and running flag are all left unset.
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        this.gfMinimalNotificationStyle = GFMinimalNotificationStyle.ERROR;
        if (appTerms != null) {
            // Each term is checked on its own, so a missing key keeps the text or hint defined in
            // the layout.
            if (appTerms.get("Reg1OptionText") != null) {
                mandatory.setText(appTerms.get("Reg1OptionText").getTerm());
            }
            if (appTerms.get("Reg1Title") != null) {
                registerHeader.setText(appTerms.get("Reg1Title").getTerm());
            }
            if (appTerms.get("Reg1Email") != null) {
                email.setHint(appTerms.get("Reg1Email").getTerm());
            }
            if (appTerms.get("Reg1Pass") != null) {
                password.setHint(appTerms.get("Reg1Pass").getTerm());
            }
            if (appTerms.get("Reg1LastName") != null) {
                lastName.setHint(appTerms.get("Reg1LastName").getTerm());
            }
            if (appTerms.get("Reg1FirstName") != null) {
                firstName.setHint(appTerms.get("Reg1FirstName").getTerm());
            }
            if (appTerms.get("Reg1Mobile") != null) {
                mobilePhone.setHint(appTerms.get("Reg1Mobile").getTerm());
            }
        }
        if (appTerms != null) {
            registerContinue.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            // Both keys must be present; with only one, neither size is read and both stay 0.
            if (myApp.get("notificationHeight") != null
                    && myApp.get("textSizeNotification") != null) {
                notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
                notificationgHegiht = (long) MyApplication.getInstance().get("notificationHeight");
            }

            // The button label follows the sign-up page setting: "1" reuses the title term, "2"
            // uses the button term, any other value or a missing term keeps the layout text.
            if (Settings.getSignUpPages(RegisterFirstActivity.this).equals("1") && appTerms.get("Reg1Title") != null) {
                registerContinue.setText(appTerms.get("Reg1Title").getTerm());

            } else if (Settings.getSignUpPages(RegisterFirstActivity.this).equals("2") && appTerms.get("Reg1Btn") != null) {
                registerContinue.setText(appTerms.get("Reg1Btn").getTerm());
            }

            // The typed values are copied into fields before validation, so they stay available
            // after the click.
            registerContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mail = email.getText().toString();
                    pass = password.getText().toString();
                    lastN = lastName.getText().toString();
                    firstN = firstName.getText().toString();
                    mobileP = mobilePhone.getText().toString();
                    registerPresenter.validation(mail, pass, lastN, firstN, mobileP);
                }
            });
            // Marks registration as not in progress; showErrMsg sets it back to true after a
            // failed attempt.
            myApp.set("RegisterAsynctaskIsNotRunning", true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Stats use the logged-in user id from Settings.getUserR when logged in, and the id from
        // Settings.getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29",
                    Settings.getUserR(context), "72001");
        } else {
            Util.collectUserStats(context, "29",
                    Settings.getUserD(context), "72001");
        }

        // The flag is cleared before the download starts, so a single return from the background
        // triggers one download only.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
    }

    /**
     * Dialog callback: a true check starts the download again; the result is always false.
     */
    @Override
    public boolean checkData(boolean check) {
        if (check) {
            presenter.downloadData();
        }
        return false;
    }

    /**
     * Same handling as checkData: a true check triggers a download, and false is returned either
     * way.
     */
    @Override
    public boolean checkFinish(boolean check) {
        if (check) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void showErrMsg(String msg) {
        // Uses the height and text size read in setupLayout, so if those keys were missing the
        // notification gets 0 for both.
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                getApplicationContext(),
                msg,
                notificationgHegiht,
                notificationTextSize,
                rlSplashScreenMessageNotification,
                2000,
                500);
        myApp.set("RegisterAsynctaskIsNotRunning", true);
    }

    @Override
    public void startDownloadData() {
        // Hands off to the download presenter; this activity keeps no state for the download.
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndd) {
        // The dialog is kept in a field and made its delegate, so its answer comes back through
        // checkData or checkFinish.
        this.ndd = ndd;
        if (ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternet) {
        // Registered as delegate so the dialog's result is reported back to this activity's
        // DataDialogResponse methods.
        noConnection = noInternet;
        noInternet.delegate = this;
        noInternet.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog bodyText) {
        bodyText.showDialog();

    }

    @Override
    public void openRegTwo(Registration registration) {
        // This activity stays on the back stack, so going back from the second step returns to the
        // filled form.
        Intent intent = new Intent(this, RegisterSecondActivity.class);
        intent.putExtra("Registration", registration);
        startActivity(intent);
    }

    @Override
    public void register(Registration registration) {
        // Unlike openRegTwo, this finishes the activity so the login screen replaces the
        // registration form.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("Registration", registration);
        startActivity(intent);
        finish();
    }
}
