/*
 * Builds the user menu in code each time it is shown and puts it in a plain Dialog pinned to the
 * top-left corner. The service library's login flag decides which rows appear, and each clickable
 * row leads to open or logout. Both of those dismiss the dialog before doing anything else. The
 * dialog field is written only by showUserLoginLogoutMenu and read by getDialog and hiddeDialog,
 * so those two act on whichever dialog was built last. Colours come from the menu header and texts
 * from the stored terms, each with its own fallback.
 */
package com.quadeto.bernardo.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dinamicmeritummenu.pojo.Header;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.facebook.login.LoginManager;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.settings.Settings;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;

import java.util.LinkedHashMap;

/**
 * The user menu that opens from the drawer's header. A guest gets "log in" (LoginActivity) and
 * "register" (RegisterFirstActivity); a logged-in user sees the name (and Facebook picture, when
 * there is one) and "log out", which ends the session in both Settings classes and opens the guest
 * screen in place of the main one. The menu takes the drawer's colours from the menu header.
 *
 * Texts are terms, with Portuguese fallbacks: loginTitle, Reg1Title, logoutTxt.
 */
public class LogoutUtil {

    private final MainActivity activity;
    private final boolean hidden;
    private final WraperParser wraperParser;
    private final Bitmap facebookImg;
    /**
     * Reassigned on every show, so hiddeDialog and getDialog only ever reach the most recent
     * dialog.
     */
    private Dialog dialog;

    /**
     * @param hiddeDialog when true the menu is kept hidden: showUserLoginLogoutMenu shows nothing
     * @param facebookImg the user's Facebook picture, or null
     * @param fragmentManager the main screen's fragment manager (the menu does not change fragments)
     */
    public LogoutUtil(MainActivity activity, boolean hiddeDialog, WraperParser wraperParser, Bitmap facebookImg,
                      FragmentManager fragmentManager) {
        this.activity = activity;
        this.hidden = hiddeDialog;
        this.wraperParser = wraperParser;
        this.facebookImg = facebookImg;
    }

    public void showUserLoginLogoutMenu() {
        // A hidden menu returns before any view or dialog is built, so the dialog field keeps its
        // earlier value, which is null if the menu was never shown.
        if (hidden) {
            return;
        }
        // May be null when the terms were never stored; term() then returns the fallback for every
        // key.
        LinkedHashMap<String, AppTerm> appTerms =
                (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(SingletoneMapKeys.appTerms);

        // Black and white are the defaults. Each header colour is parsed on its own, so one bad
        // value does not discard the other.
        int background = Color.BLACK;
        int textColor = Color.WHITE;
        if (wraperParser != null && wraperParser.getHeader() != null) {
            Header header = wraperParser.getHeader();
            background = color(header.getMenuBgColor(), background);
            textColor = color(header.getCellFontColor(), textColor);
        }

        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(background);
        menu.setPadding(0, dp(8), 0, dp(8));

        // Only the service library's flag is read here. logout clears that library's settings as
        // well as the app's own Settings.
        if (com.esports.service.settings.Settings.isLoggedIn(activity)) {
            LinearLayout user = new LinearLayout(activity);
            user.setOrientation(LinearLayout.HORIZONTAL);
            user.setGravity(Gravity.CENTER_VERTICAL);
            user.setPadding(dp(16), dp(8), dp(16), dp(8));
            // Without a picture the name row holds just the name, and no empty image slot is left.
            if (facebookImg != null) {
                ImageView picture = new ImageView(activity);
                picture.setImageBitmap(facebookImg);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
                lp.setMargins(0, 0, dp(12), 0);
                user.addView(picture, lp);
            }
            TextView name = item(com.esports.service.settings.Settings.getName(activity), textColor);
            // The row already has 16dp side padding, so the item's own padding is zeroed to keep
            // the name from being indented twice.
            name.setPadding(0, 0, 0, 0);
            user.addView(name);
            menu.addView(user);

            menu.addView(item(term(appTerms, "logoutTxt", "SAIR"), textColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            }));
        } else {
            // The login and register texts are upper-cased here, while the logout term is shown
            // exactly as stored.
            menu.addView(item(term(appTerms, "loginTitle", "ENTRAR").toUpperCase(), textColor,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(LoginActivity.class);
                        }
                    }));
            menu.addView(item(term(appTerms, "Reg1Title", "CADASTRE-SE").toUpperCase(), textColor,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(RegisterFirstActivity.class);
                        }
                    }));
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(menu);

        // The attributes are copied from the dialog's window and set again after show(), with the
        // top-start gravity anchoring the menu under the drawer header. The width is 60% of the
        // screen: a 1080 px wide screen gives 648 px, and the height wraps the rows.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.6f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The menu's dialog, null until showUserLoginLogoutMenu has shown it.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Closes the menu.
     */
    public void hiddeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The menu is dismissed and the drawer closed before the new screen starts, so neither is left
     * open when the user comes back.
     */
    private void open(Class<?> screen) {
        hiddeDialog();
        activity.closeDrawer(null, null);
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Ends the session (service library and app settings, Facebook) and replaces the main screen
     * with the guest screen.
     */
    private void logout() {
        hiddeDialog();

        // The service library's session is cleared first, then the app's own profile values, then
        // the Facebook login, which leaves no stored user data behind.
        com.esports.service.settings.Settings.setLoggedIn(activity, false);
        com.esports.service.settings.Settings.setUserR(activity, "0");
        com.esports.service.settings.Settings.setName(activity, "");
        com.esports.service.settings.Settings.setNickName(activity, "");

        Settings.setLoggedInWithFacebook(activity, false);
        Settings.setFacebookProfilePicture(activity, "0");
        Settings.setUserName(activity, "");
        Settings.setBirthDay(activity, "");
        Settings.setGender(activity, "");
        Settings.setLocation(activity, "");
        Settings.setWallet(activity, 0f);
        Settings.setNUmberUserBets(activity, "0");
        LoginManager.getInstance().logOut();

        // NEW_TASK with CLEAR_TASK empties the task, so pressing back on the guest screen cannot
        // return to the main screen. finish() also ends this activity.
        Intent intent = new Intent(activity, GuestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private TextView item(String text, int textColor) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(textColor);
        // Each row uses 16sp text, the stored BariolDefault typeface and 16dp/12dp padding, which
        // gives the rows a uniform height.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTypeface((Typeface) MyApplication.getInstance().get(SingletoneMapKeys.BariolDefault));
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    private TextView item(String text, int textColor, View.OnClickListener listener) {
        TextView tv = item(text, textColor);
        tv.setClickable(true);
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * The cast truncates the result. At density 2.625, 8dp is 21.0 px, giving 21, and 12dp is 31.5
     * px, giving 31.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * A colour of the menu header ("#rrggbb"); the fallback when the header gives none that
     * parses (e.g. "#" for an empty value).
     */
    private static int color(String value, int fallback) {
        // Any RuntimeException from parsing leads to the fallback, a null value included.
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String term(LinkedHashMap<String, AppTerm> appTerms, String key, String fallback) {
        // A missing map or a missing key gives the fallback. When the key is present, its term is
        // returned as stored.
        if (appTerms != null && appTerms.get(key) != null) {
            return appTerms.get(key).getTerm();
        }
        return fallback;
    }
}
