package com.quadeto.bernardo;

import android.app.Activity;

import com.esports.service.settings.Settings;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stub server, then the launcher activity under Robolectric,
 * and prints the screen it reaches with the texts it shows. -DstartUser=<first name> starts it logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void start() {
        String user = System.getProperty("startUser");
        if (user != null && !user.isEmpty()) {
            AppRun.logIn(user.toLowerCase() + "@example.com", user);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity screen = Settings.isLoggedIn(RuntimeEnvironment.getApplication())
                ? AppRun.nextActivity(MainActivity.class) : AppRun.nextActivity(GuestActivity.class);
        System.out.println("Reached " + screen.getClass().getSimpleName() + ", showing:");
        for (String text : AppRun.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
