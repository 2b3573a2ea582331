/*
 * Actions the view calls on the presenter, plus the hooks the interactor uses to drive the loader
 * and clear the fields.
 */
package com.quadeto.bernardo.ui.fragments.contactUs;

import android.widget.EditText;

public interface ContactUsPresenter {
    void onButtonClick(EditText etEmail, EditText etName, EditText etMessage);
    void startProgBar();
    void finishProggBar();
    void startResetET();
}
