/*
 * Decides what a retry on the YouTube screen does. When the value from Settings.getUserR for the
 * activity's base context equals "0", the activity is sent to its guest flow. Otherwise the shared
 * DownloadDataPresenter downloads the data again.
 */
package com.quadeto.bernardo.ui.activities.youtube;

import com.esports.service.settings.Settings;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.download.DownloadDataPresenter;

public class YoutubePresenterImpl implements YoutubePresenter {


    YouTubeActivity youTubeActivity;
    DownloadDataPresenter downloadDataPresenter;

    public YoutubePresenterImpl(YouTubeActivity youTubeActivity, DownloadDataPresenter downloadDataPresenter){
        this.youTubeActivity = youTubeActivity;
        this.downloadDataPresenter = downloadDataPresenter;
    }

    @Override
    public void reDownloadData() {
        // String equals is used, so any value other than exactly "0" takes the download branch.
        if (Settings.getUserR(youTubeActivity.getBaseContext()).equals("0")) {
            youTubeActivity.goToGuest();
        } else {
            downloadDataPresenter.downloadData();
        }
    }



}
