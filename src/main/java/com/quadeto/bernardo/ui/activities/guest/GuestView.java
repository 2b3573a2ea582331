/*
 * Operations a guest screen offers its presenter: going home, dialogs for no internet, no data and
 * version protection, starting the data download, and three login failure messages.
 */
package com.quadeto.bernardo.ui.activities.guest;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface GuestView {
    void navigateHome();
    void noInternetMsg(NoInternetDialog noInternetDialog);
    void showNoDataDialog(NoDataDialog noDataDialog);
    void showVersionProtect(VersionProtectDialog noDataDialog);
    void startDownloadData();
    void showParseErr();
    void showNoFBData();
    void showErrMsg();
}
