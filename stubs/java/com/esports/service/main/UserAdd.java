/*
 * Stand-in for the maker's library com.esports.service (not published): registers the device with
 * the server. execute(context, appId, language, advertisingId) posts to user_add.php with the ids
 * kept so far; the reply "OK|<userD>|<deviceId>|<signUpPages>" sets them in Settings, and the
 * delegate then gets a plain "OK" (any other reply is handed on as it came).
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

public class UserAdd extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        String reply = ServicePost.post("user_add",
                "app_id", (String) params[1],
                "user_r", Settings.getUserR(context),
                "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context),
                "lang", (String) params[2],
                "advertising_id", (String) params[3]);
        String[] fields = Utils.explode(reply);
        if (fields != null && fields[0].equals("OK") && fields.length > 3) {
            Settings.setUserD(context, fields[1]);
            Settings.setDeviceId(context, fields[2]);
            Settings.setSignUpPages(context, fields[3]);
            return "OK";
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
