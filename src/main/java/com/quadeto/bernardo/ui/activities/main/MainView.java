/*
 * Operations the main screen offers: a notification error, switching to guest, no-internet,
 * no-data and version-protect dialogs, and showing the Facebook image or its error.
 */
package com.quadeto.bernardo.ui.activities.main;

import android.graphics.Bitmap;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface MainView{
    void showNotificationErr();
    void goToGuest();
    void showNoInternetDialog(NoInternetDialog noInternetDialog);
    void showNoDataDialog(NoDataDialog noDataDialog);
    void showFBImageErr(String errMsg);
    void showFBImage(Bitmap image);
    void showVersionProtect(VersionProtectDialog noDataDialog);

}
