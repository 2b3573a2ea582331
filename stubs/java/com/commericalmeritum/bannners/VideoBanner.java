/*
 * Stand-in for the maker's library com.commericalmeritum (not published): the view a video banner
 * is shown in. The stand-in plays no video: Commercial shows the banner's picture in it.
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VideoBanner extends ImageView {

    public VideoBanner(Context context) {
        super(context);
    }

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
