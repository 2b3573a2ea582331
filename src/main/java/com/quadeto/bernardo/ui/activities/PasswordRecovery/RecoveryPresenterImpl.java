/*
 * Connects the password-recovery screen to RecoveryInteractorImpl: clicks go to the interactor,
 * and its callbacks come back here and are shown on the activity.
 */
package com.quadeto.bernardo.ui.activities.PasswordRecovery;

import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.ui.activities.PasswordRecoveryActivity;

public class RecoveryPresenterImpl implements RecoveryPresenter,RecoveryInteractor.OnRecoveryFinishedListener{


    private final RecoveryInteractor recoveryInteractor;
    private final PasswordRecoveryActivity view;

    public RecoveryPresenterImpl(PasswordRecoveryActivity view) {
        this.view = view;
        this.recoveryInteractor = new RecoveryInteractorImpl();
    }

    @Override
    public void onRecoveryClick(String email){
        // This object is passed both as presenter and as listener, so every interactor result
        // returns here.
        recoveryInteractor.recoverPassword(this,view,email, this);
    }

    @Override
    public void onError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onSuccess(Registration response) {
        // Success is the only outcome that navigates; all four error callbacks end in showErrMsg.
        view.navigateLogin(response);
    }

    @Override
    public void onEmailError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onMandatoryFieldsError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onNetworkError(String message) {
        view.showErrMsg(message);
    }
}
