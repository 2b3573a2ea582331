/*
 * Stand-in for the maker's library com.esports.service (not published): counts a view of a news
 * item. execute(context, appId, newsId) posts to news_counter.php; the reply ("OK|<views>") goes to
 * delegate.processFinish.
 */
package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.settings.Settings;

public class NewsCounter extends AsyncTask<Object, Void, String> {

    public AsyncResponse delegate;

    @Override
    protected String doInBackground(Object... params) {
        Context context = ((Context) params[0]).getApplicationContext();
        return ServicePost.post("news_counter",
                "app_id", (String) params[1],
                "user_d", Settings.getUserD(context),
                "news_id", (String) params[2]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }
}
