/*
 * Lists what the recovery screen exposes: moving to login with a Registration, showing error text,
 * starting a data download, and showing the no-data, no-internet and version dialogs.
 */
package com.quadeto.bernardo.ui.activities.PasswordRecovery;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.models.pojo.Registration;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface RecoveryView {
    void navigateLogin(Registration response);
    void showErrMsg(String message);
    void startDownloadData();
    void showNoDataDialog(NoDataDialog dialog);
    void noInternetMsg(NoInternetDialog dialog);
    void showVersionProtect(VersionProtectDialog dialog);
}
