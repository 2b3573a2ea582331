// Stand-in for com.google.android.gms.ads.AdSize of Google Mobile Ads (play-services-ads), old API: the
// served versions lack NativeExpressAdView and the calls the app makes, and no ad service is reachable
// here. No ad is ever loaded: a load reports a failure (no fill) to the listener on the main thread.
package com.google.android.gms.ads;

public final class AdSize {

    // No ad is ever shown, so the sizes carry no dimensions: each constant only names a size.
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
