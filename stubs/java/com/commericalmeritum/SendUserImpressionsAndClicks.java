/*
 * Stand-in for the maker's library com.commericalmeritum (not published): posts the banner
 * impressions and clicks Util.collectImpressionsOrClicks recorded to impressions_clicks.php, and
 * takes them off once the server answers "OK".
 */
package com.commericalmeritum;

import android.content.Context;
import android.os.AsyncTask;

import com.commericalmeritum.settings.Util;
import com.esports.service.main.ServicePost;
import com.esports.service.settings.Settings;

public class SendUserImpressionsAndClicks extends AsyncTask<Object, Void, String> {

    private final Context context;
    private final String appId;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... params) {
        String records = Util.pendingRecords(context, Util.IMPRESSIONS_OR_CLICKS);
        if (records.isEmpty()) {
            return null;
        }
        String reply = ServicePost.post("impressions_clicks",
                "app_id", appId,
                "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context),
                "records", records);
        if (reply.startsWith("OK")) {
            Util.removeRecords(context, Util.IMPRESSIONS_OR_CLICKS, records);
        }
        return reply;
    }
}
