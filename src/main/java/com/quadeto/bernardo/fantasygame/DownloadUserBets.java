package com.quadeto.bernardo.fantasygame;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.BetUsers;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.adapters.predictions.PicksAdapter;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.PicksFragment;
import com.quadeto.bernardo.util.StringUtils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Downloads the logged-in user's bets and the predictors' ranking from the game server and puts
 * them where the screens read them: "userBets" (ArrayList of UserBet, bets in play first),
 * "betMatchIds" (the ids of the matches bet on, match id to bet value), the wallet and the number of
 * bets (app Settings), "betuserslist" (ArrayList of BetUsers) and "registerBetuser" (the user's own
 * BetUsers). Then it refreshes the odds of the home screen, the picks list and the match list when
 * they show, and, when bets that were in play have got their result since the last download, shows
 * them in betResultDialog.
 *
 * Replies: bet_user_list.php gives OK|wallet|number of bets|then 13 fields per bet (see
 * BET_FIELDS); bet_ranking.php gives OK|own rank|then rank|nickname|score|app id per predictor.
 */
public class DownloadUserBets extends AsyncTask<Void, Void, Boolean> {

    static final String SERVICE = "https://www.api.example/esports/service/";
    static final String APP_ID = "29";
    /**
     * matchId, homeTeamId, awayTeamId, homeTeamName, awayTeamName, homeScore, awayScore, matchTime
     * (yyyy-MM-dd HH:mm:ss), betValue, betOdd, betAmount, betResult, isHistory.
     */
    private static final int BET_FIELDS = 13;
    private static final int RANK_FIELDS = 4;

    private final MainActivity mainActivity;
    private final String userR;
    /**
     * The results that came in since the last download; null while none has been shown.
     */
    public BetResultDialog betResultDialog;

    private ArrayList<UserBet> userBets = new ArrayList<>();
    private float wallet;
    private String numberOfBets;
    private ArrayList<BetUsers> betUsers = new ArrayList<>();
    private BetUsers registerBetuser;

    public DownloadUserBets(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.userR = Settings.getUserR(mainActivity);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_id", APP_ID));
        params.add(new BasicNameValuePair("user_r", userR));

        String[] bets = StringUtils.explode(post("bet_user_list", params));
        if (bets == null || !bets[0].equals("OK")) {
            return false;
        }
        String[] ranking = StringUtils.explode(post("bet_ranking", params));
        if (ranking == null || !ranking[0].equals("OK")) {
            return false;
        }
        try {
            wallet = Float.parseFloat(bets[1]);
            numberOfBets = bets[2];
            SimpleDateFormat matchTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 3; i + BET_FIELDS <= bets.length; i += BET_FIELDS) {
                UserBet bet = new UserBet();
                bet.setMatchId(bets[i]);
                bet.setHomeTeamId(bets[i + 1]);
                bet.setAwayTeamId(bets[i + 2]);
                bet.setHomeTeamName(bets[i + 3]);
                bet.setAwayTeamName(bets[i + 4]);
                bet.setHomeScore(bets[i + 5]);
                bet.setAwayScore(bets[i + 6]);
                bet.setMatchTime(matchTime.parse(bets[i + 7]));
                bet.setBetValue(bets[i + 8]);
                bet.setBetOdd(bets[i + 9]);
                bet.setBetAmount(bets[i + 10]);
                bet.setBetResult(bets[i + 11]);
                bet.setIsHistory(Integer.parseInt(bets[i + 12]));
                userBets.add(bet);
            }
        } catch (NumberFormatException | ParseException e) {
            e.printStackTrace();
            return false;
        }

        registerBetuser = new BetUsers();
        registerBetuser.setUserRank(ranking[1]);
        for (int i = 2; i + RANK_FIELDS <= ranking.length; i += RANK_FIELDS) {
            betUsers.add(betUser(ranking[i], ranking[i + 1], ranking[i + 2], ranking[i + 3]));
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        super.onPostExecute(downloaded);
        if (!downloaded) {
            Object fragment = MyApplication.getInstance().get("fragment");
            if (fragment instanceof PicksFragment && ((PicksFragment) fragment).isVisible()) {
                ((PicksFragment) fragment).noInternetConnection();
            }
            return;
        }
        ArrayList<UserBet> previous = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");

        MyApplication.getInstance().set("userBets", userBets);
        // MyApplication.onCreate stores one map under "betMatchIds" for the whole run; it is filled
        // again rather than replaced.
        LinkedHashMap<String, String> betMatchIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
        if (betMatchIds == null) {
            betMatchIds = new LinkedHashMap<>();
            MyApplication.getInstance().set("betMatchIds", betMatchIds);
        }
        betMatchIds.clear();
        for (UserBet bet : userBets) {
            betMatchIds.put(bet.getMatchId(), bet.getBetValue());
        }
        com.quadeto.bernardo.settings.Settings.setWallet(mainActivity, wallet);
        com.quadeto.bernardo.settings.Settings.setNUmberUserBets(mainActivity, numberOfBets);
        MyApplication.getInstance().set("betuserslist", betUsers);
        MyApplication.getInstance().set("registerBetuser", registerBetuser);

        refreshScreens();

        // Bets that were in play at the last download and have a result now.
        ArrayList<UserBet> settled = new ArrayList<>();
        if (previous != null) {
            for (UserBet bet : userBets) {
                if (bet.getIsHistory() == 1) {
                    for (UserBet before : previous) {
                        if (before.getMatchId().equals(bet.getMatchId()) && before.getIsHistory() == 0) {
                            settled.add(bet);
                        }
                    }
                }
            }
        }
        if (!settled.isEmpty() && !mainActivity.isFinishing()) {
            betResultDialog = new BetResultDialog(mainActivity, settled);
            betResultDialog.showDialog();
        }
    }

    /**
     * Redraws what shows the bets: the home match's odds, the picks list (with its in-play sum)
     * and the league's match list.
     */
    static void refreshScreens() {
        Object fragment = MyApplication.getInstance().get("fragment");
        Object adapter = MyApplication.getInstance().get("adapter");
        if (fragment instanceof NewsHomeFragment && ((NewsHomeFragment) fragment).isAdded()) {
            ((NewsHomeFragment) fragment).setupOdds();
        }
        if (fragment instanceof PicksFragment && adapter instanceof PicksAdapter) {
            float inPlay = 0;
            ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
            if (userBets != null) {
                for (UserBet bet : userBets) {
                    if (bet.getIsHistory() == 0) {
                        inPlay += Float.valueOf(bet.getBetAmount());
                    }
                }
            }
            ((PicksAdapter) adapter).changeInPlayGames(inPlay);
            ((PicksAdapter) adapter).refresh();
        }
        Object matches = MyApplication.getInstance().get("liveScoresDetailsAdapter");
        if (matches instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) matches).notifyDataSetChanged();
        }
    }

    /**
     * POSTs the form to the game service (SERVICE + name + ".php") like AsyncUploadFacebookInfo
     * does; the trimmed reply, or "" when the request failed.
     */
    static String post(String name, List<NameValuePair> params) {
        StringBuilder reply = new StringBuilder();
        try {
            URL url = new URL(SERVICE + name + ".php");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(11000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("http.agent", "Unknown");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream output = connection.getOutputStream();
            entity.writeTo(output);
            output.flush();

            InputStream input = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            int c;
            while ((c = reader.read()) != -1) {
                reply.append((char) c);
            }
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return reply.toString().trim();
    }

    private static BetUsers betUser(String rank, String nick, String score, String appId) {
        BetUsers betUser = new BetUsers();
        betUser.setUserRank(rank);
        betUser.setUserNick(nick);
        betUser.setScore(score);
        betUser.setAppId(appId);
        return betUser;
    }

    /**
     * Lists bets that got their result: the match and its score, won (with the amount paid: odd
     * times stake plus the odds boost, as the picks list counts it), lost or push. betClose closes it.
     */
    public static class BetResultDialog extends GameDialog {

        private final ArrayList<UserBet> bets;

        BetResultDialog(Context context, ArrayList<UserBet> bets) {
            super(context);
            this.bets = bets;
        }

        void showDialog() {
            AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            String dollar = allLinks != null && allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "";

            LinearLayout root = column();
            root.addView(title(term("betHistory", "History")));

            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (UserBet bet : bets) {
                TextView match = text(bet.getHomeTeamName() + " " + bet.getHomeScore() + " : " + bet.getAwayScore()
                        + " " + bet.getAwayTeamName(), 15, "BariolBold");
                match.setPadding(0, dp(12), 0, 0);
                list.addView(match);
                String result;
                if (bet.getBetResult().equals("1")) {
                    float paid = Float.parseFloat(bet.getBetOdd()) * Float.parseFloat(bet.getBetAmount());
                    if (allLinks != null) {
                        paid += (Float.valueOf(allLinks.getOddBoost()) / 100f) * paid;
                    }
                    result = term("betWin", "WIN") + " " + dollar + String.format("%.02f", paid);
                } else if (bet.getBetResult().equals("2")) {
                    result = term("betLost", "LOST");
                } else {
                    result = term("betPush", "PUSH");
                }
                list.addView(text(result, 15, "BariolDefault"));
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            root.addView(scroll);

            TextView close = closeButton();
            close.setPadding(0, dp(16), 0, dp(8));
            root.addView(close);
            show(root, close);
        }
    }
}
