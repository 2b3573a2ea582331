/*
 * Relays the first registration form between RegisterFirstActivity and
 * RegisterFirstInteractorImpl, acting as the interactor's listener and turning each callback into
 * a call on the activity.
 */
package com.quadeto.bernardo.ui.activities.RegisterFirst;

import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;

public class RegisterFirstPresenterImpl implements RegisterFirstPresenter, RegisterFirstInteractor.onRegistrationFirstListener {

    private final RegisterFirstActivity registerActivity;
    private final RegisterFirstInteractor registerFirstInteractor;

    public RegisterFirstPresenterImpl(RegisterFirstActivity registerActivity){
    	this.registerActivity = registerActivity;
        this.registerFirstInteractor = new RegisterFirstInteractorImpl();
    }

    @Override
    public void validation(String email, String password,final String lastN, final String firstN, final String mPhone){
    	// Passes itself as listener, so all outcomes of validateEntry, including those from the
    	// later background task, come back to this presenter.
    	registerFirstInteractor.validateEntry(email,password,lastN,firstN,mPhone,this,registerActivity);    	
    }

	@Override
	public void onError(String msg) {
		registerActivity.showErrMsg(msg);
	}

	@Override
	public void onPasswordError(String errorMessage) {
		registerActivity.showErrMsg(errorMessage);
	}

	@Override
	public void onEmailError(String errorMessage) {
		registerActivity.showErrMsg(errorMessage);
	}

	@Override
	public void onMandatoryFieldsError(String mandatoryMsg) {
		registerActivity.showErrMsg(mandatoryMsg);
	}

	@Override
	public void onNetworkError(String networkErrMsg) {		
		registerActivity.showErrMsg(networkErrMsg);
	}

	@Override
	public void onSuccessFirst(Registration response) {		
		// After server registration succeeds, the activity receives the Registration with email,
		// password and server response.
		registerActivity.register(response);
	}

	@Override
	public void onSuccessTwo(Registration response) {		
		// Second-page path: the Registration with all entered fields opens the next form without a
		// server call.
		registerActivity.openRegTwo(response);
	}

	@Override
	public void onResponseError(String response) {		
		registerActivity.showErrMsg(response);
	}	
}
