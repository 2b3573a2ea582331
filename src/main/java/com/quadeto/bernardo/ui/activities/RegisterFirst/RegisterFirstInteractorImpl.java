/*
 * Validates the first registration form, then either hands the data straight to a second page or
 * registers the user on the server in a background UserRegister task that reports to
 * processFinish. The sign-up page setting from Settings chooses between those two paths. Field
 * checks run in a fixed order and stop at the first failure, each picking its message from the
 * shared appTerms map or a built-in fallback. mail and pass are stored in fields so processFinish
 * can build the success Registration later.
 */
package com.quadeto.bernardo.ui.activities.RegisterFirst;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.util.LinkedHashMap;

public class RegisterFirstInteractorImpl implements RegisterFirstInteractor, AsyncResponse {

    private MyApplication myApp;
    private onRegistrationFirstListener listener;
    private LinkedHashMap<String, AppTerm> appTerms;
    private String mail;
    private String pass;
    private String lastN;
    private String firstN;
    private String mobileP;
    private Registration reg;

    @Override
    public void validateEntry(String userMail, String password, String lastN, String firstN, String mPhone, onRegistrationFirstListener listener, RegisterFirstActivity regFirst){
        this.listener = listener;

        this.myApp = MyApplication.getInstance();
        appTerms= (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        String signUp = Settings.getSignUpPages(regFirst);

        // With no connection only the network error is reported, even for the "2" path that needs
        // no server call.
        if(NetworkConnectionUtil.isNetworkConnected(regFirst.getApplicationContext())) {
            // The phone number is not one of the mandatory fields, so an empty mPhone passes.
            if(userMail.equals("") || password.equals("") || lastN.equals("") || firstN.equals("")){
                if(appTerms.get("err_mandatory") != null)
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                else
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            }else if(!StringUtils.checkRegex(userMail)){ //if pattern not validate
                if(appTerms.get("err_wrong_email") != null)
                    listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                else
                    listener.onEmailError("¡Formato de Email incorrecto!");
            }else if(password.length() < 6){ //pass criteria not matched
                if(appTerms.get("err_pass_format") != null)
                    listener.onPasswordError(appTerms.get("err_pass_format").getTerm());
                else
                    listener.onPasswordError("¡Contraseña debe ser entre 6 y 30 caracteres!");
            }else if(Settings.getSignUpPages(regFirst).equals("2")){
                reg = new Registration();
                reg.setEmail(userMail);
                reg.setPass(password);
                reg.setFirstN(firstN);
                reg.setLastN(lastN);
                reg.setmPhone(mPhone);
                listener.onSuccessTwo(reg);
            }else {
                if(signUp.equals("1")){ // we must do validation with server too
                    this.mail = userMail;
                    this.pass = password;

                    UserRegister userRegister = new UserRegister();
                    // When the shared flag is already false, no task starts and the listener hears
                    // nothing; otherwise it is set false first so later calls do not start a
                    // second task.
                    if((Boolean) myApp.get("RegisterAsynctaskIsNotRunning")){
                        myApp.set("RegisterAsynctaskIsNotRunning",false);
                        userRegister.delegate = this;
                        userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,regFirst, "29", userMail, password, lastN, firstN, mPhone, "", "", "", "", "", Settings.getLanguage(regFirst), "");
                    }
                }

            }
        }else {
            if(appTerms.get("networkProblem") != null)
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            else
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
        }
    }

    /**
     * If explode yields parts, parts[0] is the status and parts[1] the response; if it returns
     * null, the whole result is the status and response stays null. "OK" yields onSuccessFirst
     * with the stored mail and pass; anything else goes to onResponseError.
     */
    @Override
    public String processFinish(String result) {
        String status = result;
        String response = null;
        String[] res = StringUtils.explode(status);
        if(res != null) {
            status = res[0];
            response = res[1];
        }

        if (status.equals("OK")) {
            reg = new Registration();
            reg.setEmail(this.mail);
            reg.setPass(this.pass);
            reg.setResponse(response);
            listener.onSuccessFirst(reg);
        } else if (!status.equals("OK"))
            listener.onResponseError(status);

        return null;
    }
}
