/*
 * Receives the first registration form's fields from the screen for checking.
 */
package com.quadeto.bernardo.ui.activities.RegisterFirst;

public interface RegisterFirstPresenter {
    void validation(final String email,final String password, final String lastN, final String firstN, final String mPhone);
}
