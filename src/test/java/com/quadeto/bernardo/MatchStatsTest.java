/*
 * Covers the match stats screens, opened either from a row of a league's match list or from the
 * home match widget. Each loads its page in a web view whose tabs change a page number in the URL.
 * It also checks the bet flow, where a user without a nickname fills a nickname form first. Back
 * must return to where the stats were opened, and the after-method leaves a still-shown match list
 * so its reload timer stops.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.esports.service.settings.Utils;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.quadeto.bernardo.ui.fragments.sports_radar.HomeScreenSR;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MatchStatsTest {

    private MainActivity main;

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void leave() {
        // Back from the match list stops its reload timer, which would otherwise run on (Back would
        // only close a drawer still open).
        if (main != null && shown(main) instanceof LiveScoresDetailsFragment) {
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aMatchRowOpensItsStatsWhoseTabsLoadTheirPagesAndWhoseBetCarriesTheLeagueThenBackReturnsToIt() {
        main = AppRun.mainScreen("stats1@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        AppRun.row((RecyclerView) shown(main).getView().findViewById(R.id.liveScoresRecyclerView), 1).performClick();
        AppRun.waitFor("the match list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(main) instanceof LiveScoresDetailsFragment;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Row 4 is tapped rather than the live row 3 the list opens at, so the return at the end
        // shows it comes back to the tapped match.
        AppRun.row((RecyclerView) shown(main).getView().findViewById(R.id.livescoredetails), 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View stats = shown(main).getView();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof SportsRadarFragment);
        WebView page = stats.findViewById(R.id.wvWeb);
        // The stats page first loads tab 0.
        assertEquals(statsUrl(0), shadowOf(page).getLastLoadedUrl());
        int[] tabs = {R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary, R.id.main_home};
        // The page number each tab puts in the URL, by position: head to head 6, statistics 4,
        // news 1, commentary 5, home 0; home comes last so a return to 0 is checked too.
        int[] pages = {6, 4, 1, 5, 0};
        for (int i = 0; i < tabs.length; i++) {
            stats.findViewById(tabs[i]).performClick();
            assertEquals(statsUrl(pages[i]), shadowOf(page).getLastLoadedUrl());
        }

        List<String> texts = AppRun.texts(stats);
        // The bet choices: home, draw and away, with short team codes.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Escolha o resultado do jogo", "BER", "EMPATE", "RCE")));
        // A user without a nickname gives one first; then the bet dialog shows the league.
        stats.findViewById(R.id.home_odd_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog nickname = ShadowDialog.getLatestDialog();
        View form = nickname.getWindow().getDecorView();
        ((CheckBox) find(form, CheckBox.class)).setChecked(true);
        ((EditText) find(form, EditText.class)).setText("Stats1");
        AppRun.tap(form, "Confirmar");
        // The bet dialog counts as shown once the latest dialog is no longer the nickname form.
        AppRun.waitFor("the bet dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != nickname;
            }
        });
        List<String> bet = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The bet dialog names the league whose match list the stats were opened from.
        assertTrue(bet.toString(), bet.contains("Série C"));

        // Back returns to the match list at the tapped match (not at the live one).
        ShadowDialog.getLatestDialog().dismiss();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView matches = shown(main).getView().findViewById(R.id.livescoredetails);
        // Back lands at row 4, the tapped match, and not at row 3 where the list opens on its own.
        assertEquals(4, ((LinearLayoutManager) matches.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theHomeMatchWidgetOpensTheMatchStatsOverHome() {
        main = AppRun.mainScreen("stats2@example.com", "Ana");
        WebView widget = shown(main).getView().findViewById(R.id.wvWeb);
        // The widget loads page wn=2 of the home match from another host than the one statsUrl
        // builds for the stats pages.
        assertEquals("https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=700205"
                + Utils.dayLightSavingTime() + "&apid=29&lang=PT", shadowOf(widget).getLastLoadedUrl());

        // A drag scrolls the widget and opens nothing; a tap opens the stats.
        long now = SystemClock.uptimeMillis();
        // The 60 px vertical move between down and up makes this a drag.
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, 80, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 80, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof NewsHomeFragment);
        // Down and up at one point, 50 ms apart, make a tap.
        widget.dispatchTouchEvent(MotionEvent.obtain(now + 200, now + 200, MotionEvent.ACTION_DOWN, 20, 20, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now + 200, now + 250, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof HomeScreenSR);
        View stats = shown(main).getView();
        WebView page = stats.findViewById(R.id.wvWeb);
        assertEquals(statsUrl(0), shadowOf(page).getLastLoadedUrl());
        stats.findViewById(R.id.statistics).performClick();
        assertEquals(statsUrl(4), shadowOf(page).getLastLoadedUrl());

        // Back from stats opened over home returns to the home fragment.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof NewsHomeFragment);
    }

    /** The stats page of the home match 700205 on the tab wn. */
    private static String statsUrl(int wn) {
        return "https://stats.service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=" + wn
                + "&match=700205" + Utils.dayLightSavingTime() + "&apid=29&lang=PT";
    }

    /**
     * Depth-first: the view itself if it is of the type, else the first match among its children
     * in order, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }
}
