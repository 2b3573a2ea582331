/*
 * Posts a Facebook profile to the login service while a blocking dialog with a spinner is shown,
 * then either saves the profile or turns the dialog into an error box. onPreExecute builds the
 * dialog, doInBackground sends the fields and parses the reply, and every failure path calls
 * cancel(true). Cancelling makes AsyncTask run onCancelled instead of onPostExecute, so errors
 * appear through onCancelled and successes through onPostExecute. displayMessage is the only state
 * carried from the background step to the UI step: it holds either the server's "OK" or a
 * localized error term.
 */
package com.quadeto.bernardo.network.asynctasks.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.guest.GuestPresenterImpl;
import com.quadeto.bernardo.util.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AsyncUploadFacebookInfo extends AsyncTask {

    private final Context uiContext;
    private final FBData data;
    /**
     * Looked up by key from the application store. The keys "basicErrorTxt" and "networkProblem"
     * must be present, because the error paths read them with no null check.
     */
    private final LinkedHashMap<String, AppTerm> appTerms;
    private String displayMessage;
    private Dialog dialog;
    private TextView tvMessage;
    private Button btnClose;
    private AVLoadingIndicatorView progressBar;
    private final GuestPresenterImpl presenter;

    public AsyncUploadFacebookInfo(Context uiContext, FBData data, GuestPresenterImpl presenter) {
        this.data = data;
        this.uiContext = uiContext;
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        this.presenter = presenter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the back key does nothing until a key listener is
        // attached on the error path.
        dialog = new Dialog(uiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_error);
        progressBar = dialog.findViewById(R.id.animation);
        tvMessage = dialog.findViewById(R.id.tvMessage);
        // At first only the spinner is visible; the message and the close button are shown only
        // when a result must be displayed.
        tvMessage.setVisibility(View.GONE);
        btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setText("CANCEL EXIT");
        btnClose.setVisibility(View.GONE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // A transparent background with wrap_content size leaves just the spinner floating over
        // the screen while the request runs.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String response = facebookUpload();
            // StringUtils.explode splits the reply. If it returns null, the whole trimmed reply is
            // compared with "OK" instead, and the branch below then still fails because it needs
            // arrData.
            String[] arrData = StringUtils.explode(response);
            String strResponse = response;
            if (arrData != null) {
                strResponse = arrData[0];
            }
            if (strResponse.equalsIgnoreCase("OK")) {
                // Success needs "OK" in the first part and a populated second part. A fourth part,
                // when present, is saved as the nickname.
                if (arrData != null && StringUtils.isPopulated(arrData[1])) {
                    // With no first name, a fixed marker string is stored as the user value
                    // instead of the server's second part, and no name is saved.
                    if (data.firstName == null || data.firstName.equals("")) {
                        Settings.setUserR(uiContext, "FACEBOOK_USER_DOES_NOT_HAVE_NAME");
                        if (arrData.length > 3) {
                            Settings.setNickName(uiContext, arrData[3]);
                        }
                    } else {
                        Settings.setUserR(uiContext, arrData[1]);
                        if (arrData.length > 3) {
                            Settings.setNickName(uiContext, arrData[3]);
                        }
                        Settings.setName(uiContext, data.firstName);
                    }
                    // Reached only on success, so the logged-in flag is set in the same step as
                    // the user value.
                    Settings.setLoggedIn(uiContext, true);
                    // Holds the reply text, which matches "OK" ignoring case, so onPostExecute
                    // takes its success branch.
                    displayMessage = strResponse;
                } else {
                    displayMessage = appTerms.get("basicErrorTxt").getTerm();
                    // Cancelling here sends the result to onCancelled, which shows displayMessage
                    // in the dialog.
                    cancel(true);
                }
            } else {
                displayMessage = appTerms.get("basicErrorTxt").getTerm();
                cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown while parsing the reply, is reported with the
            // network-problem term.
            displayMessage = new String(appTerms.get("networkProblem").getTerm());
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        // Nothing is shown if no message was set, and the spinner dialog then stays open.
        if (StringUtils.isPopulated(displayMessage)) {

            dialog.getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The error box takes 85% of the screen width. For example, a 1080-pixel-wide display
            // gives (int)(1080 * 0.85) = 918 pixels.
            lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
            dialog.getWindow().setAttributes(lp);

            progressBar.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(displayMessage);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Because the dialog is non-cancelable, this listener is what lets the back key close
            // it. Returning false leaves the key event unconsumed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(final DialogInterface dialog,
                                     final int keyCode, final KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Uses the same case-insensitive test as doInBackground, so any casing of "OK" counts as
        // success.
        if (displayMessage.equalsIgnoreCase("OK")) {
            com.quadeto.bernardo.settings.Settings.setLoggedInWithFacebook(uiContext, true);
            // Builds the display name with "-" in place of a missing part. For example, first
            // "Ann" and last "" gives "Ann -", and first "" with last "Lee" gives "- Lee".
            if (data.firstName == null || data.firstName.equals("")) {
                com.quadeto.bernardo.settings.Settings.setUserName(uiContext, "- " + data.lastName);
            } else if (data.lastName.equals("")) {
                com.quadeto.bernardo.settings.Settings.setUserName(uiContext, data.firstName + " -");
            } else {
                com.quadeto.bernardo.settings.Settings.setUserName(uiContext, data.firstName + " " + data.lastName);
            }

            // Empty birth date, gender or city is saved as "-". These fields must be non-null
            // here, because equals is called on them.
            if (data.birthDate.equals("")) {
                com.quadeto.bernardo.settings.Settings.setBirthDay(uiContext, "-");
            } else {
                com.quadeto.bernardo.settings.Settings.setBirthDay(uiContext, data.birthDate);
            }

            if (data.gender.equals("")) {
                com.quadeto.bernardo.settings.Settings.setGender(uiContext, "-");
            } else {
                com.quadeto.bernardo.settings.Settings.setGender(uiContext, data.gender);
            }

            if (data.city.equals("")) {
                com.quadeto.bernardo.settings.Settings.setLocation(uiContext, "-");
            } else {
                com.quadeto.bernardo.settings.Settings.setLocation(uiContext, data.city);
            }
            // The dialog is closed before the presenter is notified of success.
            dialog.dismiss();
            presenter.onSuccess();

        } else {
            // Same error presentation as onCancelled: colored background, 85% width, message and
            // close button shown.
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
            dialog.getWindow().setAttributes(lp);

            progressBar.setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(displayMessage);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(final DialogInterface dialog,
                                     final int keyCode, final KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Returns the trimmed reply body. On any exception it returns a fixed non-OK marker, so the
     * caller takes its error path.
     */
    private String facebookUpload() {
        String serverResponseInfo = "";
        try {
            URL url = new URL("https://www.api.example/esports/service/user_login.php");
            HttpURLConnection connectFacebook = (HttpURLConnection) url.openConnection();

            /* optional request headers */
            connectFacebook.setReadTimeout(10000);
            // Connect timeout is 11 s and read timeout is 10 s.
            connectFacebook.setConnectTimeout(11000);
            connectFacebook.setRequestMethod("POST");
            connectFacebook.setRequestProperty("http.agent", "Unknown");
            connectFacebook.setDoOutput(true);
            connectFacebook.setDoInput(true);

            /* set sending parameters */
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", "YOUR_COMMUNICATION_KEY"));
            params.add(new BasicNameValuePair("user_d", Settings.getUserD(uiContext)));
            params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(uiContext)));
            params.add(new BasicNameValuePair("action", "2"));
            params.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
            params.add(new BasicNameValuePair("loginu", data.id));
            params.add(new BasicNameValuePair("firstname", data.firstName));
            params.add(new BasicNameValuePair("lastname", data.lastName));
            params.add(new BasicNameValuePair("avatar_url", data.profilePicture));
            params.add(new BasicNameValuePair("birth_date", data.birthDate));
            params.add(new BasicNameValuePair("sex", data.gender));
            params.add(new BasicNameValuePair("email", data.email));
            params.add(new BasicNameValuePair("local_language", data.localLanguage));
            params.add(new BasicNameValuePair("country", ""));
            params.add(new BasicNameValuePair("state", ""));
            params.add(new BasicNameValuePair("city", data.city));
            params.add(new BasicNameValuePair("zip", ""));

            //write parameters
            String paramsStr = "";
            for (int i = 0; i < params.size(); i++) {
                paramsStr = "&" + params.get(i).toString() + paramsStr;
            }
            connectFacebook.connect();
            // The parameters go out as a UTF-8 URL-encoded form body written to the connection's
            // output stream.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream output = connectFacebook.getOutputStream();
            entity.writeTo(output);
            output.flush();

            //Receive response
            InputStream input = connectFacebook.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            int bufc;
            // The reply is read one character at a time until end of stream and appended to a
            // string.
            while ((bufc = reader.read()) != -1) {
                char cData = (char) bufc;
                serverResponseInfo += cData;
            }
            input.close();
            connectFacebook.disconnect();

        } catch (Exception e) {

            e.printStackTrace();
            serverResponseInfo = "Eror";
        }
        return serverResponseInfo.trim();
    }


    /**
     * Plain holder for the profile fields that are sent to the service and later saved locally.
     */
    public static class FBData {
        public String id;
        public String firstName;
        public String lastName;
        public String gender;
        public String birthDate;
        public String email;
        public String localLanguage;
        public String profilePicture;
        public String city;

    }
}
