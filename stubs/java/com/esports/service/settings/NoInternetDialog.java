/*
 * Stand-in for the maker's library com.esports.service (not published): the "no internet" dialog.
 * Retry calls delegate.checkFinish(true) (the caller removes the dialog once a download starts);
 * quit closes the dialog and finishes the activity it belongs to.
 */
package com.esports.service.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoInternetDialog {

    public UtilResponse delegate;

    private final Context context;
    private final Dialog dialog;
    private final int width;

    public NoInternetDialog(Context context, int screenWidth, Typeface font, String title, String message,
                            String retryText, String quitText) {
        this.context = context;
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
        content.addView(text(context, title, font, 20, Typeface.BOLD, pad / 2));
        content.addView(text(context, message, font, 16, Typeface.NORMAL, pad));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        TextView retry = button(context, retryText, font, pad);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.checkFinish(true);
                }
            }
        });
        TextView quit = button(context, quitText, font, pad);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (NoInternetDialog.this.context instanceof Activity) {
                    ((Activity) NoInternetDialog.this.context).finish();
                }
            }
        });
        ((LinearLayout.LayoutParams) quit.getLayoutParams()).leftMargin = pad;
        buttons.addView(retry);
        buttons.addView(quit);
        content.addView(buttons);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** A centred white text; NoDataDialog builds its texts with it too. */
    static TextView text(Context context, String value, Typeface font, int size, int style, int bottom) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(font, style);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
        return view;
    }

    private static TextView button(Context context, String value, Typeface font, int pad) {
        TextView view = text(context, value, font, 18, Typeface.BOLD, 0);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setBackgroundColor(Color.parseColor("#424242"));
        return view;
    }

    public void showNoInternetDialog() {
        dialog.show();
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void removeNoInternetDialog() {
        dialog.dismiss();
    }
}
