/*
 * Stand-in for the maker's library com.esports.service (not published): the user's session and
 * device settings, kept in SharedPreferences behind static getters and setters. userR is the
 * registered user's id ("0" for a guest), userD the device's anonymous user id ("0" until UserAdd
 * gets one from the server).
 */
package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Settings {

    private static final String PREFS = "com.esports.service.settings";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getLanguage(Context context) {
        return get(context, "language", "PT");
    }

    public static void setLanguage(Context context, String language) {
        set(context, "language", language);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    public static String getUserR(Context context) {
        return get(context, "userR", "0");
    }

    public static void setUserR(Context context, String userR) {
        set(context, "userR", userR);
    }

    public static String getUserD(Context context) {
        return get(context, "userD", "0");
    }

    public static void setUserD(Context context, String userD) {
        set(context, "userD", userD);
    }

    public static String getDeviceId(Context context) {
        return get(context, "deviceId", "0");
    }

    public static void setDeviceId(Context context, String deviceId) {
        set(context, "deviceId", deviceId);
    }

    public static String getName(Context context) {
        return get(context, "name", "");
    }

    public static void setName(Context context, String name) {
        set(context, "name", name);
    }

    public static String getNickName(Context context) {
        return get(context, "nickName", "");
    }

    public static void setNickName(Context context, String nickName) {
        set(context, "nickName", nickName);
    }

    /** "1": registration on one page; "2": a second page with the address (the default). */
    public static String getSignUpPages(Context context) {
        return get(context, "signUpPages", "2");
    }

    public static void setSignUpPages(Context context, String signUpPages) {
        set(context, "signUpPages", signUpPages);
    }

    /** No advertising service here: an id of this installation, made once and kept. */
    public static synchronized String getAdvertisingId(Context context) {
        String id = get(context, "advertisingId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            set(context, "advertisingId", id);
        }
        return id;
    }
}
