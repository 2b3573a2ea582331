package com.quadeto.bernardo.settings;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

/**
 * Measures the screen once, at start-up, and stores the sizes the screens read from MyApplication:
 * "sWidth", "sHeight" and "appWidth" (Integer, pixels), "diagonalInches" (Double),
 * "notificationHeight" (Long, pixels: the height of the in-app message banner) and
 * "textSizeNotification" (Integer, sp: the banner's text size). The given notification container
 * gets the banner's height. The sizes come from the activity's display; the context is not needed.
 */
public class ScreenSettings {

    /**
     * The banner takes this part of the screen height (1920 px gives 160 px).
     */
    private static final int NOTIFICATION_HEIGHT_DIVISOR = 12;

    public ScreenSettings(Activity activity, Context context, RelativeLayout notificationView) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        double widthInches = width / (double) metrics.xdpi;
        double heightInches = height / (double) metrics.ydpi;
        double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

        long notificationHeight = height / NOTIFICATION_HEIGHT_DIVISOR;
        int textSize;
        if (diagonalInches >= 10) {
            textSize = 22;
        } else if (diagonalInches >= 6.6) {
            textSize = 18;
        } else {
            textSize = 14;
        }

        MyApplication app = MyApplication.getInstance();
        app.set(SingletoneMapKeys.screenWidth, width);
        app.set(SingletoneMapKeys.screenHeight, height);
        app.set(SingletoneMapKeys.appWidth, width);
        app.set(SingletoneMapKeys.diagonalInches, diagonalInches);
        app.set(SingletoneMapKeys.notificationHeight, notificationHeight);
        app.set(SingletoneMapKeys.textSizeNotification, textSize);

        ViewGroup.LayoutParams params = notificationView.getLayoutParams();
        params.height = (int) notificationHeight;
        notificationView.setLayoutParams(params);
    }
}
