/*
 * Connects the login activity to LoginInteractorImpl. onLoginClick forwards the credentials,
 * success navigates home, and every error variant shows its message through the same showErrMsg.
 */
package com.quadeto.bernardo.ui.activities.login;

import com.quadeto.bernardo.ui.activities.LoginActivity;

public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.OnLoginFinishedListener {
    private final LoginActivity view;
    private final LoginInteractor interactor;

    public LoginPresenterImpl(LoginActivity view) {
        this.view = view;
        interactor = new LoginInteractorImpl();
    }

    @Override
    public void onLoginClick(String email, String password) {
        // this is passed twice, as presenter and as listener, so both roles are the same object.
        interactor.userLogin(this, email, password, this, this.view);
    }

    @Override
    public void onError(String msg) {
        view.showErrMsg(msg);

    }

    @Override
    public void onSuccess() {
        view.navigateHome();
    }

    @Override
    public void onEmailError(String msg) {
        view.showErrMsg(msg);
    }

    @Override
    public void onMandatoryFieldsError(String msg) {
        view.showErrMsg(msg);
    }

    @Override
    public void onNetworkError(String msg) {
        view.showErrMsg(msg);
    }
}
