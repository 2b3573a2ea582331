/*
 * Shared base of the prediction game's dialogs. A subclass builds a column(), fills it with text,
 * title and button views, then calls show(), which creates the Dialog and stores it in dialog.
 * removeDialog does nothing until show() has set dialog, and each call to show() replaces dialog
 * with a new Dialog.
 */
package com.quadeto.bernardo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.LinkedHashMap;

/**
 * What the prediction game's dialogs share: texts from the terms, views built in code (black
 * Bariol texts on a white column) and the dialog that shows them, 85% of the screen wide.
 */
abstract class GameDialog {

    final Context context;
    /**
     * Null until show() runs. Subclasses dismiss it from their own listeners.
     */
    Dialog dialog;

    GameDialog(Context context) {
        this.context = context;
    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The term under key, or fallback when the terms lack it.
     */
    static String term(String key, String fallback) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Returns the fallback both when no terms are stored and when the key is missing, so
        // term("betClose", "CLOSE") gives "CLOSE" before the terms load.
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }

    int dp(int value) {
        // Converts dp to pixels for the current density and truncates. At density 2.0, dp(20)
        // returns 40.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    LinearLayout column() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        column.setPadding(dp(20), dp(20), dp(20), dp(12));
        return column;
    }

    TextView text(String text, int sp, String font) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // The typeface is the one stored in MyApplication under the font name, such as
        // "BariolBold".
        view.setTypeface((Typeface) MyApplication.getInstance().get(font));
        return view;
    }

    TextView title(String text) {
        TextView title = text(text, 18, "BariolBold");
        title.setGravity(Gravity.CENTER);
        return title;
    }

    TextView button(String text) {
        TextView button = text(text, 16, "BariolBold");
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        return button;
    }

    TextView closeButton() {
        return button(term("betClose", "CLOSE"));
    }

    /**
     * Shows content in a dialog without a title bar, 85% of the screen wide; a tap on one of the
     * closers closes it.
     */
    void show(View content, View... closers) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        for (View closer : closers) {
            // Replaces any click listener the closer already had, so a view passed here only
            // closes the dialog.
            closer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // On a screen 1080 pixels wide, this gives 918 pixels.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        // The width and height are applied to the window once the dialog is showing.
        dialog.getWindow().setAttributes(lp);
    }
}
