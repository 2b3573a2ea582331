/*
 * Starts the guest screen's Facebook login with a supplied CallbackManager.
 */
package com.quadeto.bernardo.ui.activities.guest;

import com.facebook.CallbackManager;

public interface GuestPresenter {
    void facebookLogin(CallbackManager callbackManager);

}
