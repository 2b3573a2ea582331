/*
 * Contract for the YouTube screen's presenter: one call that fetches data again.
 */
package com.quadeto.bernardo.ui.activities.youtube;

public interface YoutubePresenter {

    void reDownloadData();

}
