/*
 * Validates a password-recovery email on the calling thread and, when it passes, hands it to a
 * background PasswordRecovery task whose result comes back through processFinish. recoverPassword
 * keeps the listener and email in fields because processFinish runs later and needs them. Error
 * messages come from the shared appTerms map, with built-in text when a key is absent.
 */
package com.quadeto.bernardo.ui.activities.PasswordRecovery;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.PasswordRecovery;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.PasswordRecoveryActivity;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.LinkedHashMap;

public class RecoveryInteractorImpl implements RecoveryInteractor, AsyncResponse {

    private MyApplication myApp;
    private OnRecoveryFinishedListener listener;
    private RecoveryPresenterImpl presenter;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Kept so the success Registration built in processFinish carries the address the user typed.
     */
    private String mailFromUSer;

    @Override
    public void recoverPassword(RecoveryPresenterImpl presenter, PasswordRecoveryActivity passActivity, final String email, OnRecoveryFinishedListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        this.mailFromUSer = email;

        this.myApp = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        // Connectivity is checked first, so with no network the user sees the network message even
        // if the email is empty or malformed.
        if(NetworkConnectionUtil.isNetworkConnected(passActivity.getApplicationContext())) {
            if(email.equals("")) {
                if(appTerms.get("err_mandatory") != null)
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                else
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            } else if(!StringUtils.checkRegex(email)){ //if pattern not validate
                if(appTerms.get("err_wrong_email") != null)
                    listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                else
                    listener.onEmailError("¡Formato de Email incorrecto!");
            }else { // pattern validation is validated so we can continue with checking
                PasswordRecovery passwordRecovery = new PasswordRecovery();
                // The flag is set to false before executing, so a second tap while it reads false
                // starts no task and produces no listener callback.
                if ((Boolean) myApp.get("RecoveryAsynctaskIsNotRunning")) {
                    myApp.set("RecoveryAsynctaskIsNotRunning", false);

                    passwordRecovery.delegate = this;
                    passwordRecovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, passActivity, "29", email, Settings.getLanguage(passActivity));
                }
            }
        } else {
            if(appTerms.get("networkProblem") != null)
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            else
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
        }
    }

    /**
     * StringUtils.explode splits the task's result; when it yields parts, the first is the status
     * and the second the server's response, otherwise the whole string is the status. "OK" gives
     * onSuccess with a Registration holding that response, the email and an empty password; any
     * other status goes to onError as the message.
     */
    @Override
    public String processFinish(String result) {
        String status = result;
        String[] res = StringUtils.explode(status);
        if(res != null)
            status = res[0];

        if(status.equals("OK")) {
            Registration registration = new Registration();
            registration.setResponse(res != null ? res[1] : null);
            registration.setEmail(mailFromUSer);
            registration.setPass("");
            listener.onSuccess(registration);

        } else
            listener.onError(status);
        return null;
    }
}
