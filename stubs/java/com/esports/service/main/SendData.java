/*
 * Stand-in for the maker's library com.esports.service (not published): the contact form.
 * execute(context, appId, email, name, message) posts to send_data.php; the reply ("OK|<message>"
 * or the error message) goes to delegate.processFinish.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class SendData extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        return ServicePost.post("send_data",
                "app_id", (String) params[1],
                "user_r", Settings.getUserR(context),
                "user_d", Settings.getUserD(context),
                "email", (String) params[2],
                "name", (String) params[3],
                "message", (String) params[4]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }
}
