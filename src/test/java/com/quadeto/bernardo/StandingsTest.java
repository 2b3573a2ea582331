/*
 * Drives the standings flow end to end under Robolectric against the stub server: the menu, the
 * league list, a league table, and one team's overall, home and away pages. Each step taps a row
 * or a tab, idles the main looper so the work the tap posted can run, then reads the fragment in
 * R.id.fragment_main again, because a tap can put a different screen there. The second test edits
 * a copy of the served content and points StubServer.content at it, and the @After method points
 * it back at the shared content.
 */
package com.quadeto.bernardo;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.rankings.RankingsFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StandingsTest {


    @BeforeClass
    public static void server() {
        // Started once for the whole class; every test here reads screens built from what this
        // server serves.
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        // JUnit runs this even when a test fails, so content that a test swapped in is never left
        // in place for the next test.
        StubServer.content = AppRun.CONTENT;
    }

    @Test
    public void aLeagueTableOpensATeamWithItsOverallHomeAndAwayFigures() {
        MainActivity main = AppRun.mainScreen("standings1@example.com", "Ana");
        AppRun.tapMenu(main, "CLASSIFICAÇÃO");
        RecyclerView leagues = shown(main).getView().findViewById(R.id.liveScoresRecyclerView);
        assertEquals(asList("Nacional", "Série C", "Copa Regional", "Estadual", "Campeonato Estadual"),
                AppRun.rows(leagues));

        // Position 1 opens the second league, Série C, as the header check below confirms.
        AppRun.row(leagues, 1).performClick();
        // The click only posts its work, so idling the main looper lets the table screen be
        // committed and bound before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View table = shown(main).getView();
        assertEquals("Série C", ((TextView) table.findViewById(R.id.header_image)).getText().toString());
        List<String> teams = AppRun.rows((RecyclerView) table.findViewById(R.id.rankingsRecycler));
        // Each row is position, team, played, wins, draws, losses and points; for Real Cerrado, 5
        // wins and 3 draws give 5*3+3 = 18 points, and 5+3+1 = 9 games.
        assertEquals(asList("1 EC Bernardo 9 6 2 1 20", "2 Real Cerrado 9 5 3 1 18", "3 EC Planalto 9 5 1 3 16",
                "4 União Litoral 9 3 4 2 13", "5 Atlético Serrano 9 2 2 5 8", "6 Vila Nova do Sul 9 1 2 6 5"), teams);

        // Position 2 is the row that opens Real Cerrado, the team listed second, as the name check
        // below confirms.
        AppRun.row((RecyclerView) table.findViewById(R.id.rankingsRecycler), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View team = shown(main).getView();
        assertEquals("Classificação", ((TextView) team.findViewById(R.id.appHeader)).getText().toString());
        assertEquals("Real Cerrado", ((TextView) team.findViewById(R.id.tv_clubName)).getText().toString());
        // The totals match the table row: 18 points and 9 games, with goal difference SG = GP - GC
        // = 14 - 7 = 7.
        assertEquals(asList("Pos 2", "Total P 18", "Total J 9", "Total V 5", "Total E 3", "Total D 1", "Total GP 14",
                "Total GC 7", "Total SG 7"), page(main));

        TabHost tabs = team.findViewById(R.id.tabHost);
        assertEquals(asList("Geral", "Casa", "Fora"), AppRun.texts(tabs.getTabWidget()));
        // Tab 1 is Casa. The click reaches the real TabHost only because RealTabHost takes the
        // place of Robolectric's shadow.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Home and away add up to the totals: P 10+8 = 18, J 5+4 = 9, GP 7+7 = 14 and GC 3+4 = 7.
        assertEquals(asList("Casa P 10", "Casa J 5", "Casa V 3", "Casa E 1", "Casa D 0", "Casa GP 7", "Casa GC 3",
                "Casa SG 4"), page(main));
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Fora P 8", "Fora J 4", "Fora V 2", "Fora E 2", "Fora D 1", "Fora GP 7", "Fora GC 4",
                "Fora SG 3"), page(main));
    }

    @Test
    public void theTableIsSortedByPointsAndTiesByPosition() throws Exception {
        // The Copa Regional teams come in the reverse order of their positions; 506 and 501 tie on 3
        // points, 502 and 504 on 1.
        String data = new String(Files.readAllBytes(new File(AppRun.CONTENT, "main_data_new29.xml").toPath()), "UTF-8");
        // The search starts at the first Standing of the Copa Regional block, and end is that
        // block's closing tag, so only that block's lines are reversed.
        int start = data.indexOf("<Standing team_id=\"506\" position=\"1\" points_total=\"3\"");
        int end = data.indexOf("</Standings>", start);
        // The split relies on one Standing element per line in the fixture; trim drops the
        // indentation so the reversed lines join back cleanly.
        String[] lines = data.substring(start, end).trim().split("\n");
        StringBuilder reversed = new StringBuilder();
        for (int i = lines.length - 1; i >= 0; i--) {
            reversed.append(lines[i].trim()).append('\n');
        }
        // The edited file goes into a copy, so AppRun.CONTENT itself is never changed for the
        // other tests.
        File content = AppRun.copyOfContent();
        Files.write(new File(content, "main_data_new29.xml").toPath(),
                (data.substring(0, start) + reversed + data.substring(end)).getBytes("UTF-8"));
        StubServer.content = content;

        MainActivity main = AppRun.mainScreen("standings2@example.com", "Ana");
        AppRun.tapMenu(main, "CLASSIFICAÇÃO");
        AppRun.row((RecyclerView) shown(main).getView().findViewById(R.id.liveScoresRecyclerView), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof RankingsFragment);
        // With the input reversed, this order can only come from the app's sort: two teams on 3
        // points and two on 1, with each tie kept in position order.
        assertEquals(asList("1 EC Planalto 1 1 0 0 3", "2 EC Bernardo 1 1 0 0 3", "3 Atlético Serrano 2 0 1 1 1",
                "4 Vila Nova do Sul 2 0 1 1 1"),
                AppRun.rows((RecyclerView) shown(main).getView().findViewById(R.id.rankingsRecycler)));
    }

    /** The rows of the team screen's shown page. */
    private static List<String> page(MainActivity main) {
        // The team fragment is read anew on each call, since a tab click may change which page the
        // pager shows.
        Fragment team = shown(main);
        android.support.v4.view.ViewPager pager = team.getView().findViewById(R.id.viewPager);
        // The tag is built from the pager id and the current item, so it finds the page shown now
        // rather than a neighbour the pager keeps alive.
        Fragment page = team.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem());
        return AppRun.rows((RecyclerView) page.getView().findViewById(R.id.overallRecyclerView));
    }

    private static Fragment shown(MainActivity main) {
        // Whatever screen the last tap brought up sits in this container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }
}
