// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (play-services-ads), old API: the
// served versions lack NativeExpressAdView and the calls the app makes, and no ad service is reachable
// here. No ad is ever loaded: a load reports a failure (no fill) to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
