/*
 * Offers a choice between betting real money with the sponsor and playing the prediction game. It
 * also acts as the BetDialogsView that SponsorIntegrationClickListener drives through
 * showProgress, hideProgress and the inherited removeDialog. The PlaceBetDialog is built in the
 * constructor, so the game button only has to show it. showProgress and hideProgress need
 * showDialog to have run first, because progressBar is only created there.
 */
package com.quadeto.bernardo.fantasygame;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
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
public class GameBetDialog extends GameDialog implements BetDialogsView {

    /**
     * Built with the same game, team terms, pick and league as this dialog, so the prediction-game
     * path repeats the user's choice.
     */
    private final PlaceBetDialog placeBetDialog;
    private ProgressBar progressBar;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betType,
                         String leagueName, String leagueId) {
        super(context);
        placeBetDialog = new PlaceBetDialog(context, game, teamTerms, betType, leagueName, leagueId);
    }

    public void showDialog() {
        // A RelativeLayout around the content, so that a notification can show over it.
        RelativeLayout frame = new RelativeLayout(context);
        frame.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        LinearLayout root = column();
        frame.addView(root);
        // Declared final so the real-money listener can hand it to SponsorIntegrationClickListener
        // as the place for its notification.
        final RelativeLayout notification = new RelativeLayout(context);
        notification.setVisibility(View.GONE);
        // Added after root, so the RelativeLayout draws it on top of the content and it spans the
        // full width.
        frame.addView(notification, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        root.addView(title(term("betDlgTitle", "How do you want to bet?")));
        TextView text = text(term("betDlgText", ""), 15, "BariolDefault");
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(12), 0, dp(12));
        root.addView(text);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        TextView real = button(term("betDlgBtnReal", "REAL MONEY"));
        real.setBackgroundColor(ContextCompat.getColor(context, R.color.main_yellow_color));
        real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this dialog as the BetDialogsView, so the listener can run the spinner
                // and close the dialog.
                SponsorIntegrationClickListener.sponsorIntegrationClick(context,
                        (AllLinks) MyApplication.getInstance().get("allLinks"), notification, GameBetDialog.this);
            }
        });
        root.addView(real);
        TextView play = button(term("betDlgBtnGame", "PREDICTION GAME"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog first, so only one dialog is on screen. For a guest,
                // PlaceBetDialog.showDialog shows FantasyLoginDialog instead.
                removeDialog();
                placeBetDialog.showDialog();
            }
        });
        root.addView(play);
        TextView close = closeButton();
        root.addView(close);
        // The frame, not root, becomes the dialog's content, so the notification layer is shown as
        // well.
        show(frame, close);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
