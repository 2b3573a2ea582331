/*
 * Main screen presenter contract: redownloads data, sets up fragments or a menu cell's web view
 * with a loading indicator and background, and downloads the Facebook image, reporting success or
 * error.
 */
package com.quadeto.bernardo.ui.activities.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dinamicmeritummenu.pojo.MenuCell;
import com.wang.avi.AVLoadingIndicatorView;

public interface MainPresenter {

    void redownloadData();
    void setupFragments(String key, View view, AVLoadingIndicatorView av, ImageView imageBg);
    void openWebView(MenuCell menuCell, AVLoadingIndicatorView av, ImageView imageBg);

    void downloadFBImage();

    void onImgDownloadError(String errMsg);

    void onImgDownloadSucces(Bitmap image);
}
