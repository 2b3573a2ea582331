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
 * Says that the sponsor cannot be reached without a connection (terms noInternet1 as title,
 * noInternet2 as text); betClose closes it.
 */
public class NoInternetConnectionDialog {

    private final Context context;
    private Dialog dialog;

    public NoInternetConnectionDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        root.setPadding(dp(20), dp(20), dp(20), dp(12));

        TextView title = new TextView(context);
        title.setText(term(appTerms, "noInternet1", "NO INTERNET CONNECTION"));
        title.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView text = new TextView(context);
        text.setText(term(appTerms, "noInternet2", "Sorry, unable to connect to the internet.\nCheck your connection."));
        text.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(12), 0, dp(12));
        root.addView(text);

        TextView close = new TextView(context);
        close.setText(term(appTerms, "betClose", "CLOSE"));
        close.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        close.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, dp(12), 0, dp(8));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        root.addView(close);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static String term(LinkedHashMap<String, AppTerm> appTerms, String key, String fallback) {
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }
}
