package com.quadeto.bernardo.fantasygame;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The bet of the prediction game on one result of a match (betType 1 home, 2 away, 3 draw): shows
 * the match, the pick and its odd, the wallet, takes the stake and shows what it would win (odd
 * times stake plus the odds boost, as the picks list counts it). betConfirm places the bet on the
 * server (bet_place.php: user, match, pick, odd, stake); on OK the match joins "betMatchIds", the
 * wallet and number of bets come from the reply, the screens are refreshed and the user's bets are
 * downloaded again. A guest is asked to log in or register instead (FantasyLoginDialog). betCancel
 * closes it.
 */
public class PlaceBetDialog extends FormDialog {

    private static final int HOME_BET = 1;
    private static final int AWAY_BET = 2;

    private final Games game;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final int betType;
    private final String leagueName;
    private String odd;
    private EditText stake;

    /**
     * @param leagueId not used by the bet (callers pass null, the league's TourUID or the home match id)
     */
    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int betType,
                          String leagueName, String leagueId) {
        super(context);
        this.game = game;
        this.teamTerms = teamTerms;
        this.betType = betType;
        this.leagueName = leagueName;
    }

    public void showDialog() {
        if (Settings.getUserR(context).equals("0")) {
            new FantasyLoginDialog(context).showDialog();
            return;
        }
        final AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        final String dollar = allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "";
        String homeName = teamName(game.getHomeID(), game.getHomeName());
        String awayName = teamName(game.getAwayID(), game.getAwayName());
        String pick;
        if (betType == HOME_BET) {
            odd = game.getHomeOdd();
            pick = homeName;
        } else if (betType == AWAY_BET) {
            odd = game.getAwayOdd();
            pick = awayName;
        } else {
            odd = game.getxOdd();
            pick = term("betDraw", "DRAW");
        }

        LinearLayout root = column();
        root.addView(title(term("betConfirmationTitle", "Confirm your bet")));
        if (leagueName != null && !leagueName.equals("")) {
            TextView league = text(leagueName, 14, "BariolDefault");
            league.setGravity(Gravity.CENTER);
            root.addView(league);
        }
        TextView match = text(homeName + " " + term("betVSTxt", "vs") + " " + awayName, 16, "BariolBold");
        match.setGravity(Gravity.CENTER);
        match.setPadding(0, dp(12), 0, dp(4));
        root.addView(match);
        root.addView(text(term("betOnTeam", "Bet on") + " " + pick + " (" + odd + ")", 15, "BariolDefault"));
        root.addView(text(term("walletTxt", "Wallet") + ": " + dollar
                + String.format("%.02f", com.quadeto.bernardo.settings.Settings.getWallet(context)), 15, "BariolDefault"));

        TextView amountTxt = text(term("betAmountTxt", "Bet amount:"), 15, "BariolDefault");
        amountTxt.setPadding(0, dp(12), 0, 0);
        root.addView(amountTxt);
        stake = new EditText(context);
        stake.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        stake.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        root.addView(stake);
        final String toWinTxt = term("toWinTxt", "To win:") + " " + dollar;
        final TextView toWin = text(toWinTxt, 15, "BariolDefault");
        root.addView(toWin);
        stake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = "";
                try {
                    float total = Float.parseFloat(odd) * Float.parseFloat(s.toString());
                    float boost = (Float.valueOf(allLinks.getOddBoost()) / 100f) * total;
                    amount = String.format("%.02f", total + boost);
                } catch (NumberFormatException e) {
                    // no stake (yet): nothing to win
                }
                toWin.setText(toWinTxt + amount);
            }
        });

        showForm(root);
    }

    @Override
    void confirm() {
        final float amount;
        try {
            amount = Float.parseFloat(stake.getText().toString());
        } catch (NumberFormatException e) {
            showMessage(term("betUnregular", fallback("betUnregular")));
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_id", DownloadUserBets.APP_ID));
        params.add(new BasicNameValuePair("user_r", Settings.getUserR(context)));
        params.add(new BasicNameValuePair("match_id", String.valueOf(game.getMatchID())));
        params.add(new BasicNameValuePair("bet_value", String.valueOf(betType)));
        params.add(new BasicNameValuePair("bet_odd", odd));
        params.add(new BasicNameValuePair("bet_amount", String.format(Locale.US, "%.2f", amount)));

        send("bet_place", params);
    }

    @Override
    void answered(String[] reply) {
        String matchId = String.valueOf(game.getMatchID());
        String betValue = String.valueOf(betType);
        if (reply[0].equals("OK")) {
            ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).put(matchId, betValue);
            com.quadeto.bernardo.settings.Settings.setWallet(context, Float.parseFloat(reply[1]));
            com.quadeto.bernardo.settings.Settings.setNUmberUserBets(context, reply[2]);
            dialog.dismiss();
            placed();
        } else {
            if (reply[1].equals("betAlreadyExists")) {
                ((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).put(matchId, betValue);
                refresh();
            }
            showMessage(term(reply[1], fallback(reply[1])));
        }
    }

    /**
     * After the server took the bet: the screens show the match as bet on, "betPlaced" is
     * announced and the user's bets (with the new one, wallet and in-play sum) are downloaded again.
     */
    private void placed() {
        refresh();
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            announce(mainActivity, GFMinimalNotificationStyle.SUCCESS, term("betPlaced", "Bet placed!"));
            mainActivity.downloadUserBets = new DownloadUserBets(mainActivity);
            mainActivity.downloadUserBets.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void refresh() {
        // The stats screen the bet was placed from (the one showing now) dims its odds.
        Object fragment = MyApplication.getInstance().get("fragment");
        if (fragment instanceof SportsRadarFragment && ((SportsRadarFragment) fragment).isResumed()) {
            ((SportsRadarFragment) fragment).refreshPicks();
        }
        DownloadUserBets.refreshScreens();
    }

    /**
     * The team's name from the team terms, else the schedule's.
     */
    private String teamName(String teamId, String scheduleName) {
        if (teamTerms != null && teamTerms.get(teamId) != null) {
            return teamTerms.get(teamId).getTerm();
        }
        return scheduleName;
    }

    /**
     * Texts for the server's refusals (their term keys) when the terms lack them.
     */
    static String fallback(String key) {
        if (key.equals("betAlreadyExists")) {
            return "Bet already placed!";
        } else if (key.equals("noOddToBet")) {
            return "No odds to bet!";
        } else if (key.equals("liveMatchBet")) {
            return "Cannot bet on match that is live.";
        }
        return "Invalid bet";
    }
}
