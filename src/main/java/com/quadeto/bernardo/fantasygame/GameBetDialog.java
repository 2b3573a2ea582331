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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.LinkedHashMap;

/**
 * Offered once real betting with the sponsor is on: the user picks real money (betDlgBtnReal, the
 * sponsor's page through SponsorIntegrationClickListener) or the prediction game (betDlgBtnGame,
 * PlaceBetDialog with the same match and pick). Title betDlgTitle, text betDlgText; betClose
 * closes it.
 */
public class GameBetDialog implements BetDialogsView {

    private final Context context;
    private final Games game;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final int betType;
    private final String leagueName;
    private final String leagueId;
    private Dialog dialog;
    private ProgressBar progressBar;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betType,
                         String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.betType = betType;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
    }

    public void showDialog() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // A RelativeLayout around the content, so that a notification can show over it.
        RelativeLayout frame = new RelativeLayout(context);
        frame.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(12));
        frame.addView(root);
        final RelativeLayout notification = new RelativeLayout(context);
        notification.setVisibility(View.GONE);
        frame.addView(notification, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView title = text(term(appTerms, "betDlgTitle", "How do you want to bet?"), 18, "BariolBold");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView text = text(term(appTerms, "betDlgText", ""), 15, "BariolDefault");
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(12), 0, dp(12));
        root.addView(text);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        TextView real = button(term(appTerms, "betDlgBtnReal", "REAL MONEY"));
        real.setBackgroundColor(ContextCompat.getColor(context, R.color.main_yellow_color));
        real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SponsorIntegrationClickListener.sponsorIntegrationClick(context,
                        (AllLinks) MyApplication.getInstance().get("allLinks"), notification, GameBetDialog.this);
            }
        });
        root.addView(real);
        TextView play = button(term(appTerms, "betDlgBtnGame", "PREDICTION GAME"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
                new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId).showDialog();
            }
        });
        root.addView(play);
        TextView close = button(term(appTerms, "betClose", "CLOSE"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
            }
        });
        root.addView(close);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frame);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView text(String text, int sp, String font) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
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
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static String term(LinkedHashMap<String, AppTerm> appTerms, String key, String fallback) {
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }
}
