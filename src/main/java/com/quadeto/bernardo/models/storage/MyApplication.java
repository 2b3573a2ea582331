/*
 * Keeps one process-wide instance of the application, whose string-keyed HashMap serves as shared
 * storage for the rest of the app. onCreate records the instance and starts the Facebook SDK. It
 * then seeds the flag entries with false, the ad counter with 0 and betMatchIds with an empty
 * ordered map. Other classes reach the map only through getInstance() and get/set, so they depend
 * on onCreate having run first; before that, getInstance() returns null.
 */
package com.quadeto.bernardo.models.storage;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyApplication extends Application {

	private static MyApplication instance;
	/**
	 * Values are stored untyped, and each reader casts to whatever the writer stored, so a key has
	 * to hold one type throughout.
	 */
	public final HashMap<String, Object> items = new HashMap<String, Object>();

	private LinkedHashMap<String, String> matchIds = new LinkedHashMap<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// This has to come before the set calls below, because they go through getInstance().
		instance = this;
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		//Initialize variables
		MyApplication.getInstance().set("redownloadData", false);
		MyApplication.getInstance().set("youtubeFlag", false);
		MyApplication.getInstance().set(SingletoneMapKeys.mainActive, false);
		MyApplication.getInstance().set(SingletoneMapKeys.guestActive, false);
		MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, false);
		MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
		MyApplication.getInstance().set("checkSR", false);
		MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
		MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, false);
		MyApplication.getInstance().set(SingletoneMapKeys.firstCreateFlag, false);

		MyApplication.getInstance().set("betMatchIds", matchIds);
		MyApplication.getInstance().set("gameShowed", false);

		MyApplication.getInstance().set("clickInterstitialAdCounter", 0);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public MyApplication() {

	}

	public void set(String key, Object value) {
		this.items.put(key, value);
	}

	public Object get(String key) {
		return this.items.get(key);
	}

}
