package com.quadeto.bernardo.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored settings (SharedPreferences), next to the service library's session in
 * com.esports.service.settings.Settings.
 */
public class Settings {

    private static final String PREFS = "com.quadeto.bernardo.settings";

    private static final String FIREBASE_TOKEN = "firebaseToken";
    private static final String FACEBOOK_PROFILE_PICTURE = "facebookProfilePicture";
    private static final String LOGGED_IN_WITH_FACEBOOK = "loggedInWithFacebook";
    private static final String USER_NAME = "userName";
    private static final String BIRTH_DAY = "birthDay";
    private static final String GENDER = "gender";
    private static final String LOCATION = "location";
    private static final String FIRST_TIME_REGISTER_IN_APP = "firstTimeRegisterInApp";
    private static final String NUMBER_USER_BETS = "numberUserBets";
    private static final String WALLET = "wallet";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The push token sent to the server with the device; "" while none is known.
     */
    public static String getFirebasetToken(Context context) {
        return prefs(context).getString(FIREBASE_TOKEN, "");
    }

    /**
     * Address of the Facebook profile picture, "0" when there is none.
     */
    public static String getFacebookProfilePicture(Context context) {
        return prefs(context).getString(FACEBOOK_PROFILE_PICTURE, "0");
    }

    public static void setFacebookProfilePicture(Context context, String url) {
        prefs(context).edit().putString(FACEBOOK_PROFILE_PICTURE, url).apply();
    }

    public static void setLoggedInWithFacebook(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(LOGGED_IN_WITH_FACEBOOK, loggedIn).apply();
    }

    public static void setUserName(Context context, String name) {
        prefs(context).edit().putString(USER_NAME, name).apply();
    }

    public static void setBirthDay(Context context, String birthDay) {
        prefs(context).edit().putString(BIRTH_DAY, birthDay).apply();
    }

    public static void setGender(Context context, String gender) {
        prefs(context).edit().putString(GENDER, gender).apply();
    }

    public static void setLocation(Context context, String location) {
        prefs(context).edit().putString(LOCATION, location).apply();
    }

    /**
     * True until the prediction game's tutorial has been shown once.
     */
    public static boolean isFirstTimeRegisterInApp(Context context) {
        return prefs(context).getBoolean(FIRST_TIME_REGISTER_IN_APP, true);
    }

    public static void setFirstTimeRegisterInApp(Context context, boolean firstTime) {
        prefs(context).edit().putBoolean(FIRST_TIME_REGISTER_IN_APP, firstTime).apply();
    }

    /**
     * How many bets the user has placed in the prediction game, as a whole number in text; "0"
     * when none are known.
     */
    public static String getNUmberUserBets(Context context) {
        return prefs(context).getString(NUMBER_USER_BETS, "0");
    }

    public static void setNUmberUserBets(Context context, String number) {
        prefs(context).edit().putString(NUMBER_USER_BETS, number).apply();
    }

    /**
     * The user's prediction-game balance; 0 when none is known.
     */
    public static float getWallet(Context context) {
        return prefs(context).getFloat(WALLET, 0f);
    }

    public static void setWallet(Context context, float wallet) {
        prefs(context).edit().putFloat(WALLET, wallet).apply();
    }
}
