// Stand-in for com.google.android.youtube.player.YouTubeThumbnailView of the YouTube Android Player API
// (a jar Google hands out outside any registry, whose thumbnails come from the YouTube app). Like the
// real one it is an ImageView; the app only finds it in layouts and hands it on.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
