// Stand-in for com.google.android.gms.ads.VideoOptions of Google Mobile Ads (play-services-ads), old API: the
// served versions lack NativeExpressAdView and the calls the app makes, and no ad service is reachable
// here. No ad is ever loaded: a load reports a failure (no fill) to the listener on the main thread.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public Builder setStartMuted(boolean startMuted) {
            // No ad video ever plays, so the setting is not kept.
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
