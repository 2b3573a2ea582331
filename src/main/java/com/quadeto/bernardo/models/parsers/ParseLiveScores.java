package com.quadeto.bernardo.models.parsers;

import com.commericalmeritum.pojo.Banner;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a tournament schedule (schedule1/schedule_TourUID), one element per match in kick-off
 * order:
 * {@code <match match_id="700101" home_id="501" away_id="502" home_name=".." away_name=".."
 * home_short=".." away_short=".." home_score="2" away_score="1" odd_1="1.80" odd_x="3.20"
 * odd_2="4.10" kickoff="2024-05-01 16:00:00" flag="0" state="matchFinished"/>}.
 * flag is 0 finished, 1 live, 2 upcoming; state is the appTerms key of the match state; a score
 * or odd that is absent or "-" means none. ParseScores stores the matches under "historyGames".
 */
public class ParseLiveScores {

    /**
     * Stores the schedule's matches under "historyGames". When the details screen has an ad (a
     * page "5001" picture banner, or AdMob on), an ad row (flag 3) goes before the first match
     * still to be played.
     */
    public void ParseScores(StringBuffer sb) throws Exception {
        ArrayList<Games> games = readGames(sb);

        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners != null && !banners.isEmpty()) {
            boolean adRow = banners.get(banners.size() - 1).getGoogleAdMobStatus().equals("1");
            for (Banner banner : banners) {
                if (banner.getBannerType().equals("1") && banner.getAppPageIndex().equals("5001")) {
                    adRow = true;
                }
            }
            if (adRow) {
                int position = games.size();
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i).getFlag() == 2) {
                        position = i;
                        break;
                    }
                }
                Games ad = new Games();
                ad.setFlag(3);
                games.add(position, ad);
            }
        }

        MyApplication.getInstance().set(SingletoneMapKeys.historyGames, games);
    }

    /**
     * The matches of a schedule file, in file order.
     */
    public static ArrayList<Games> readGames(StringBuffer sb) throws Exception {
        final ArrayList<Games> games = new ArrayList<>();
        final SimpleDateFormat kickOff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader(sb.toString())), new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                if (!localName.equals("match")) {
                    return;
                }
                Games game = new Games();
                game.setMatchID(Integer.parseInt(attributes.getValue("match_id")));
                game.setHomeID(attributes.getValue("home_id"));
                game.setAwayID(attributes.getValue("away_id"));
                game.setHomeName(attributes.getValue("home_name"));
                game.setAwayName(attributes.getValue("away_name"));
                game.setHomeShortName(attributes.getValue("home_short"));
                game.setAwayShortName(attributes.getValue("away_short"));
                game.setHomeScore(orNone(attributes.getValue("home_score")));
                game.setAwayScore(orNone(attributes.getValue("away_score")));
                game.setHomeOdd(orNone(attributes.getValue("odd_1")));
                game.setxOdd(orNone(attributes.getValue("odd_x")));
                game.setAwayOdd(orNone(attributes.getValue("odd_2")));
                try {
                    game.setDtime(kickOff.parse(attributes.getValue("kickoff")));
                } catch (ParseException e) {
                    throw new SAXException(e);
                }
                game.setFlag(Integer.parseInt(attributes.getValue("flag")));
                game.setMatchState(attributes.getValue("state"));
                games.add(game);
            }
        });
        return games;
    }

    private static String orNone(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }
}
