/*
 * Stand-in for the maker's library com.esports.service (not published): "send me a new password".
 * execute(context, appId, email, language) posts to password_recovery.php; the reply
 * ("OK|<message>", or the error message) goes to delegate.processFinish.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class PasswordRecovery extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        return ServicePost.post("password_recovery",
                "app_id", (String) params[1],
                "user_d", Settings.getUserD(context),
                "email", (String) params[2],
                "lang", (String) params[3]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }
}
