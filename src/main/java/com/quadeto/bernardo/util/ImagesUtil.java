package com.quadeto.bernardo.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.quadeto.bernardo.models.pojo.NewsPicture;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

import java.util.List;

/**
 * Picture and animation sizes.
 */
public final class ImagesUtil {

    /**
     * How far a league row slides left to make room for its loading indicator, in dp.
     */
    private static final float ROW_SLIDE_DP = 50f;

    /**
     * How far a league row shakes when it has no data, in dp.
     */
    private static final float ROW_SHAKE_DP = 10f;

    private ImagesUtil() {
    }

    /**
     * Index of the picture that suits the screen width best: the narrowest picture at least as wide
     * as the screen, or the widest one when all are narrower. 0 for an empty list. The screen width
     * is the stored "sWidth" (ScreenSettings), else the display's.
     */
    public static int bestImageIndex(List<? extends NewsPicture> pictures) {
        Integer stored = (Integer) MyApplication.getInstance().get(SingletoneMapKeys.screenWidth);
        int screenWidth = stored != null ? stored : Resources.getSystem().getDisplayMetrics().widthPixels;

        int best = -1;
        int widest = 0;
        for (int i = 0; i < pictures.size(); i++) {
            int width = pictures.get(i).getPicWidth();
            if (width >= screenWidth && (best < 0 || width < pictures.get(best).getPicWidth())) {
                best = i;
            }
            if (width > pictures.get(widest).getPicWidth()) {
                widest = i;
            }
        }
        return best >= 0 ? best : widest;
    }

    /**
     * The slide distance of a league row, in pixels.
     */
    public static float movePx(Context context) {
        return dpToPx(context, ROW_SLIDE_DP);
    }

    /**
     * The shake distance of a league row, in pixels.
     */
    public static float movePxAnim(Context context) {
        return dpToPx(context, ROW_SHAKE_DP);
    }

    private static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
