/*
 * Stand-in for the maker's library com.commericalmeritum (not published): the view a picture
 * banner is shown in (Commercial loads the banner's picture into it).
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureBanner extends ImageView {

    public PictureBanner(Context context) {
        super(context);
    }

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
