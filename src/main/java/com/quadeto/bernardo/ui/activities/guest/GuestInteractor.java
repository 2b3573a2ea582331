/*
 * Contract for the guest Facebook login. The implementation registers the login, and the outcome
 * comes back through the nested listener as success, no data, a parse error or an error message.
 */
package com.quadeto.bernardo.ui.activities.guest;

import com.facebook.CallbackManager;
import com.quadeto.bernardo.ui.activities.GuestActivity;

public interface GuestInteractor {

    interface onLoginFinishedListener {
        void onSuccess();
        void onNoData();
        void onParserError();
        void onError(String msg);
    }

    void loginWithFacebook(CallbackManager callbackManager, GuestActivity guestActivity, GuestPresenterImpl guestPresenterImpl);
}
