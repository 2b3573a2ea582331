/*
 * Stand-in for the club's server (the maker's, unreachable from here): the endpoints of the
 * prediction game the app's com.quadeto.bernardo.fantasygame classes call. Bets are kept in memory;
 * matches, their odds and their results come from the schedule content files
 * (stubs/content/schedule1/schedule_<TourUID>.xml, the format models.parsers.ParseLiveScores reads),
 * the odds boost from the main data file (game_droid droid_odds_boost), nicknames from Accounts.
 * Replies are `OK|...` or `ERROR|<appTerms key of the reason>`:
 *   bet_user_list  user_r                   -> OK|<wallet>|<number of bets>|then per bet: match id|
 *                                              home id|away id|home name|away name|home score|
 *                                              away score|kick-off (yyyy-MM-dd HH:mm:ss)|pick|odd|
 *                                              stake|result|history; bets in play first (by
 *                                              kick-off), then those with a result (latest first)
 *   bet_place      user_r, match_id, bet_value (1 home, 2 away, 3 draw), bet_odd, bet_amount
 *                                           -> OK|<wallet>|<number of bets>; refused: betAlreadyExists
 *                                              (a bet on that match already), liveMatchBet (match
 *                                              live), noOddToBet (no odd for that pick),
 *                                              betUnregular (unknown or finished match, bad pick,
 *                                              odd or stake, stake above the wallet)
 *   bet_nickname   user_r, nickname         -> OK|<nickname>; refused: nickNameEmpty,
 *                                              nickName10Chars (more than 10), nickNameCharacters
 *                                              (other than letters and digits), nickNameGuest
 *   bet_ranking    user_r                   -> OK|<own rank, "0" without bets>|then per predictor:
 *                                              rank|nickname|score|app id
 * Every call also takes app_id ("29"); an unknown user_r is refused with nickNameGuest.
 * Money: the wallet starts at START_WALLET; a bet takes its stake from it; a won bet pays odd times
 * stake plus the odds boost percent of that (as the app's picks list shows it), a push (finished
 * match without a score) gives the stake back, a lost bet pays nothing. Result: "0" pending,
 * "1" won, "2" lost, "3" push; history 1 once there is a result. The ranking lists the users with
 * bets by score: the wallet with the stakes still in play counted back (ties by nickname).
 */
package stubserver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class PredictionGame {

    /** What a user's wallet holds before the first bet. */
    static final double START_WALLET = 1000;

    static class Bet {
        String appId;
        String matchId;
        String homeId;
        String awayId;
        String homeName;
        String awayName;
        String kickoff;
        String pick;
        String odd;
        double stake;
        String homeScore = "-";
        String awayScore = "-";
        String result = "0";
        /** What the bet paid back once it has a result. */
        double paid;
    }

    /** Bets by userR, in the order placed. */
    static final Map<String, List<Bet>> BETS = new LinkedHashMap<>();

    private static final Pattern ODDS_BOOST = Pattern.compile("droid_odds_boost=\"(\\d+)\"");

    public static void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("bet_user_list", PredictionGame::userBets);
        endpoints.put("bet_place", PredictionGame::place);
        endpoints.put("bet_nickname", PredictionGame::nickname);
        endpoints.put("bet_ranking", PredictionGame::ranking);
    }

    static synchronized String userBets(Map<String, String> params) throws Exception {
        String userR = value(params, "user_r");
        if (Accounts.nickname(userR) == null) {
            return "ERROR|nickNameGuest";
        }
        settle();
        List<Bet> bets = new ArrayList<>(bets(userR));
        Collections.sort(bets, new Comparator<Bet>() {
            @Override
            public int compare(Bet a, Bet b) {
                boolean aOpen = a.result.equals("0");
                boolean bOpen = b.result.equals("0");
                if (aOpen != bOpen) {
                    return aOpen ? -1 : 1;
                }
                return aOpen ? a.kickoff.compareTo(b.kickoff) : b.kickoff.compareTo(a.kickoff);
            }
        });
        StringBuilder reply = new StringBuilder("OK|" + money(wallet(userR)) + "|" + bets.size());
        for (Bet bet : bets) {
            for (String field : new String[]{bet.matchId, bet.homeId, bet.awayId, bet.homeName, bet.awayName,
                    bet.homeScore, bet.awayScore, bet.kickoff, bet.pick, bet.odd, money(bet.stake), bet.result,
                    bet.result.equals("0") ? "0" : "1"}) {
                reply.append('|').append(field.replace('|', '/'));
            }
        }
        return reply.toString();
    }

    static synchronized String place(Map<String, String> params) throws Exception {
        String userR = value(params, "user_r");
        if (Accounts.nickname(userR) == null) {
            return "ERROR|nickNameGuest";
        }
        String matchId = value(params, "match_id");
        for (Bet bet : bets(userR)) {
            if (bet.matchId.equals(matchId)) {
                return "ERROR|betAlreadyExists";
            }
        }
        Map<String, String> match = schedule().get(matchId);
        String pick = value(params, "bet_value");
        if (match == null || !(pick.equals("1") || pick.equals("2") || pick.equals("3"))) {
            return "ERROR|betUnregular";
        }
        if (match.get("flag").equals("1")) {
            return "ERROR|liveMatchBet";
        }
        if (!match.get("flag").equals("2")) {
            return "ERROR|betUnregular";
        }
        String scheduleOdd = match.get(pick.equals("1") ? "odd_1" : pick.equals("2") ? "odd_2" : "odd_x");
        if (scheduleOdd == null || scheduleOdd.isEmpty() || scheduleOdd.equals("-")) {
            return "ERROR|noOddToBet";
        }
        double odd;
        double stake;
        try {
            odd = Double.parseDouble(value(params, "bet_odd"));
            stake = Double.parseDouble(value(params, "bet_amount"));
        } catch (NumberFormatException e) {
            return "ERROR|betUnregular";
        }
        settle();
        stake = Math.round(stake * 100) / 100.0;
        if (odd <= 0 || stake <= 0 || stake > wallet(userR)) {
            return "ERROR|betUnregular";
        }
        Bet bet = new Bet();
        bet.appId = value(params, "app_id");
        bet.matchId = matchId;
        bet.homeId = match.get("home_id");
        bet.awayId = match.get("away_id");
        bet.homeName = match.get("home_name");
        bet.awayName = match.get("away_name");
        bet.kickoff = match.get("kickoff");
        bet.pick = pick;
        bet.odd = value(params, "bet_odd");
        bet.stake = stake;
        bets(userR).add(bet);
        return "OK|" + money(wallet(userR)) + "|" + bets(userR).size();
    }

    static synchronized String nickname(Map<String, String> params) {
        String userR = value(params, "user_r");
        String nickname = value(params, "nickname");
        if (Accounts.nickname(userR) == null) {
            return "ERROR|nickNameGuest";
        }
        if (nickname.isEmpty()) {
            return "ERROR|nickNameEmpty";
        }
        if (nickname.length() > 10) {
            return "ERROR|nickName10Chars";
        }
        if (!nickname.matches("[\\p{L}\\p{Nd}]+")) {
            return "ERROR|nickNameCharacters";
        }
        Accounts.setNickname(userR, nickname);
        return "OK|" + nickname;
    }

    static synchronized String ranking(Map<String, String> params) throws Exception {
        String userR = value(params, "user_r");
        if (Accounts.nickname(userR) == null) {
            return "ERROR|nickNameGuest";
        }
        settle();
        final Map<String, Double> scores = new HashMap<>();
        final Map<String, String> nicknames = new HashMap<>();
        List<String> ranked = new ArrayList<>();
        for (Map.Entry<String, List<Bet>> entry : BETS.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                ranked.add(entry.getKey());
                scores.put(entry.getKey(), score(entry.getKey()));
                String nickname = Accounts.nickname(entry.getKey());
                nicknames.put(entry.getKey(), nickname == null ? "" : nickname);
            }
        }
        Collections.sort(ranked, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byScore = Double.compare(scores.get(b), scores.get(a));
                return byScore != 0 ? byScore : nicknames.get(a).compareToIgnoreCase(nicknames.get(b));
            }
        });
        StringBuilder rows = new StringBuilder();
        String ownRank = "0";
        for (int i = 0; i < ranked.size(); i++) {
            String user = ranked.get(i);
            if (user.equals(userR)) {
                ownRank = String.valueOf(i + 1);
            }
            rows.append('|').append(i + 1).append('|').append(nicknames.get(user).replace('|', '/'))
                    .append('|').append(money(scores.get(user))).append('|').append(bets(user).get(0).appId);
        }
        return "OK|" + ownRank + rows;
    }

    private static List<Bet> bets(String userR) {
        List<Bet> bets = BETS.get(userR);
        if (bets == null) {
            bets = new ArrayList<>();
            BETS.put(userR, bets);
        }
        return bets;
    }

    /** The start amount, less every stake, plus what the bets with a result paid back. */
    private static double wallet(String userR) {
        double wallet = START_WALLET;
        for (Bet bet : bets(userR)) {
            wallet += bet.paid - bet.stake;
        }
        return wallet;
    }

    /** The wallet as if the stakes still in play were not taken yet. */
    private static double score(String userR) {
        double score = START_WALLET;
        for (Bet bet : bets(userR)) {
            if (!bet.result.equals("0")) {
                score += bet.paid - bet.stake;
            }
        }
        return score;
    }

    /** Gives a result to the bets on matches the schedule shows finished. */
    private static void settle() throws Exception {
        Map<String, Map<String, String>> schedule = null;
        for (List<Bet> bets : BETS.values()) {
            for (Bet bet : bets) {
                if (!bet.result.equals("0")) {
                    continue;
                }
                if (schedule == null) {
                    schedule = schedule();
                }
                Map<String, String> match = schedule.get(bet.matchId);
                if (match == null || !match.get("flag").equals("0")) {
                    continue;
                }
                int home;
                int away;
                try {
                    home = Integer.parseInt(match.get("home_score"));
                    away = Integer.parseInt(match.get("away_score"));
                } catch (NumberFormatException e) {
                    bet.result = "3";
                    bet.paid = bet.stake;
                    continue;
                }
                bet.homeScore = String.valueOf(home);
                bet.awayScore = String.valueOf(away);
                String outcome = home > away ? "1" : home < away ? "2" : "3";
                if (outcome.equals(bet.pick)) {
                    bet.result = "1";
                    double total = Double.parseDouble(bet.odd) * bet.stake;
                    bet.paid = Math.round((total + oddsBoost() / 100.0 * total) * 100) / 100.0;
                } else {
                    bet.result = "2";
                }
            }
        }
    }

    /** The matches of every schedule file by match id, each as its attributes. */
    private static Map<String, Map<String, String>> schedule() throws Exception {
        Map<String, Map<String, String>> matches = new HashMap<>();
        File[] files = new File(StubServer.content, "schedule1").listFiles();
        if (files == null) {
            return matches;
        }
        for (File file : files) {
            if (!file.getName().endsWith(".xml")) {
                continue;
            }
            String text = StubServer.withDates(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagName("match");
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element) elements.item(i);
                Map<String, String> match = new HashMap<>();
                for (String name : new String[]{"match_id", "home_id", "away_id", "home_name", "away_name",
                        "home_score", "away_score", "odd_1", "odd_x", "odd_2", "kickoff", "flag"}) {
                    match.put(name, element.getAttribute(name));
                }
                matches.put(match.get("match_id"), match);
            }
        }
        return matches;
    }

    /** The odds boost percent of the main data file (droid_odds_boost), 0 when it has none. */
    private static int oddsBoost() throws Exception {
        File file = new File(StubServer.content, "main_data_new29.xml");
        if (!file.isFile()) {
            return 0;
        }
        Matcher m = ODDS_BOOST.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }
}
