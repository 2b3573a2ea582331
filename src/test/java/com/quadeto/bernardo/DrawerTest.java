/*
 * Checks the main screen's navigation drawer. A menu entry either swaps the fragment in the main
 * container or starts a view intent for a custom tab. Back first closes an open drawer and only
 * then pops the fragment back stack. Each test opens the main screen under its own account,
 * against the stub server started once for the class.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.NewsFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    private static Fragment shown(MainActivity main) {
        // The fragment now in the main container, or null if there is none; every check on what
        // the screen shows goes through this.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    @Test
    public void anItemOpensItsScreenAndBackClosesTheDrawerThenWalksTheBackStack() {
        MainActivity main = AppRun.mainScreen("drawer1@example.com", "Ana");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        AppRun.tapMenu(main, "NOTÍCIAS");
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof NewsFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Opened without animation so the drawer is open at once, and the Back below meets an open
        // drawer.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, this first Back only closes it; the news fragment must still be
        // shown afterwards.
        main.onBackPressed();
        AppRun.settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(main) instanceof NewsFragment);

        // With the drawer closed, Back pops the back stack to the home news fragment.
        main.onBackPressed();
        AppRun.settle(main);
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof NewsHomeFragment);
    }

    private static String openedTab() {
        // Takes the next intent the application started off Robolectric's queue, so each call sees
        // a new one or null; it must be a view intent carrying the custom-tabs session extra.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        return tab.getDataString();
    }

    @Test
    public void webItemsOpenTheirPagesInACustomTabAndARepeatedTapOnlyClosesTheDrawer() {
        MainActivity main = AppRun.mainScreen("drawer2@example.com", "Ana");
        AppRun.tapMenu(main, "FACEBOOK");
        assertEquals("https://www.facebook.com/ecbernardo", openedTab());
        AppRun.tapMenu(main, "FACEBOOK");
        // Null means the repeated tap on the entry already chosen started nothing; it only closed
        // the drawer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        AppRun.tapMenu(main, "SÓCIO TORCEDOR");
        assertEquals("https://www.club.example/socio-torcedor", openedTab());
    }
}
