/*
 * Declares what a splash screen offers: starting the data download, showing the no-data, version
 * and no-internet dialogs it is handed, and moving to the home or guest screen with parsed data.
 */
package com.quadeto.bernardo.ui.download;

import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface SplashView {
    public void startDownloadData();
    public void showNoDataDialog(NoDataDialog ndd);
    public void showVersionProtect(VersionProtectDialog vp);
    public void noInternetMsg(NoInternetDialog noConnection);
    public void navigateToHome(WraperParser wraperParser);
    public void navigateToGuest(WraperParser wraperParser);
}
