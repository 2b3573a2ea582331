package com.quadeto.bernardo.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;

import java.util.LinkedHashMap;

/**
 * Tells a guest that the prediction game needs an account (term fantasyRegTxt) and offers to log in
 * (loginTitle, LoginActivity) or to register (Reg1Title, RegisterFirstActivity), like the drawer's
 * guest menu; betClose closes it.
 */
public class FantasyLoginDialog {

    private final Context context;
    private Dialog dialog;

    public FantasyLoginDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        root.setPadding(dp(20), dp(20), dp(20), dp(12));

        TextView text = new TextView(context);
        text.setText(term(appTerms, "fantasyRegTxt", "Log in or register to play the prediction game."));
        text.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, dp(12));
        root.addView(text);

        root.addView(button(term(appTerms, "loginTitle", "ENTRAR").toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }));
        root.addView(button(term(appTerms, "Reg1Title", "CADASTRE-SE").toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent(context, RegisterFirstActivity.class));
            }
        }));
        root.addView(button(term(appTerms, "betClose", "CLOSE"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }));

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

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static String term(LinkedHashMap<String, AppTerm> appTerms, String key, String fallback) {
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }
}
