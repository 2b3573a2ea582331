/*
 * Pins the app's helpers: splitting server replies on the bar, checking e-mail addresses, choosing
 * a news picture by screen width, converting server times and naming months. It also checks two
 * navigation rules of MainActivity. Each test starts from the stub server, which is started once
 * for the class.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quadeto.bernardo.models.pojo.NewsPicture;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;
import com.quadeto.bernardo.ui.fragments.contactUs.ContactUsFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.util.DateConverterUtil;
import com.quadeto.bernardo.util.ImagesUtil;
import com.quadeto.bernardo.util.StringUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * The rules of the app's own helpers (util) that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void serverRepliesSplitOnTheBarAndEmailsNeedNameDomainAndEnding() {
        // Every field between bars is kept in order.
        assertEquals(Arrays.asList("OK", "12", "Ana"), Arrays.asList(StringUtils.explode("OK|12|Ana")));
        // Registration and recovery read the second field of every reply that has a bar, even an empty one.
        assertEquals(Arrays.asList("OK", ""), Arrays.asList(StringUtils.explode("OK|")));
        // Without a bar the callers take the whole reply as the status.
        assertNull(StringUtils.explode("ERROR"));

        assertTrue(StringUtils.checkRegex("ana.silva+app@clube-bernardo.com.br"));
        // Each bad address lacks one part: the ending after the domain, a name without a space, a
        // name, a domain, or the @ sign. The empty string fails too.
        for (String wrong : new String[]{"ana@clube", "ana silva@clube.com", "@clube.com", "ana@.com", "ana.clube.com", ""}) {
            assertFalse(wrong, StringUtils.checkRegex(wrong));
        }
    }

    @Test
    public void theBestPictureIsTheNarrowestThatFillsTheScreenElseTheWidest() {
        List<NewsPicture> pictures = new ArrayList<>();
        // The widths are in no order, so the index that comes back shows which rule chose the
        // picture.
        for (int width : new int[]{320, 1280, 640, 160}) {
            NewsPicture picture = new NewsPicture();
            picture.setPicWidth(width);
            pictures.add(picture);
        }
        MyApplication.getInstance().set(SingletoneMapKeys.screenWidth, 600);
        // At a width of 600, the pictures that fill the screen are 640 and 1280; the narrowest of
        // these is 640, at index 2.
        assertEquals(2, ImagesUtil.bestImageIndex(pictures));
        MyApplication.getInstance().set(SingletoneMapKeys.screenWidth, 1440);
        // At 1440 no picture fills the screen, so the widest, 1280 at index 1, is chosen.
        assertEquals(1, ImagesUtil.bestImageIndex(pictures));
    }

    @Test
    public void matchTimesAreServerTimeShownInTheDevicesZoneAndMonthsAreNamed() {
        SimpleDateFormat brasilia = new SimpleDateFormat("dd/MM HH:mm");
        brasilia.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
        // 16:00 server time shows as 13:00 in São Paulo, three hours earlier.
        assertEquals("02/06 13:00", brasilia.format(DateConverterUtil.convertDateWithTimezoneToDate("2030-06-02 16:00:00")));
        // The same three-hour shift crosses midnight: 01:30 on the 2nd becomes 22:30 on the 1st.
        assertEquals("01/06 22:30", brasilia.format(DateConverterUtil.convertDateWithTimezoneToDate("2030-06-02 01:30:00")));

        assertEquals("Janeiro", DateConverterUtil.getNameOfMonthFromInteger(1));
        // For month 3 only the first three letters are compared.
        assertEquals("Mar", DateConverterUtil.getNameOfMonthFromInteger(3).substring(0, 3));
        assertEquals("Dezembro", DateConverterUtil.getNameOfMonthFromInteger(12));
    }

    @Test
    public void withoutTheDownloadedDataTheMainScreenGoesBackToTheSplash() {
        // Built directly, without the splash's download, MainActivity finishes at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity it hands over to is the splash, which downloads the data again.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDrawerScreenReplacesTheOneAboveHomeSoBackGoesHome() {
        // The home screen is the bottom of the stack; NOTÍCIAS and then CONTATO are opened from
        // the drawer above it.
        MainActivity main = AppRun.mainScreen("util-drawer@example.com", "Rui");
        AppRun.tapMenu(main, "NOTÍCIAS");
        AppRun.tapMenu(main, "CONTATO");
        // CONTATO took the place of NOTÍCIAS rather than stacking on top of it.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof ContactUsFragment);

        main.onBackPressed();
        // Settling lets the back-stack pop run before the container is read.
        AppRun.settle(main);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        // One back press lands on home, not on the news screen.
        assertTrue(String.valueOf(shown), shown instanceof NewsHomeFragment);
    }
}
