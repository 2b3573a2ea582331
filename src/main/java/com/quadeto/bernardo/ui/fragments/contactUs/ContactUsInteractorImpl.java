/*
 * Validates the contact form and, when it passes, sends it in the background, reporting each
 * outcome to the listener. sendData checks the network, then empty fields, then email format, and
 * stops at the first failure with a term from the shared map or a fixed fallback. A send starts
 * only while the shared "ContactUsAsynctaskIsNotRunning" flag is true; the flag is then set false,
 * and the background task calls processFinish with the server reply.
 */
package com.quadeto.bernardo.ui.fragments.contactUs;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.SendData;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.LinkedHashMap;

public class ContactUsInteractorImpl implements ContactUsInteractor, AsyncResponse {
    private OnContactUsFinishedListener listener;
    private ContactUsPresenter presenter;
    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;
    private AsyncResponse asyncResponse;

    @Override
    public void sendData(Context context, ContactUsPresenterImpl presenter, String userEmail, String userName, String messageText, OnContactUsFinishedListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        myApp = MyApplication.getInstance();
        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        if (NetworkConnectionUtil.isNetworkConnected(context)) {
            // Only exact empty strings count as missing; a field holding just a space passes this
            // check.
            if (!userEmail.equals("") && !userName.equals("") && !messageText.equals("")) {
                if (!StringUtils.checkRegex(userEmail)) {
                    if (appTerms.get("err_wrong_email") != null) {
                        this.listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        this.listener.onEmailError("¡Formato de Email incorrecto!");
                    }
                } else {

                    SendData asyncTask = new SendData();
                    // A tap while a send is pending does nothing: no callback and no message.
                    if ((boolean) myApp.get("ContactUsAsynctaskIsNotRunning")) {
                        this.presenter.startProgBar();
                        myApp.set("ContactUsAsynctaskIsNotRunning", false);
                        // Setting this object as delegate is what routes the reply to
                        // processFinish.
                        asyncTask.delegate = this;

                        // Runs on the shared thread pool rather than the default serial executor;
                        // after the context come "29" and the three field values.
                        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "29", userEmail, userName, messageText);
                        this.presenter.startProgBar();
                    }


                }
            } else {
                if (appTerms.get("err_mandatory") != null) {
                    this.listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    this.listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }
            }
        } else {
            if (appTerms.get("networkProblem") != null) {
                this.listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                this.listener.onNetworkError("Esta aplicación requiere conección a internet.");
            }
        }

    }

    @Override
    public String processFinish(String output) {

        presenter.finishProggBar();
        // Any reply containing "OK" counts as success, and anything else is an error.
        if (output.contains("OK")) {


            String[] parts = StringUtils.explode(output);

            String successMsg;
            // When explode returns a result, its second element is the message, so it must have at
            // least two entries; otherwise the whole reply is shown.
            if (parts != null) {
                successMsg = parts[1];
            } else {
                successMsg = output;
            }
            listener.onSuccess(successMsg);
            // Fields are cleared only on success, so after an error the user can retry without
            // retyping.
            presenter.startResetET();
        } else {

            // Error replies are passed on unchanged as the message to show.
            listener.onError(output);
        }


        return null;
    }
}
