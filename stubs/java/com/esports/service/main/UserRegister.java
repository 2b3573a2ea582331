/*
 * Stand-in for the maker's library com.esports.service (not published): registration.
 * execute(context, appId, email, password, lastName, firstName, phone, city, address1, address2,
 * province, country, language, nickname) posts to user_register.php; the reply ("OK|<message>" or
 * the error message) goes to delegate.processFinish. It does not log in.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class UserRegister extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        return ServicePost.post("user_register",
                "app_id", (String) params[1],
                "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context),
                "email", (String) params[2],
                "password", (String) params[3],
                "lastname", (String) params[4],
                "firstname", (String) params[5],
                "phone", (String) params[6],
                "city", (String) params[7],
                "address1", (String) params[8],
                "address2", (String) params[9],
                "province", (String) params[10],
                "country", (String) params[11],
                "lang", (String) params[12],
                "nickname", (String) params[13]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }
}
