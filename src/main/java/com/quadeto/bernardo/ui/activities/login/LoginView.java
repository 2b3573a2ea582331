/*
 * Operations a login screen offers: no-internet, no-data and version-protect dialogs, starting the
 * data download, going home and showing an error message.
 */
package com.quadeto.bernardo.ui.activities.login;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface LoginView {
    void noInternetMsg(NoInternetDialog noInternetDialog);
    void showNoDataDialog(NoDataDialog noDataDialog);
    void showVersionProtect(VersionProtectDialog noDataDialog);
    void startDownloadData();
    void navigateHome();
    void showErrMsg(String msg);
}
