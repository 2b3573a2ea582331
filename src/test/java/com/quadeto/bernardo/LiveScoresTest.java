/*
 * Drives the results section: the league list, and a league's match list that opens scrolled to
 * the live match or the next one and reloads its scores on a timer. It also covers the shake of a
 * league row whose schedule cannot be loaded, the offline message, and a match opening its stats.
 * Tests change what the stub server serves by pointing its content folder at another folder. The
 * after-method points it back, restores the network state and leaves any shown match list so its
 * timer stops. Waiting is done by idling the main looper and polling a condition until a deadline.
 */
package com.quadeto.bernardo;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest {

    /**
     * The default content folder, read when the class loads before any test swaps it; restored
     * after each test and used as the source for edited copies.
     */
    private static final File CONTENT = StubServer.content;
    private MainActivity main;
    /**
     * The active network saved by the offline test so it can be put back; stays null when a test
     * never changes it.
     */
    private NetworkInfo online;

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void leave() {
        StubServer.content = CONTENT;
        if (online != null) {
            shadowOf(connectivity()).setActiveNetworkInfo(online);
        }
        // Back from the match list stops its reload timer, which would otherwise run on (Back would
        // only close a drawer still open).
        if (main != null && shown(main) instanceof LiveScoresDetailsFragment) {
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
            main.onBackPressed();
            // Idling runs the fragment transaction that Back started, so the list is really gone
            // before the next test.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLeagueOpensItsMatchesAtTheLiveOneAndTheScoresReloadOnTheTimer() throws Exception {
        main = AppRun.mainScreen("live1@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        View list = shown(main).getView();
        assertEquals("Resultados", ((TextView) list.findViewById(R.id.header_image)).getText().toString());
        RecyclerView leagues = list.findViewById(R.id.liveScoresRecyclerView);
        // The leagues in their served order; row 1 is the one every test here opens, whose
        // schedule serveSerieC edits.
        assertEquals(asList("Nacional", "Série C", "Copa Regional", "Estadual", "Campeonato Estadual"), AppRun.rows(leagues));

        AppRun.row(leagues, 1).performClick();
        RecyclerView matches = details().findViewById(R.id.livescoredetails);
        // The list opens at row 3, the match in its second half, not at the top.
        assertEquals(3, ((LinearLayoutManager) matches.getLayoutManager()).findFirstVisibleItemPosition());
        List<String> rows = AppRun.rows(matches);
        assertEquals(6, rows.size());
        // Each row's texts are joined. Row 0 is a finished 2 : 1, row 3 the live match with its
        // prediction prompt, and row 4 a coming match with its date and time.
        assertTrue(rows.get(0), rows.get(0).endsWith("2 : 1 EC Bernardo Atlético Serrano"));
        assertTrue(rows.get(3), rows.get(3).endsWith("1 : 0 2º tempo Real Cerrado EC Planalto Quem vai ganhar?"));
        assertTrue(rows.get(4), rows.get(4).startsWith("02 / 06 16:00 EC Bernardo Real Cerrado"));

        // Raises the live match's home score on the server; the open list must pick it up on its
        // timer with no user action.
        serveSerieC("home_score=\"1\" away_score=\"0\"", "home_score=\"2\" away_score=\"0\"");
        final RecyclerView shownMatches = matches;
        waitLong("the reload with the new score", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(AppRun.row(shownMatches, 3)).contains("2 : 0");
            }
        });
    }

    @Test
    public void withoutALiveMatchTheListOpensAtTheNextOne() throws Exception {
        main = AppRun.mainScreen("live4@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        // Turns the live match into a finished one, so no match is live; the list then opens at
        // row 4, the first coming match.
        serveSerieC("flag=\"1\" state=\"matchSecondHalf\"", "flag=\"0\" state=\"matchFinished\"");
        AppRun.row((RecyclerView) shown(main).getView().findViewById(R.id.liveScoresRecyclerView), 1).performClick();
        RecyclerView matches = details().findViewById(R.id.livescoredetails);
        assertEquals(4, ((LinearLayoutManager) matches.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void anUnreachableScheduleShakesTheRowAndStaysOnTheLeagues() throws Exception {
        main = AppRun.mainScreen("live2@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        RecyclerView leagues = shown(main).getView().findViewById(R.id.liveScoresRecyclerView);
        final View league = AppRun.row(leagues, 1);
        // An empty folder holds no schedule file for the server to serve, so loading the league's
        // schedule fails.
        StubServer.content = Files.createTempDirectory("noschedule").toFile();
        league.performClick();
        // The spinner shows at once on the tap, before the failed load ends.
        assertEquals(View.VISIBLE, league.findViewById(R.id.animation).getVisibility());
        AppRun.waitFor("the spinner to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return league.findViewById(R.id.animation).getVisibility() == View.INVISIBLE;
            }
        });
        // The row slides back from 50 dp, then shakes: its last move starts 10 dp off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Negative: the last move starts 10 dp to the left; the 0.01 tolerance absorbs float
        // rounding in the px-to-dp division.
        assertEquals(-10, startOffset(league.findViewById(R.id.row)), 0.01);
        // The failed load opened nothing; the league list is still shown.
        assertTrue(shown(main) instanceof LiveScoresFragment);

        // The row takes a finger's tap again, which opens the league once its schedule is back.
        StubServer.content = CONTENT;
        // Sent as a real down/up pair 50 ms apart at one point, not performClick, so the row's
        // touch handling after the shake is what gets tested.
        long now = SystemClock.uptimeMillis();
        league.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        league.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Passes only if the match list appears; details() fails on its timeout otherwise.
        details();
    }

    @Test
    public void aMatchOfATeamWithoutTermsOpensItsStats() throws Exception {
        AppRun.serveATeamWithoutTerms();
        main = AppRun.mainScreen("live5@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        AppRun.row((RecyclerView) shown(main).getView().findViewById(R.id.liveScoresRecyclerView), 1).performClick();
        // Tapping row 5 of the match list must still open the stats screen with this data.
        AppRun.row((RecyclerView) details().findViewById(R.id.livescoredetails), 5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof SportsRadarFragment);
    }

    @Test
    public void anInterstitialStillWaitingIsDroppedWithTheMatchList() throws Exception {
        // An interstitial of the match lists (page 5001), due a second (close_delay - 100) after a list opens.
        AppRun.serveMainData("</commercials>", "<commercial banner_id=\"9\" app_page_index=\"5001\" position=\"0\""
                + " banner_type=\"4\" google_admob_status=\"0\" open_in_app=\"1\" target_url=\"https://www.partner.example/\""
                + " banner_url=\"https://www.partner.example/img/full.png\" close_delay=\"101\" preroll_betwen_count=\"0\"/>"
                + "</commercials>");
        main = AppRun.mainScreen("live6@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        AppRun.row((RecyclerView) shown(main).getView().findViewById(R.id.liveScoresRecyclerView), 1).performClick();
        details();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // Leaves the list before the interstitial is due; idling for 2 s then runs past the time
        // it was due.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(main) instanceof LiveScoresFragment);
        // No fragment was ever added under the commercial tag: the pending interstitial went away
        // with the list.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("commercial"));
    }

    @Test
    public void offlineTheMatchListShowsTheServerMessage() {
        main = AppRun.mainScreen("live3@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        RecyclerView leagues = shown(main).getView().findViewById(R.id.liveScoresRecyclerView);
        AppRun.row(leagues, 1).performClick();
        // Saves the active network for the after-method, then goes offline after the tap but
        // before waiting for the list.
        online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        View details = details();
        assertTrue(AppRun.texts(details.findViewById(R.id.rlSplashScreenMessageNotification))
                .contains("Servidor indisponível. Tente mais tarde."));
        // The six matches are still listed beneath the message.
        assertEquals(6, ((RecyclerView) details.findViewById(R.id.livescoredetails)).getAdapter().getItemCount());
    }

    /** Where the view's last animation starts, in dp from its place. */
    private static float startOffset(View view) {
        Animation last = view.getAnimation();
        // Initialized with the view's size so size-relative values resolve, then sampled at the
        // animation's start time.
        last.initialize(view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
        Transformation start = new Transformation();
        last.getTransformation(last.getStartTime(), start);
        float[] matrix = new float[9];
        start.getMatrix().getValues(matrix);
        // The matrix's X translation is in pixels; dividing by density gives dp, e.g. -20 px at
        // density 2 is -10 dp.
        return matrix[Matrix.MTRANS_X] / view.getResources().getDisplayMetrics().density;
    }

    /** Serves the Série C schedule (TourUID 200) with the text changed. */
    private static void serveSerieC(String text, String changed) throws Exception {
        // The new folder holds only this one edited schedule, copied from the default content; the
        // server is pointed at it below.
        File content = Files.createTempDirectory("schedule").toFile();
        new File(content, "schedule1").mkdir();
        String schedule = new String(Files.readAllBytes(new File(CONTENT, "schedule1/schedule_200.xml").toPath()), "UTF-8");
        // Fails early if the text is absent, since replace would otherwise change nothing without
        // notice.
        assertTrue(schedule.contains(text));
        Files.write(new File(content, "schedule1/schedule_200.xml").toPath(), schedule.replace(text, changed).getBytes("UTF-8"));
        StubServer.content = content;
    }

    private View details() {
        AppRun.waitFor("the match list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(main) instanceof LiveScoresDetailsFragment;
            }
        });
        // Idles once the fragment is shown, so main-thread work it posted runs before its view is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(main).getView();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** AppRun.waitFor with room for one turn of the 20 s reload timer. */
    private static void waitLong(String what, Callable<Boolean> condition) throws Exception {
        // 30 s is enough for one turn of the 20 s reload timer plus loading time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Each turn runs posted main-thread work, then sleeps 50 ms so background loads get
            // real time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }
}
