/*
 * Stand-in for the maker's library com.esports.service (not published): e-mail login.
 * execute(context, appId, email, password, language) posts to user_login.php (action 1). On a reply
 * "OK|<userR>|<name>|<nickname>" it keeps the session in Settings (logged in, userR, name,
 * nickname); the reply goes to delegate.processFinish either way.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

public class UserLogin extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        String reply = ServicePost.post("user_login",
                "app_id", (String) params[1],
                "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context),
                "action", "1",
                "email", (String) params[2],
                "password", (String) params[3],
                "lang", (String) params[4]);
        String[] fields = Utils.explode(reply);
        if (fields != null && fields[0].equals("OK") && fields.length > 1) {
            Settings.setUserR(context, fields[1]);
            Settings.setName(context, fields.length > 2 ? fields[2] : "");
            Settings.setNickName(context, fields.length > 3 ? fields[3] : "");
            Settings.setLoggedIn(context, true);
        }
        return reply;
    }

    @Override
    protected void onPostExecute(String result) {
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }
}
