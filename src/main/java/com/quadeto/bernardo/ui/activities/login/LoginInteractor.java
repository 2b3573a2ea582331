/*
 * Login contract: userLogin checks and submits the credentials, and the nested listener receives
 * success or a general, email format, mandatory field or network message.
 */
package com.quadeto.bernardo.ui.activities.login;

import com.quadeto.bernardo.ui.activities.LoginActivity;

public interface LoginInteractor {

    interface OnLoginFinishedListener {

        void onSuccess();

        void onError(String msg);

        void onEmailError(String msg);

        void onMandatoryFieldsError(String msg);

        void onNetworkError(String msg);
    }

    void userLogin(LoginPresenterImpl loginPresenterImpl, String email, String password, OnLoginFinishedListener listener, LoginActivity activity);
}
