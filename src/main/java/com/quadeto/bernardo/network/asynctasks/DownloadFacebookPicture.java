/*
 * Fetches an image over HTTP on a background thread and reports the result to a MainPresenter on
 * the UI thread. doInBackground decodes the first URL's stream into a Bitmap, recording an error
 * text on failure; onPostExecute calls the success or error callback depending on whether a Bitmap
 * came back.
 */
package com.quadeto.bernardo.network.asynctasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.quadeto.bernardo.ui.activities.main.MainPresenter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the user's Facebook profile picture and hands it to the presenter.
 */
public class DownloadFacebookPicture extends AsyncTask<String, Void, Bitmap> {

    private final MainPresenter presenter;
    private String errorMessage = "";

    public DownloadFacebookPicture(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Bitmap doInBackground(String... url) {
        try {
            // Only url[0] is used; calling execute with no argument throws an index error that the
            // catch below turns into the error callback.
            HttpURLConnection connection = (HttpURLConnection) new URL(url[0]).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
            // decodeStream returns null rather than throwing when the bytes are not an image, so
            // this sets the message the error callback needs.
            if (bitmap == null) {
                errorMessage = "Not a picture: " + url[0];
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf keeps the message non-null, turning a null exception message into the
            // text "null".
            errorMessage = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            presenter.onImgDownloadSucces(bitmap);
        } else {
            presenter.onImgDownloadError(errorMessage);
        }
    }
}
