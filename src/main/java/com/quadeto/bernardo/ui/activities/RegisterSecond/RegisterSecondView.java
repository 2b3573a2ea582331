/*
 * Callbacks a second registration screen offers its presenter: showing no-data, version-protect
 * and no-internet dialogs, and starting the data download.
 */
package com.quadeto.bernardo.ui.activities.RegisterSecond;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface RegisterSecondView {

    void showNoDataDialog(NoDataDialog noDataDialog);
    void showVersionProtect(VersionProtectDialog noDataDialog);
    void noInternetMsg(NoInternetDialog noInternetDialog);
    void startDownloadData();
}
