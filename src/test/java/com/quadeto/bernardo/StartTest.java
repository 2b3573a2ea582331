/*
 * Checks where the splash screen leads in five starting states: a new user, a logged-in user, no
 * network, no served data, and maintenance. Each test builds SplashActivity, then waits through
 * AppRun for the next activity or for a dialog, because the splash reaches them only after its
 * download. Tests that change what the stub server serves point StubServer.content elsewhere, and
 * the @After method restores the shared content.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {


    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        StubServer.content = AppRun.CONTENT;
    }

    @Test
    public void aNewUserReachesTheGuestScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // No login was stored beforehand, so the splash must send the user to the guest screen.
        GuestActivity guest = AppRun.nextActivity(GuestActivity.class);
        List<String> texts = AppRun.texts(guest.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Cadastrar com e-mail"));
        assertTrue(texts.toString(), texts.contains("Continuar como visitante"));
        // Reaching the guest screen also leaves homeMatchOdds set in MyApplication's store.
        assertNotNull(MyApplication.getInstance().get("homeMatchOdds"));
    }

    @Test
    public void aLoggedInUserReachesHomeWithTheDrawerBuiltFromTheData() {
        // The login is stored before the splash starts, so the splash takes the logged-in path to
        // MainActivity.
        AppRun.logIn("start@example.com", "Ana");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.nextActivity(MainActivity.class);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertTrue(String.valueOf(shown), shown instanceof NewsHomeFragment);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation; idling then lets its header and menu be laid out
        // before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> drawer = AppRun.texts(main.findViewById(R.id.nav_view));
        // The greeting uses the first name that was passed to logIn.
        assertTrue(drawer.toString(), drawer.contains("Olá, Ana"));
        assertTrue(drawer.toString(), drawer.contains("NOTÍCIAS"));
    }

    @Test
    public void offlineTheNoInternetDialogRetriesTheDownload() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before RETRY, because a null active
        // network makes the device look offline.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        assertTrue(AppRun.texts(window).toString(), AppRun.texts(window).contains("NO INTERNET CONNECTION"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // RETRY must start the download again; reaching GuestActivity shows that it ran once the
        // network was back.
        AppRun.tap(window, "RETRY");
        AppRun.nextActivity(GuestActivity.class);
    }

    @Test
    public void withoutDataTheNoDataDialogShows() throws Exception {
        // An empty temporary directory leaves the stub server with nothing to serve.
        StubServer.content = Files.createTempDirectory("empty").toFile();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog shows only after the failed download, so the test polls for it instead of
        // checking once.
        AppRun.waitFor("the no-data dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && AppRun.texts(dialog.getWindow().getDecorView()).contains("NO DATA AVAILABLE");
            }
        });
        // No activity was started, so the app stays on the splash.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void underMaintenanceTheVersionProtectDialogShows() throws Exception {
        // The served main data is changed from these texts to their replacements, putting the app
        // under maintenance for Android.
        AppRun.serveMainData("<app_maintenance>0<", "<app_maintenance>1<",
                "<app_maintenance_off_android>1<", "<app_maintenance_off_android>0<");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.waitFor("the version-protect dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("MANUTENÇÃO"));
        // Under maintenance the splash starts no further activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
