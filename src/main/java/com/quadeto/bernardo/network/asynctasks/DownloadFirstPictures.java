/*
 * Background task that does no work and returns null as its result.
 */
package com.quadeto.bernardo.network.asynctasks;

import android.os.AsyncTask;

public class DownloadFirstPictures extends AsyncTask<String, Void, String> {

    int bestImgPlayers;

    @Override
    protected String doInBackground(String... params) {
        return null;
    }
}
