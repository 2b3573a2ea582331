package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.commericalmeritum.pojo.Banner;
import com.dinamicmeritummenu.pojo.MenuCell;
import com.dinamicmeritummenu.pojo.MenuRow;
import com.dinamicmeritummenu.pojo.SubMenuCell;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.pojo.Managers;
import com.quadeto.bernardo.models.pojo.Player;
import com.quadeto.bernardo.models.pojo.Standing;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.network.download.LiveScoresDownload;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The data layer as the splash joins it: DownloadDataAsync downloads the terms, the main data and the home
 * match's schedule from the stub server and parses them into MyApplication, where the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {


    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        StubServer.content = AppRun.CONTENT;
    }

    @Test
    public void theSplashDownloadFillsWhatTheScreensRead() {
        startApp();

        assertEquals("Série C", ((AllLinks) get("allLinks")).getHomeTournamentName());
        assertEquals("Notícias", ((LinkedHashMap<String, AppTerm>) get("appTerms")).get("menuNews").getTerm());
        assertEquals("#1B1B1B", ((WraperParser) get("wParser")).getHeader().getMenuBgColor());
        assertEquals("1 | 10 20 | 50 740 | 10000(190 191 200 140 460 170 251 160) | 620 | 61 71 | 210 230 240 | 300 490 | 130",
                menu());
        List<Banner> banners = (List<Banner>) get("banner");
        assertEquals(8, banners.size());
        assertEquals("https://www.partner.example/img/home_header.png", banners.get(0).getBannerUrl());
        // 101-104 are the news of the last topNewsLimit (3) days, most read first; they leave the home list,
        // where the page-1 banner (position 2) goes in.
        assertEquals("[102, 101, 103, 104]", ids("topNewsList"));
        assertEquals(true, get("topNewsHeader"));
        assertEquals("[105, 106, banner3, 107]", ids("homeScreenArrayList"));
        assertEquals("[301, banner3, 302, 303, 304, 305]", ids("newsFeed"));
        assertEquals("[201, banner5, 202, 203]", ids("homeYoutubeFeed"));
        assertEquals("[Rafael Moura, Lucas Pires]", playerNames(((LinkedHashMap<String, ArrayList<Player>>)
                get("playerInfoHash")).get("0")));
        List<String> managers = new ArrayList<>();
        for (Managers manager : (List<Managers>) get("managementInfo")) {
            managers.add(manager.getManagerName());
        }
        assertEquals("[Marcelo Teixeira, Renato Figueira, Paulo Cezar]", managers.toString());
        assertEquals("{Nacional=[Série C, Copa Regional], Estadual=[Campeonato Estadual]}", names("liveScoresTest"));
        Standing first = ((LinkedHashMap<String, ArrayList<Tournament>>) get("standingLeagueTest")).get("Nacional")
                .get(0).getStandings().get(0);
        assertEquals("EC Bernardo 20", first.getTeamName() + " " + first.getTotalPoints());
        Games homeMatch = (Games) get("homeMatchOdds");
        assertEquals("700205 BER-RCE 1.75/3.40/4.50 next", homeMatch.getMatchID() + " " + homeMatch.getHomeShortName()
                + "-" + homeMatch.getAwayShortName() + " " + homeMatch.getHomeOdd() + "/" + homeMatch.getxOdd() + "/"
                + homeMatch.getAwayOdd() + " " + (homeMatch.getFlag() == 2 ? "next" : String.valueOf(homeMatch.getFlag())));
    }

    @Test
    public void menuCellsWhoseTargetIsMissingAreDropped() throws Exception {
        // No facebook link (210), the bet game off (620), an empty news feed (10), an index this app doesn't know (62).
        AppRun.serveMainData("<facebookURL>[^<]*<", "<facebookURL><",
                "droid_betgame_enabled=\"1\"", "droid_betgame_enabled=\"0\"",
                "(?s)<homeNewsFeed>.*</homeNewsFeed>", "<homeNewsFeed></homeNewsFeed>",
                "<index>61</index>", "<index>62</index>");
        startApp();

        assertEquals("1 | 20 | 50 740 | 10000(190 191 200 140 460 170 251 160) |  | 71 | 230 240 | 300 490 | 130", menu());
    }

    @Test
    public void homeNewsNeedFourStampedPicturesAndOlderTopNewsAreTheMostRead() throws Exception {
        // 106 loses a picture, 107 a picture's picChangeTime; no news is recent enough (topNewsLimit -1 days),
        // so the top news come from the last ten days, most read first, at most four, with no header.
        AppRun.serveMainData("<prevPicture picWidth=\"160\" picHeight=\"90\" picURL=\"https://www.club.example/img/news/106_160.jpg\" picChangeTime=\"1\"/>", "",
                "(picURL=\"https://www.club.example/img/news/107_160.jpg\") picChangeTime=\"1\"", "$1",
                "<topNewsLimit>3<", "<topNewsLimit>-1<");
        startApp();

        assertEquals("[105, 102, 101, 103]", ids("topNewsList"));
        assertEquals(false, get("topNewsHeader"));
        assertEquals("[104]", ids("homeScreenArrayList"));
    }

    @Test
    public void aNewsFeedBannerPastTheFeedsEndIsLeftOutAndTheRestIsRead() throws Exception {
        // Two more news-feed banners (page 10): position 2 goes in after the one banner before it;
        // position 6, after two banners, would go past the feed's end.
        String banner = "<commercial banner_id=\"%s\" app_page_index=\"10\" position=\"%s\" banner_type=\"1\""
                + " google_admob_status=\"0\" open_in_app=\"1\" target_url=\"https://www.club.example/loja\""
                + " banner_url=\"https://www.club.example/img/banners/news.png\" close_delay=\"0\" preroll_betwen_count=\"0\"/>";
        AppRun.serveMainData("</commercials>", String.format(banner, "10", "2") + String.format(banner, "11", "6") + "</commercials>");
        startApp();

        assertEquals("[301, banner3, 302, banner3, 303, 304, 305]", ids("newsFeed"));
        assertEquals("[Rafael Moura, Lucas Pires]", playerNames(((LinkedHashMap<String, ArrayList<Player>>)
                get("playerInfoHash")).get("0")));
    }

    @Test
    public void withoutItsHomeMatchTheHomeScreenGetsNoOdds() throws Exception {
        AppRun.serveMainData(">700205<", ">799999<");
        startApp();
        assertNull(get("homeMatchOdds"));

        // The schedule of the home match's tournament is not on the server.
        File content = AppRun.copyOfContent();
        new File(content, "schedule1/schedule_200.xml").delete();
        StubServer.content = content;
        startApp();
        assertNull(get("homeMatchOdds"));
        assertEquals("Série C", ((AllLinks) get("allLinks")).getHomeTournamentName());
    }

    @Test
    public void termsThatFailToParseLeaveNoDataUntilTheRetryLoadsThem() throws Exception {
        File content = AppRun.copyOfContent();
        String text = new String(Files.readAllBytes(new File(content, "terms29_PT.xml").toPath()), "UTF-8");
        Files.write(new File(content, "terms29_PT.xml").toPath(), text.substring(0, text.length() / 2).getBytes("UTF-8"));
        StubServer.content = content;
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.waitFor("the no-data dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        // Nothing of the cut-off terms is kept, and the main data after them is not parsed.
        assertNull(get("appTerms"));
        assertNull(get("allLinks"));

        StubServer.content = AppRun.CONTENT;
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "RETRY");
        waitForGuestScreen();
        assertEquals("Tentar de novo", ((LinkedHashMap<String, AppTerm>) get("appTerms")).get("retryTxt").getTerm());
    }

    @Test
    public void aLiveScheduleGetsItsAdRowBeforeTheNextMatch() throws Exception {
        // A picture banner for the match list of a league (page 5001).
        AppRun.serveMainData("</commercials>", "<commercial banner_id=\"9\" app_page_index=\"5001\" position=\"0\""
                + " banner_type=\"1\" google_admob_status=\"0\" open_in_app=\"1\" target_url=\"https://www.partner.example/\""
                + " banner_url=\"https://www.partner.example/img/league.png\" close_delay=\"0\" preroll_betwen_count=\"0\"/>"
                + "</commercials>");
        startApp();
        LiveScoresDownload.downloadData("https://www.scores-host.example/esports/content/schedule1/schedule_100.gz");

        List<String> games = new ArrayList<>();
        for (Games game : (List<Games>) get("historyGames")) {
            games.add(game.getFlag() == 3 ? "ad" : game.getMatchID() + "/" + game.getFlag());
        }
        assertEquals("[700101/0, 700102/0, 700103/1, ad, 700104/2]", games.toString());
    }

    /** Starts the app as a new user does; the splash's download opens the guest screen once the data is in. */
    private static void startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForGuestScreen();
    }

    private static void waitForGuestScreen() {
        AppRun.waitFor("the guest screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(GuestActivity.class.getName());
            }
        });
    }

    private static Object get(String key) {
        return MyApplication.getInstance().get(key);
    }

    /** The drawer menu: rows separated by "|", cells by index, a cell's sub cells in brackets. */
    private static String menu() {
        StringBuilder menu = new StringBuilder();
        for (MenuRow row : ((WraperParser) get("wParser")).getMenuRowmap().values()) {
            List<String> cells = new ArrayList<>();
            for (MenuCell cell : row.getMenuCells()) {
                List<String> subs = new ArrayList<>();
                for (SubMenuCell sub : cell.getSubMenuCells()) {
                    subs.add(sub.getSubMenuIndex());
                }
                cells.add(cell.getIndex() + (subs.isEmpty() ? "" : "(" + String.join(" ", subs) + ")"));
            }
            menu.append(menu.length() == 0 ? "" : " | ").append(String.join(" ", cells));
        }
        return menu.toString();
    }

    /** The news ids of a list; a banner row shows as "banner" and its recycler type. */
    private static String ids(String key) {
        List<String> ids = new ArrayList<>();
        for (HomeScreenNews news : (List<HomeScreenNews>) get(key)) {
            ids.add(news.getNewsID() != null ? news.getNewsID() : "banner" + news.getRecyclerType());
        }
        return ids.toString();
    }

    private static String playerNames(List<Player> players) {
        List<String> names = new ArrayList<>();
        for (Player player : players) {
            names.add(player.getPlayerName());
        }
        return names.toString();
    }

    /** The tournament names of each category of a tournament map. */
    private static String names(String key) {
        Map<String, List<String>> names = new LinkedHashMap<>();
        for (Map.Entry<String, ArrayList<Tournament>> category : ((LinkedHashMap<String, ArrayList<Tournament>>) get(key)).entrySet()) {
            names.put(category.getKey(), new ArrayList<String>());
            for (Tournament tournament : category.getValue()) {
                names.get(category.getKey()).add(tournament.getTournamentName());
            }
        }
        return names.toString();
    }
}
