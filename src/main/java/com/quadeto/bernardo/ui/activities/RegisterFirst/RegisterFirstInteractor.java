/*
 * Declares the first registration step: validateEntry checks the entered fields and reports
 * through the nested listener, which separates field errors, network and server errors, and two
 * success paths, onSuccessFirst after server registration and onSuccessTwo for continuing to a
 * second page.
 */
package com.quadeto.bernardo.ui.activities.RegisterFirst;

import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;

public interface RegisterFirstInteractor {
    interface onRegistrationFirstListener {

        void onError(String msg);
        void onPasswordError(String errorMessage);
        void onEmailError(String errorMessage);
        void onMandatoryFieldsError(String mandatoryMsg);
        void onNetworkError(String networkErrMsg);
        void onSuccessFirst(Registration response);
        void onSuccessTwo(Registration response);
        void onResponseError(String response);
    }

    void validateEntry(String userMail, String password, String lastN, String firstN, String mPhone, onRegistrationFirstListener listener, RegisterFirstActivity regFirst);
}
