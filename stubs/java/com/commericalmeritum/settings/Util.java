/*
 * Stand-in for the maker's library com.commericalmeritum (not published): usage records and
 * helpers. collectUserStats (screen visits) and collectImpressionsOrClicks (banner impressions and
 * clicks) keep their records in SharedPreferences; SendUserStat and SendUserImpressionsAndClicks
 * post them to the server and take off what was sent. stopPosition is the video banner's last
 * playback position, shared by the screens.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.commericalmeritum.pojo.Banner;
import com.esports.service.settings.Settings;

public class Util {

    public static int stopPosition;

    /** Record kinds, as keys of the stored records. */
    public static final String USER_STATS = "userStats";
    public static final String IMPRESSIONS_OR_CLICKS = "impressionsOrClicks";

    private static final String PREFS = "com.commericalmeritum.settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records a visit of the screen/module with the given code: "appId;userId;code;time" */
    public static void collectUserStats(Context context, String appId, String userId, String moduleCode) {
        addRecord(context, USER_STATS, appId + ";" + userId + ";" + moduleCode + ";" + System.currentTimeMillis());
    }

    /**
     * Records an impression ("3") or a click ("4") of the banner:
     * "bannerId;appPageIndex;bannerType;code;userId;time", userId being userR when logged in, else userD.
     */
    public static void collectImpressionsOrClicks(Context context, Banner banner, String code) {
        String user = Settings.isLoggedIn(context) ? Settings.getUserR(context) : Settings.getUserD(context);
        addRecord(context, IMPRESSIONS_OR_CLICKS, banner.getBannerId() + ";" + banner.getAppPageIndex() + ";"
                + banner.getBannerType() + ";" + code + ";" + user + ";" + System.currentTimeMillis());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static synchronized void addRecord(Context context, String kind, String record) {
        String records = prefs(context).getString(kind, "");
        prefs(context).edit().putString(kind, records.isEmpty() ? record : records + "\n" + record).apply();
    }

    /** The records of the kind not sent yet, one a line ("" when none). */
    public static synchronized String pendingRecords(Context context, String kind) {
        return prefs(context).getString(kind, "");
    }

    /** Takes off the records that were sent (those collected meanwhile stay). */
    public static synchronized void removeRecords(Context context, String kind, String sent) {
        String records = prefs(context).getString(kind, "");
        if (records.startsWith(sent)) {
            records = records.substring(sent.length());
            if (records.startsWith("\n")) {
                records = records.substring(1);
            }
            prefs(context).edit().putString(kind, records).apply();
        }
    }
}
