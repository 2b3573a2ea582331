// Stand-in for com.google.android.gms.ads.InterstitialAd of Google Mobile Ads (play-services-ads), old API: the
// served versions lack NativeExpressAdView and the calls the app makes, and no ad service is reachable
// here. No ad is ever loaded: a load reports a failure (no fill) to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad is ever requested from a service, so the unit id is not used.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Like the real load, the outcome arrives later on the main thread, to the listener set by then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Like the real one, showing before an ad has loaded does nothing; here none ever loads.
    }
}
