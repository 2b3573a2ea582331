/*
 * Connects the fragment and the interactor: on a click it reads the three field texts and passes
 * itself to the interactor as both presenter and listener, then turns each callback into a view
 * call. All four failure callbacks end in the same showErrorMsg, so the screen shows them alike.
 */
package com.quadeto.bernardo.ui.fragments.contactUs;

import android.widget.EditText;

public class ContactUsPresenterImpl implements ContactUsPresenter, ContactUsInteractor.OnContactUsFinishedListener {

    private final ContactUsFragment view;
    private final ContactUsInteractor interactor;

    public ContactUsPresenterImpl(ContactUsFragment contactUsFragment) {
        this.view = contactUsFragment;
        interactor = new ContactUsInteractorImpl();
    }

    @Override
    public void onButtonClick(EditText etEmail, EditText etName, EditText etMessage) {
        String email = etEmail.getText().toString();
        String name = etName.getText().toString();
        String messageText = etMessage.getText().toString();
        // The fragment's context is read at click time, and the presenter and listener arguments
        // are this same object.
        interactor.sendData(view.getContext(), this, email, name, messageText, this);
    }

    @Override
    public void startProgBar() {
        view.showProggBar();
    }

    @Override
    public void finishProggBar() {
        view.hiddeProggBar();
    }
    @Override
    public void startResetET()
    {
        view.resetET();
    }
    @Override
    public void onError(String msg) {
        view.showErrorMsg(msg);
    }

    @Override
    public void onSuccess(String succ) {
        view.showSuccessMsg(succ);
    }

    @Override
    public void onEmailError(String error) {
        view.showErrorMsg(error);
    }

    @Override
    public void onMandatoryFieldsError(String error) {
        view.showErrorMsg(error);
    }

    @Override
    public void onNetworkError(String error) {

        view.showErrorMsg(error);
    }

}
