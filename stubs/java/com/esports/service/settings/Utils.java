/*
 * Stand-in for the maker's library com.esports.service (not published): helpers the app calls.
 * makeNotification shows a message banner in a container for a while, explode splits a server
 * reply into its fields, measureTime adds up the time spent in the app (SendUserStat sends it).
 */
package com.esports.service.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import java.util.Date;
import java.util.TimeZone;

public class Utils {

    private static final String NOTIFICATION_TAG = "GFMinimalNotification";

    /**
     * Adds a banner with the message to the container (height in px, text size in sp; 0 or less
     * leaves the default), fading in over animMs, and removes it after durationMs. A banner still
     * showing in the same container is replaced.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String message,
                                        long height, int textSize, final RelativeLayout container,
                                        int durationMs, int animMs) {
        View old = container.findViewWithTag(NOTIFICATION_TAG);
        if (old != null) {
            container.removeView(old);
        }
        final TextView text = new TextView(container.getContext());
        text.setTag(NOTIFICATION_TAG);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (8 * container.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        if (textSize > 0) {
            text.setTextSize(textSize);
        }
        text.setBackgroundColor(style == GFMinimalNotificationStyle.SUCCESS
                ? Color.parseColor("#388E3C") : Color.parseColor("#D32F2F"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(text, params);

        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(animMs);
        text.startAnimation(fadeIn);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                text.clearAnimation();
                container.removeView(text);
            }
        }, durationMs);
    }

    /** The fields of a server reply (separator `|`), or null when the text has none. */
    public static String[] explode(String text) {
        if (text == null || !text.contains("|")) {
            return null;
        }
        return text.split("\\|", -1);
    }

    /** Adds the seconds to the stored total time spent in the app. */
    public static synchronized void measureTime(Context context, long seconds) {
        long total = Settings.prefs(context).getLong("timeInApp", 0) + seconds;
        Settings.prefs(context).edit().putLong("timeInApp", Math.max(total, 0)).apply();
    }

    /** The stored total of measureTime, in seconds (SendUserStat sends it, then takes it off). */
    public static synchronized long measuredTime(Context context) {
        return Settings.prefs(context).getLong("timeInApp", 0);
    }

    /**
     * The query fragment that tells the score pages about daylight saving time: "&dst=<hours>"
     * while the device's time zone is in daylight saving time, "" otherwise.
     */
    public static String dayLightSavingTime() {
        TimeZone zone = TimeZone.getDefault();
        if (zone.inDaylightTime(new Date())) {
            return "&dst=" + (zone.getDSTSavings() / 3600000);
        }
        return "";
    }
}
