package com.quadeto.bernardo.fantasygame;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.util.StringUtils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Before the first bet: the user confirms being 18 or older (betVerificationText) and picks the
 * nickname the predictors' ranking shows (betNickName). The nickname goes to the server
 * (bet_nickname.php, which checks it and answers with the term key of what is wrong with it:
 * nickNameEmpty, nickName10Chars, nickNameCharacters, nickNameGuest) and, once taken, into the
 * service Settings; then the bet goes on in PlaceBetDialog, unless the match is live (liveMatchBet).
 */
public class Verification18Dialog {

    private final MainActivity mainActivity;
    private final Games game;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final int betType;
    private final String leagueName;
    private final String leagueId;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Dialog dialog;
    private CheckBox adult;
    private EditText nickName;
    private TextView message;
    private TextView confirm;
    private ProgressBar progressBar;

    public Verification18Dialog(MainActivity mainActivity, Games game, LinkedHashMap<String, TeamTerms> teamTerms,
                                int betType, String leagueName, String leagueId) {
        this.mainActivity = mainActivity;
        this.game = game;
        this.teamTerms = teamTerms;
        this.betType = betType;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        LinearLayout root = new LinearLayout(mainActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.main_white_color));
        root.setPadding(dp(20), dp(20), dp(20), dp(12));

        TextView title = text(term("betVerificationTitle", "Age verification"), 18, "BariolBold");
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        adult = new CheckBox(mainActivity);
        adult.setText(term("betVerificationText", "I confirm that I am 18 years of age or older."));
        adult.setTextColor(ContextCompat.getColor(mainActivity, R.color.main_black_color));
        adult.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        root.addView(adult);

        TextView nickNameTxt = text(term("betNickName", "Nickname"), 15, "BariolDefault");
        nickNameTxt.setPadding(0, dp(12), 0, 0);
        root.addView(nickNameTxt);
        nickName = new EditText(mainActivity);
        nickName.setInputType(InputType.TYPE_CLASS_TEXT);
        nickName.setHint(term("betInsertNickName", "Insert your nickname"));
        nickName.setTextColor(ContextCompat.getColor(mainActivity, R.color.main_black_color));
        root.addView(nickName);

        message = text("", 14, "BariolDefault");
        message.setTextColor(ContextCompat.getColor(mainActivity, R.color.bet_red));
        message.setVisibility(View.GONE);
        root.addView(message);
        progressBar = new ProgressBar(mainActivity);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        LinearLayout buttons = new LinearLayout(mainActivity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        TextView cancel = button(term("betCancel", "CANCEL"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm = button(term("betConfirm", "CONFIRM"));
        confirm.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.main_yellow_color));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (mainActivity.getResources().getDisplayMetrics().widthPixels * 0.85F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void confirm() {
        if (!adult.isChecked()) {
            showMessage(term("betVerificationText", "I confirm that I am 18 years of age or older."));
            return;
        }
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_id", DownloadUserBets.APP_ID));
        params.add(new BasicNameValuePair("user_r", Settings.getUserR(mainActivity)));
        params.add(new BasicNameValuePair("nickname", nickName.getText().toString().trim()));

        confirm.setEnabled(false);
        message.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... voids) {
                return StringUtils.explode(DownloadUserBets.post("bet_nickname", params));
            }

            @Override
            protected void onPostExecute(String[] reply) {
                super.onPostExecute(reply);
                progressBar.setVisibility(View.GONE);
                confirm.setEnabled(true);
                if (reply == null) {
                    showMessage(term("networkProblem", "No internet connection"));
                } else if (reply[0].equals("OK")) {
                    Settings.setNickName(mainActivity, reply[1]);
                    dialog.dismiss();
                    if (game.getFlag() == 1) {
                        notifyUser(GFMinimalNotificationStyle.ERROR, term("liveMatchBet", "Cannot bet on match that is live."));
                    } else {
                        notifyUser(GFMinimalNotificationStyle.SUCCESS, term("nickNameGood", "Nickname saved."));
                        new PlaceBetDialog(mainActivity, game, teamTerms, betType, leagueName, leagueId).showDialog();
                    }
                } else {
                    showMessage(term(reply[1], fallback(reply[1])));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void notifyUser(GFMinimalNotificationStyle style, String text) {
        if (mainActivity.notification.getVisibility() == View.GONE) {
            mainActivity.notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(style, mainActivity, text,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), mainActivity.notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivity.notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    private void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * Texts for the server's refusals (their term keys) when the terms lack them.
     */
    private static String fallback(String key) {
        if (key.equals("nickNameEmpty")) {
            return "Insert a nickname.";
        } else if (key.equals("nickName10Chars")) {
            return "The nickname can have at most 10 characters.";
        } else if (key.equals("nickNameCharacters")) {
            return "The nickname can have only letters and digits.";
        }
        return "Log in to play.";
    }

    private TextView text(String text, int sp, String font) {
        TextView view = new TextView(mainActivity);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(mainActivity, R.color.main_black_color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface((Typeface) MyApplication.getInstance().get(font));
        return view;
    }

    private TextView button(String text) {
        TextView button = text(text, 16, "BariolBold");
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mainActivity.getResources().getDisplayMetrics());
    }

    private String term(String key, String fallback) {
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }
}
