/*
 * Callbacks the YouTube screen implements to show dialogs that are built elsewhere and passed in:
 * no internet, version protection and no data.
 */
package com.quadeto.bernardo.ui.activities.youtube;

import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface YoutubeView {

    void showNoInternetDialog(NoInternetDialog noInternetDialog);

    void showVersionProtect(VersionProtectDialog versionProtectDialog);

    void showNoDataDialog(NoDataDialog noDataDialog);

}
