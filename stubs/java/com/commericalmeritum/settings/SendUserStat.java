/*
 * Stand-in for the maker's library com.commericalmeritum (not published): posts the screen visits
 * Util.collectUserStats recorded and the time in the app Utils.measureTime added up to
 * user_stats.php, and takes them off once the server answers "OK". Takes no parameters.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.esports.service.main.ServicePost;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

public class SendUserStat extends AsyncTask<Object, Void, String> {

    private final Context context;
    private final String appId;

    public SendUserStat(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... params) {
        String records = Util.pendingRecords(context, Util.USER_STATS);
        long seconds = Utils.measuredTime(context);
        if (records.isEmpty() && seconds == 0) {
            return null;
        }
        String reply = ServicePost.post("user_stats",
                "app_id", appId,
                "user_r", Settings.getUserR(context),
                "user_d", Settings.getUserD(context),
                "device_id", Settings.getDeviceId(context),
                "time_in_app", String.valueOf(seconds),
                "records", records);
        if (reply.startsWith("OK")) {
            Util.removeRecords(context, Util.USER_STATS, records);
            Utils.measureTime(context, -seconds);
        }
        return reply;
    }
}
