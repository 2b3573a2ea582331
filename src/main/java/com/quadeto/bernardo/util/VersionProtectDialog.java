/*
 * Reads the main links and the terms from MyApplication, then chooses one of two sets of texts by
 * the maintenance value. It builds a white card with a title, a text and a button in code and
 * shows it as a Dialog that cannot be cancelled. The button's action follows the same choice: quit
 * during maintenance, otherwise open the store page. closeDialog is the only way the dialog leaves
 * the screen, apart from the quit button. The dialog field is set by showDialog, so closeDialog
 * does nothing before the first show.
 */
package com.quadeto.bernardo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

import java.util.LinkedHashMap;

/**
 * The blocking dialog shown instead of the app when the main data says so: during maintenance
 * (app_maintenance not 0) it tells the user to come back later and offers only to quit; when this
 * version is no longer allowed (app_version_protect not 1) it asks for the update and its button
 * opens the app's store page. It cannot be cancelled; a later download that finds the app open
 * again closes it (DownloadDataPresenterImpl.closeVersinProtect / onSuccess).
 *
 * Texts are terms, with Portuguese fallbacks: vProtectMaintenanceTitle, vProtectMaintenanceText,
 * quitTxt (maintenance); vProtectTitle, vProtectText, vProtectBtn (update).
 */
public class VersionProtectDialog {

    private final Context context;
    private Dialog dialog;

    public VersionProtectDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get(SingletoneMapKeys.allLinks);
        LinkedHashMap<String, AppTerm> appTerms =
                (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(SingletoneMapKeys.appTerms);
        // Any non-zero value counts, for example 2, and maintenance then wins even when the
        // version is also outdated. The value is final so the click listener can read it.
        final boolean maintenance = allLinks.getAppMaintenance() != 0;

        String title;
        String text;
        String button;
        if (maintenance) {
            title = term(appTerms, "vProtectMaintenanceTitle", "MANUTENÇÃO");
            text = term(appTerms, "vProtectMaintenanceText",
                    "O aplicativo está em manutenção. Por favor, volte mais tarde.");
            button = term(appTerms, "quitTxt", "SAIR");
        } else {
            title = term(appTerms, "vProtectTitle", "NOVA VERSÃO");
            text = term(appTerms, "vProtectText",
                    "Há uma nova versão do aplicativo. Atualize para continuar a usá-lo.");
            button = term(appTerms, "vProtectBtn", "ATUALIZAR");
        }

        // The 20dp value is used both for the card's padding and for the space above and below the
        // text.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTypeface((Typeface) MyApplication.getInstance().get(SingletoneMapKeys.BariolBold));
        root.addView(tvTitle);

        TextView tvText = new TextView(context);
        tvText.setText(text);
        tvText.setTextColor(Color.DKGRAY);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvText.setGravity(Gravity.CENTER);
        tvText.setTypeface((Typeface) MyApplication.getInstance().get(SingletoneMapKeys.BariolDefault));
        tvText.setPadding(0, padding, 0, padding);
        root.addView(tvText);

        TextView btn = new TextView(context);
        btn.setText(button);
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn.setGravity(Gravity.CENTER);
        btn.setTypeface((Typeface) MyApplication.getInstance().get(SingletoneMapKeys.BariolBold));
        btn.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_red));
        btn.setPadding(padding, dp(12), padding, dp(12));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting needs the context to be an Activity. finishAffinity ends it together
                // with the activities below it that share its affinity.
                if (maintenance) {
                    closeDialog();
                    ((Activity) context).finishAffinity();
                } else {
                    // The dialog stays open, so a user who returns from the store without updating
                    // still faces it.
                    openStorePage();
                }
            }
        });
        root.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a touch outside can close it. Only closeDialog or the quit button
        // remove it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);

        // The width is set after show(), once the window exists: 85% of a 1080 px screen gives 918
        // px.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void closeDialog() {
        // The isShowing check makes repeated calls, or a call after quitting, harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void openStorePage() {
        // The store page is chosen by this app's package name.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A missing map or a missing key gives the Portuguese fallback. When the key is present, its
     * term is returned as stored.
     */
    private static String term(LinkedHashMap<String, AppTerm> appTerms, String key, String fallback) {
        if (appTerms != null && appTerms.get(key) != null) {
            return appTerms.get(key).getTerm();
        }
        return fallback;
    }
}
