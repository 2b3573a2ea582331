/*
 * Declares the download flow's operations: starting the data download with or without a
 * connectivity check, opening and closing its status dialogs, and handling the parsed result.
 */
package com.quadeto.bernardo.ui.download;

import com.dinamicmeritummenu.pojo.WraperParser;
import com.quadeto.bernardo.util.VersionProtectDialog;

public interface DownloadDataPresenter {
    public void startDownloadDataAsync();
    public void downloadData();
    public void openNoDataDialog();
    public void openVersionProtect(VersionProtectDialog vp);
    public void openNoInternetDialog();
    public void closeVersinProtect();
    public void onSuccess(WraperParser wraperParser);
}
