package com.quadeto.bernardo;

import static org.junit.Assert.*;

import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void aNewUserReachesTheGuestScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuestActivity guest = AppRun.nextActivity(GuestActivity.class);
        System.out.println(AppRun.texts(guest.getWindow().getDecorView()));
    }
}
