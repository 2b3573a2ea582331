/*
 * Stand-in for the maker's library com.esports.service (not published): sends the push token and
 * whether notifications are on ("7") or off ("0") to send_token.php; the reply ("OK|<message>")
 * goes to asyncResponsePush.beginPushResponse.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class SendToken extends AsyncTask<Object, Void, String> {

    public AsyncResponsePush asyncResponsePush;

    private final Context context;
    private final String appId;
    private final String token;
    private final String push;

    public SendToken(Context context, String appId, String token, String push) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.token = token;
        this.push = push;
    }

    @Override
    protected String doInBackground(Object... params) {
        return ServicePost.post("send_token",
                "app_id", appId,
                "user_r", Settings.getUserR(context),
                "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context),
                "token", token,
                "push", push);
    }

    @Override
    protected void onPostExecute(String result) {
        if (asyncResponsePush != null) {
            asyncResponsePush.beginPushResponse(result);
        }
    }
}
