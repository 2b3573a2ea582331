/*
 * Declares the password-recovery step; its result arrives through the nested listener, with one
 * callback for success and a separate one for each kind of error.
 */
package com.quadeto.bernardo.ui.activities.PasswordRecovery;

import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.ui.activities.PasswordRecoveryActivity;

public interface RecoveryInteractor {
    interface OnRecoveryFinishedListener {
        public void onError(String msg);
        public void onSuccess(Registration response);

        void onEmailError(String emailMsg);

        void onMandatoryFieldsError(String mandatoryMsg);

        void onNetworkError(String networkErrMsg);
    }

    void recoverPassword(RecoveryPresenterImpl presenter, PasswordRecoveryActivity passActivity, final String email, OnRecoveryFinishedListener listener);
}
