/*
 * Checks what the main screen does when the app leaves for the background and comes back. Around
 * the controller's pause/stop and restart/resume, the shadowed ActivityManager reports the process
 * first as cached, then as foreground. Meanwhile the stub server is given edited main data, and
 * the tests wait for the new text in the fragment shown in fragment_main. Other tests count
 * LocalBroadcastManager receivers, count ad views after repeated pause and resume, and follow a
 * guest's return. Each test logs in with its own address, and contentBack restores the server's
 * content afterwards.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BackgroundTest {


    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        StubServer.content = AppRun.CONTENT;
    }

    private static ActivityController<MainActivity> loggedInMainScreen(String email) {
        // Registers and logs in, then launches the splash screen, and returns the main screen's
        // controller so that tests can drive its lifecycle.
        AppRun.logIn(email, "Ana");
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.nextMainScreen();
    }

    private static void appImportance(int importance) {
        Context app = RuntimeEnvironment.getApplication();
        // Replaces the shadow's process list with a single entry for this package and pid, so any
        // running-process lookup finds the app at the given importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static void toTheBackgroundAndBack(ActivityController<MainActivity> main) {
        // Importance is set before each lifecycle step, so the callbacks of pause and stop see a
        // cached app, and those of restart and resume see a foreground one.
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        main.pause().stop();
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        main.restart().resume();
    }

    private static void waitForText(final MainActivity main, final String text) {
        AppRun.waitFor("\"" + text + "\" on the screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looks the fragment up again on each poll because a menu tap replaces whatever
                // fragment fills fragment_main.
                View shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
                return AppRun.texts(shown).contains(text);
            }
        });
    }

    @Test
    public void backFromTheBackgroundTheDataDownloadsAgainAndTheHomeListRefreshes() throws Exception {
        ActivityController<MainActivity> main = loggedInMainScreen("background1@example.com");
        waitForText(main.get(), "Categorias de base: sub-20 estreia com vitória");

        // The lazy .*? keeps the match inside news 105's own entry. $1 keeps the captured prefix,
        // and [^<]* replaces only the title text up to the next tag.
        AppRun.serveMainData("(<newsID>105</newsID>.*?<newsTitle>)[^<]*", "$1Sub-20 vence de novo e lidera o grupo");
        toTheBackgroundAndBack(main);
        waitForText(main.get(), "Sub-20 vence de novo e lidera o grupo");
    }

    @Test
    public void backFromTheBackgroundTheVisibleNewsListRefreshes() throws Exception {
        ActivityController<MainActivity> main = loggedInMainScreen("background2@example.com");
        AppRun.tapMenu(main.get(), "NOTÍCIAS");

        AppRun.serveMainData("(<newsID>304</newsID>.*?<newsTitle>)[^<]*", "$1Novo uniforme apresentado");
        toTheBackgroundAndBack(main);
        waitForText(main.get(), "Novo uniforme apresentado");
    }

    @Test
    public void backFromTheBackgroundTheVisibleManagersListShowsTheNewNames() throws Exception {
        ActivityController<MainActivity> main = loggedInMainScreen("background3@example.com");
        AppRun.tapMenu(main.get(), "CLUBE");
        AppRun.tapMenu(main.get(), "Comissão técnica");

        AppRun.serveMainData("(<managerShortName>)M. Teixeira", "$1M. Teixeira Lima");
        toTheBackgroundAndBack(main);
        waitForText(main.get(), "M. Teixeira Lima");
        // The expected list is every visible text of the fragment: its heading, then alternating
        // role and name.
        assertEquals(Arrays.asList("Comissão técnica", "Técnico", "M. Teixeira Lima", "Auxiliar técnico", "R. Figueira",
                "Preparador físico", "Paulo Cezar"), AppRun.texts(
                main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView()));
    }

    /** How many receivers the app's LocalBroadcastManager holds for the action (its screens of earlier tests too). */
    @SuppressWarnings("unchecked")
    private static int receivers(String action) throws Exception {
        // The support LocalBroadcastManager keeps receivers per action in the private map
        // mActions. Its instance belongs to the application, so counts include screens left by
        // earlier tests.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> records = ((Map<String, List<?>>) actions.get(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).get(action);
        return records == null ? 0 : records.size();
    }

    @Test
    public void whileTheMainScreenIsAwayItsPushReceiverIsOff() throws Exception {
        ActivityController<MainActivity> main = loggedInMainScreen("background4@example.com");
        int registered = receivers("registrationComplete");
        main.pause();
        // A single pause removes exactly one receiver, this screen's own.
        assertEquals(registered - 1, receivers("registrationComplete"));
        main.resume();
        // A resume, then a further pause and resume, must come back to the starting count for both
        // actions, so a resume adds no second registration.
        main.pause().resume();
        assertEquals(registered, receivers("registrationComplete"));
        assertEquals(registered, receivers("pushNotification"));
    }

    @Test
    public void theStandingsKeepOneAdViewWhenTheyComeBack() throws Exception {
        // No header banner for the standings (page 740, position 0), and AdMob on (the last banner's status).
        AppRun.serveMainData("(banner_id=\"7\" app_page_index=\")740", "$1741",
                "google_admob_status=\"0\"( open_in_app=\"1\" target_url=\"https://www.club.example/socio-torcedor\")",
                "google_admob_status=\"1\"$1");
        ActivityController<MainActivity> main = loggedInMainScreen("background5@example.com");
        AppRun.tapMenu(main.get(), "CLASSIFICAÇÃO");
        // Two rounds of pause and resume; a single child in adspace afterwards shows that no
        // resume added another ad view.
        main.pause().resume();
        main.pause().resume();
        ViewGroup ad = main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView()
                .findViewById(R.id.adspace);
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void aGuestBackFromTheBackgroundIsTakenToTheGuestScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuestActivity guest = AppRun.nextActivity(GuestActivity.class);
        // The guest continues as a visitor, and the drawer's greeting confirms the main screen
        // belongs to a guest before the round trip.
        AppRun.tapItem(guest.getWindow().getDecorView(), "Continuar como visitante");
        ActivityController<MainActivity> main = AppRun.nextMainScreen();
        ((DrawerLayout) main.get().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppRun.settle(main.get());
        assertTrue(AppRun.texts(main.get().findViewById(R.id.nav_view)).contains("Olá, visitante"));

        toTheBackgroundAndBack(main);
        // Coming back from the background must start the guest screen; otherwise nextActivity
        // times out and the test fails.
        AppRun.nextActivity(GuestActivity.class);
    }
}
