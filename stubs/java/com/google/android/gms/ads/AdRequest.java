// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (play-services-ads), old API: the
// served versions lack NativeExpressAdView and the calls the app makes, and no ad service is reachable
// here. No ad is ever loaded: a load reports a failure (no fill) to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public boolean isTestDevice(Context context) {
        // A device is a test device only when the request names it; the app's requests name none.
        return false;
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
