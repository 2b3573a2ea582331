/*
 * Entry point the recovery screen calls when the user asks for recovery.
 */
package com.quadeto.bernardo.ui.activities.PasswordRecovery;

public interface RecoveryPresenter {
    void onRecoveryClick(final String email);
}
