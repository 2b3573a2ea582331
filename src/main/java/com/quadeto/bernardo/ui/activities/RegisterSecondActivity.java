/*
 * Second registration screen: collects address fields and a country picked from a list read out of
 * an asset. It merges them with the email, password, names and phone from the incoming
 * Registration parcel and submits everything through a UserRegister task. onCreate either sends
 * the user back to SplashActivity or calls setupLayout, which fills hints and button text from the
 * shared appTerms map (with fixed Portuguese fallbacks) and wires up the spinner and button. The
 * task answers through processFinish, which opens LoginActivity on an "OK" status and shows an
 * error notification otherwise. onStop and onResume share a redownload flag so data is fetched
 * again after the app returns from the background.
 */
package com.quadeto.bernardo.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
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
import com.quadeto.bernardo.ui.activities.RegisterSecond.RegisterSecondView;
import com.quadeto.bernardo.ui.adapters.CountryAdapter;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse, RegisterSecondView, UtilResponse,
        DataDialogResponse {

    /**
     * Second part of the task's reply, filled by processFinish and passed to LoginActivity inside
     * the new Registration.
     */
    private String message = "";
    private WraperParser wparser;
    @BindView(R.id.tv_adr1)
    EditText adress1;
    @BindView(R.id.tv_adr2)
    EditText address2;
    @BindView(R.id.tv_city)
    EditText city;
    @BindView(R.id.tv_province)
    EditText province;
    @BindView(R.id.tv_app_header)
    TextView header;
    @BindView(R.id.register_continue)
    Button register;
    @BindView(R.id.text_country)
    Spinner country;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;

    private ArrayList<String> countryArrayList;
    private LinkedHashMap<String, String> countryHashMap;
    private RegisterSecondActivity registerSecondActivity;
    /**
     * Text of the spinner row last reported by the selection listener; sent as the country in the
     * register request.
     */
    private String countryName;
    /**
     * This activity acts as the AsyncResponse given to UserRegister, so the task's result lands in
     * processFinish.
     */
    private AsyncResponse asyncResponse = this;
    private MyApplication myApp = MyApplication.getInstance();
    private Typeface barioldDefault;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Context context;
    private String response;
    /**
     * Set in onStart and read in onStop to measure how many seconds the screen was visible.
     */
    private long currentTime;
    private DownloadDataPresenterImpl presenter;
    private Bundle bundle;
    private NoInternetDialog noConnection;
    private NoDataDialog ndd;
    /**
     * Raised in onStop when the whole app goes to the background and cleared in onResume, which
     * then downloads data once.
     */
    private boolean redownload = false;
    /**
     * Filled from the incoming Registration in setupLayout; these strings stay empty if the bundle
     * holds no Registration.
     */
    Registration regObj;
    String email = "";
    String password = "";
    private String sbReturnData;
    String firstName = "";
    String lastName = "";
    private AlphaAnimation animation;
    String phone = "";

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        // Binding must follow setContentView so the views exist for the annotated fields.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setBackgroundDrawableResource(R.drawable.guest_background);
        // Publishes this activity as the current app context in the shared singleton; onResume
        // does this again on every return.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        registerSecondActivity = this;
        animation = new AlphaAnimation(1, 0.2f);
        context = this;
        // When this check reports true the screen is replaced by SplashActivity and setupLayout is
        // skipped, so no hints, adapter or click listener are set.
        if (ListCheckUtil.chekingData()) {
            Log.d("Errors", "onstart");
            Intent data = new Intent(this.getApplicationContext(), SplashActivity.class);
            this.finish();
            startActivity(data);
        } else {
            setupLayout();

        }
    }

    private void setupLayout() {
        presenter = new DownloadDataPresenterImpl(this);
        MyApplication.getInstance().set("Context", context);

        bundle = getIntent().getExtras();
        context = this;
        // appTerms and the font come from the shared singleton, where SplashActivity stores the
        // font under "BariolDefault"; if appTerms is absent the lookups below throw.
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        barioldDefault = (Typeface) myApp.get("BariolDefault");

        if (appTerms.get("Reg1Title") != null) {
            header.setText(appTerms.get("Reg1Title").getTerm());
        } else {
            header.setText("INSCREVER");
        }
        // getExtras() returns null when the starting intent carries no extras, so this screen must
        // be started with a bundle; a missing Registration entry only leaves the default empty
        // strings.
        regObj = bundle.getParcelable("Registration");
        if (regObj != null) {
            email = regObj.getEmail();
            password = regObj.getPass();
            firstName = regObj.getFirstN();
            lastName = regObj.getLastN();
            phone = regObj.getmPhone();
        }
        if (appTerms.get("Reg2Add1") != null) {
            adress1.setHint(appTerms.get("Reg2Add1").getTerm());
        } else {
            adress1.setHint("Endere\u00e7o 1");
        }
        adress1.setTypeface(barioldDefault);
        if (appTerms.get("Reg2Add2") != null) {
            address2.setHint(appTerms.get("Reg2Add2").getTerm());
        } else {
            address2.setHint("Endere\u00e7o 2");
        }
        address2.setTypeface(barioldDefault);
        if (appTerms.get("Reg2City") != null) {
            city.setHint(appTerms.get("Reg2City").getTerm());
        } else {
            city.setHint("Cidade");
        }
        city.setTypeface(barioldDefault);
        if (appTerms.get("Reg2Province") != null) {
            province.setHint(appTerms.get("Reg2Province").getTerm());
        } else {
            province.setHint("Estado");
        }
        province.setTypeface(barioldDefault);

        // Must run before the adapter is built, because it creates countryArrayList.
        readAllCountrysFromTxtFile();
        country.setAdapter(new CountryAdapter(this, R.layout.country_spinner, countryArrayList, getResources()));
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is read back from the row view's R.id.country TextView rather
                // than looked up in the list by position.
                TextView countryText = (TextView) view.findViewById(R.id.country);
                countryName = countryText.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (appTerms.get("Reg1Title") != null) {
            register.setText(appTerms.get("Reg1Title").getTerm());
        } else {
            register.setText("INSCREVER");
        }
        register.setTypeface(barioldDefault);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without an internet connection only an error notification is shown
                if (!NetworkConnectionUtil.isNetworkConnected(getApplicationContext())) {


                    // Unlike the hints above, this term has no fallback, so "networkProblem" must
                    // be present in appTerms.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,
                    appTerms.get("networkProblem").getTerm(),
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    rlSplashScreenMessageNotification,2000,500);

                } else {
                    // A new task is made for each tap, and its delegate is set before execution so
                    // the reply reaches processFinish. THREAD_POOL_EXECUTOR lets it run alongside
                    // other AsyncTasks instead of waiting on the serial executor.
                    UserRegister userRegister = new UserRegister();
                    userRegister.delegate = asyncResponse;
                    // The arguments are positional: the fixed "29", the first-step values, the
                    // four address fields, the selected country, the current language and a
                    // trailing empty string, in the order UserRegister reads them.
                    userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "29", email, password, lastName, firstName, phone, city.getText().toString(), adress1.getText().toString(),
                            address2.getText().toString(), province.getText().toString(), countryName,
                            Settings.getLanguage(getApplicationContext()), "");
                }

            }
        });
    }

    /**
     * Reads the whole asset at once, using a buffer sized by available(), decodes it with the
     * platform charset and splits it on newlines. Each line is split on ';': for a line "A;B" the
     * list gets "B", the name shown in the spinner, and the local map gets B→A. A line without ';'
     * throws ArrayIndexOutOfBoundsException. On IOException countryArrayList stays unset.
     */
    private void readAllCountrysFromTxtFile() {
        AssetManager am = getAssets();
        try {
            InputStream inputStream = am.open("country.txt");
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            String text = new String(data);
            String lines[] = text.split("\n");
            countryArrayList = new ArrayList<>();
            LinkedHashMap<String, String> countryMap = new LinkedHashMap<>();
            for (int i = 0; i < lines.length; i++) {
                String keyValue[] = lines[i].split(";");
                countryMap.put(keyValue[1], keyValue[0]);
                countryArrayList.add(keyValue[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Re-publishes this activity as the app context, since another screen may have replaced it
        // while this one was hidden.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        // Stats are recorded under the registered user id when logged in and under getUserD's
        // value otherwise; the other arguments are the same in both branches.
        if (Settings.isLoggedIn(context)) {

            Util.collectUserStats(context, "29", Settings.getUserR(context), "72002");

        } else {
            Util.collectUserStats(context, "29", Settings.getUserD(context), "72002");

        }
        // Data is downloaded again only after a trip to the background (see onStop), and only once
        // per return.
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Impressions, clicks and stats are sent only when the app goes to the background with a
        // network connection; the redownload flag is set even without one.
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;

            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "29").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division truncates to whole seconds: a start at 10,000 ms and a stop at 12,999
        // ms give 2.
        long stopTime = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), stopTime);
    }

    @Override
    public String processFinish(String sbReturnData) {
        String[] parts = Utils.explode(sbReturnData);
        if (parts != null) {
            sbReturnData = parts[0];
            message = "";
            message = parts[1];
        }
        if (sbReturnData.equals("OK")) {

            // Only email, password and the server message go on to LoginActivity; names, phone and
            // address are not carried forward.
            regObj = new Registration();
            regObj.setEmail(email);
            regObj.setPass(password);
            regObj.setResponse(message);

            Bundle extras = new Bundle();
            extras.putParcelable("Registration", regObj);
            Intent data = new Intent(this.getApplicationContext(), LoginActivity.class);
            data.putExtras(extras);
            // finish() after starting LoginActivity takes this screen off the back stack, so Back
            // does not return to the form.
            startActivity(data);
            finish();

        } else if (!sbReturnData.equals("OK")) {

            // Any other status string is shown as is as the error text.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,sbReturnData,
                                    (Long) MyApplication.getInstance().get("notificationHeight"),
                                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                                    rlSplashScreenMessageNotification,20000,500);

        }
        return null;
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
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog ndData) {
        // The dialog's delegate is pointed at this activity so its answer comes back through this
        // class's callbacks; a null dialog is ignored.
        ndd = ndData;
        if (ndd != null) {
            ndd.delegate = this;
            ndd.noDataDialog();
        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternet) {
        // Expects a non-null dialog; its delegate is set to this activity before it is shown.
        noConnection = noInternet;
        noConnection.delegate = this;
        noConnection.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog vp) {
        vp.showDialog();
    }
}
