/*
 * Turns a login press with email and password into a login attempt.
 */
package com.quadeto.bernardo.ui.activities.login;

public interface LoginPresenter {
    void onLoginClick(String email, String password);

}
