/*
 * Connects the guest activity to GuestInteractorImpl. facebookLogin passes the activity and this
 * presenter to the interactor, and each listener callback becomes a single view call.
 */
package com.quadeto.bernardo.ui.activities.guest;

import com.facebook.CallbackManager;
import com.quadeto.bernardo.ui.activities.GuestActivity;

public class GuestPresenterImpl  implements GuestPresenter, GuestInteractor.onLoginFinishedListener {
    private final GuestActivity view;
    private final GuestInteractor interactor;

    public GuestPresenterImpl(GuestActivity view) {
        this.view = view;
        // Each presenter creates its own interactor.
        interactor = new GuestInteractorImpl();
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        interactor.loginWithFacebook(callbackManager, view, this);
    }


    @Override
    public void onParserError() {
        view.showParseErr();
    }

    @Override
    public void onNoData() {
        view.showNoFBData();
    }

    @Override
    public void onError(String msg) {
        // The message is not passed on, because showErrMsg takes no argument.
        view.showErrMsg();
    }

    @Override
    public void onSuccess() {
        view.navigateHome();
    }

}
