/*
 * Stand-in for the maker's library com.esports.service (not published): the "no data" dialog shown
 * when the club's data could not be loaded. Its retry control blinks, blocks further taps
 * (clickListener) and calls delegate.checkData(true); the caller cancels the blinking and sets
 * clickListener back to false when the new attempt fails too, and removes the dialog on success.
 */
package com.esports.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoDataDialog {

    public DataDialogResponse delegate;
    public View retry;
    public boolean clickListener;

    private final Dialog dialog;
    private final int width;

    public NoDataDialog(Context context, Typeface font, int screenWidth, String title, String message, String retryText) {
        width = (int) (screenWidth * 0.85f);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.parseColor("#212121"));

        content.addView(NoInternetDialog.text(context, title, font, 20, Typeface.BOLD, pad / 2));
        content.addView(NoInternetDialog.text(context, message, font, 16, Typeface.NORMAL, pad));
        TextView retryView = NoInternetDialog.text(context, retryText, font, 18, Typeface.BOLD, 0);
        retryView.setPadding(pad, pad / 2, pad, pad / 2);
        retryView.setBackgroundColor(Color.parseColor("#424242"));
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener) {
                    return;
                }
                clickListener = true;
                AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
                blink.setDuration(500);
                blink.setRepeatMode(Animation.REVERSE);
                blink.setRepeatCount(Animation.INFINITE);
                retry.startAnimation(blink);
                if (delegate != null) {
                    delegate.checkData(true);
                }
            }
        });
        retry = retryView;
        content.addView(retryView);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /** Shows the dialog. */
    public void noDataDialog() {
        dialog.show();
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void removeNoDataDialog() {
        if (retry.getAnimation() != null) {
            retry.clearAnimation();
        }
        dialog.dismiss();
    }
}
