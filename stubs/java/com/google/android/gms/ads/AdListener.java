// Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (play-services-ads), old API: the
// served versions lack NativeExpressAdView and the calls the app makes, and no ad service is reachable
// here. No ad is ever loaded: a load reports a failure (no fill) to the listener on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
