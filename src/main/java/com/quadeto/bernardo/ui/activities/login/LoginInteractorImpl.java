/*
 * Checks connectivity, then non-empty fields, then email format, and reports the first failure
 * with a term from the application's appTerms map or a fixed fallback text. When all checks pass,
 * it starts a UserLogin task on the thread pool. That start is guarded by the shared
 * LoginAsynctaskIsNotRunning flag, which must be true and is set false here. The server reply
 * arrives in processFinish, which calls onSuccess for OK and onError with the reply otherwise.
 */
package com.quadeto.bernardo.ui.activities.login;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.LinkedHashMap;

public class LoginInteractorImpl implements LoginInteractor, AsyncResponse {
    private LoginPresenterImpl loginPresenterImpl;
    private LinkedHashMap<String, AppTerm> appTerms;
    private MyApplication myApp;



    @Override
    public void userLogin(final LoginPresenterImpl loginPresenterImpl, final String email, final String password, final OnLoginFinishedListener listener, final LoginActivity activity) {

        this.loginPresenterImpl = loginPresenterImpl;
        this.myApp = MyApplication.getInstance();
        // The application must already hold this map under appTerms, because every failure branch
        // below dereferences it.
        this.appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        // Stored before any branch so processFinish can report later; processFinish relies on
        // userLogin having run first.
        this.listener = listener;

        if (NetworkConnectionUtil.isNetworkConnected(activity.getApplicationContext())) {

            if (!email.equals("") && !password.equals("")) {

                if (StringUtils.checkRegex(email)) {

                    UserLogin uLogin = new UserLogin();
                    // The flag is unboxed, so it must have been stored before the first login.
                    // When it is false the press does nothing and no callback fires.
                    Boolean isNotRunning = (Boolean) myApp.get("LoginAsynctaskIsNotRunning");
                    if (isNotRunning) {
                        myApp.set("LoginAsynctaskIsNotRunning", false);
                        uLogin.delegate = this;
                        // The activity, the fixed "29", email, password and the saved language are
                        // passed in that order; because delegate is this, the reply returns
                        // through processFinish.
                        uLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "29", email, password, Settings.getLanguage(activity));
                    }
                } else {
                    // Each error branch uses the localized term when present and the literal text
                    // otherwise.
                    if (appTerms.get("err_wrong_email") != null) {
                        listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                    } else {
                        listener.onEmailError("¡Formato de Email incorrecto!");
                    }
                }
            } else {
                if (appTerms.get("err_mandatory") != null) {
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                } else {
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
                }
            }

            } else {
                if (appTerms.get("networkProblem") != null) {
                    listener.onNetworkError(appTerms.get("networkProblem").getTerm());
                } else {
                    listener.onNetworkError("Este aplicativo requer conexão com a internet.");
                }
            }
        }


    /**
     * Set only in userLogin, which must run before processFinish can use it.
     */
    private OnLoginFinishedListener listener;
    @Override
    public String processFinish(String output) {
        // When explode returns parts, only the first counts. For example, if it yields OK followed
        // by extra data, parts[0] is OK and onSuccess runs. A null result keeps the whole reply.
        String[] parts = StringUtils.explode(output);
        if (parts != null) {
            output = parts[0];
        }
        if (output.equals("OK")) {
            listener.onSuccess();

        } else {
            // Any reply other than exactly OK is shown as the error text.
            listener.onError(output);
        }
        // Always returns null.
        return null;
    }

}
