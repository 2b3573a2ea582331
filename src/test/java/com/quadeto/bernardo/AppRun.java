package com.quadeto.bernardo;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;
import com.facebook.FacebookSdk;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.StubServer;

/** What the job tests share: the stub server, waiting for the app's background work, and the screens it opens. */
public final class AppRun {

    /** The stub server's content as the tests find it; a test that serves other content puts this back after. */
    public static final File CONTENT = StubServer.content;

    private AppRun() {
    }

    public static void startServer() {
        try {
            StubServer.start();
            // The SDK's install task waits forever for Play services' advertising-id service, which
            // Robolectric never connects; on its own pool it leaves the app's AsyncTask threads free.
            FacebookSdk.setExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks work on real threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the next activity the app starts, and starts it as Android would. */
    public static <T extends Activity> T nextActivity(final Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                }
                return started[0] != null;
            }
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The main screen the app starts next, with its controller to take it to the background and back. */
    public static ActivityController<MainActivity> nextMainScreen() {
        final Intent[] started = new Intent[1];
        waitFor("the main screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    started[0] = intent;
                }
                return started[0] != null;
            }
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        settle(main.get());
        return main;
    }

    /** Registers a user on the server and logs in with the maker's library, as the login screen does. */
    public static void logIn(final String email, String firstName) {
        final Context context = RuntimeEnvironment.getApplication();
        final String[] reply = new String[1];
        final UserLogin login = new UserLogin();
        login.delegate = new AsyncResponse() {
            @Override
            public String processFinish(String output) {
                reply[0] = output;
                return null;
            }
        };
        UserRegister register = new UserRegister();
        register.delegate = new AsyncResponse() {
            @Override
            public String processFinish(String output) {
                login.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "29", email, "secret1", "PT");
                return null;
            }
        };
        register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "29", email, "secret1", "Silva", firstName,
                "", "", "", "", "", "", "PT", "");
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
    }

    /** The texts the view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Taps the shown view whose text is the given one. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
    }

    /** Logs the user in and starts the app from the launcher, as far as the main screen. */
    public static MainActivity mainScreen(String email, String firstName) {
        logIn(email, firstName);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = nextActivity(MainActivity.class);
        // The device's registration with the server (UserAdd) ends by building the drawer menu
        // again: let that happen before the test taps the menu.
        waitFor("the device's registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Settings.getUserD(RuntimeEnvironment.getApplication()).equals("0");
            }
        });
        settle(main);
        return main;
    }

    /** Opens the drawer and taps the menu cell with the given label, then lets the drawer close. */
    public static void tapMenu(Activity main, String label) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapItem(main.findViewById(R.id.nav_view), label);
        settle(main);
    }

    /** Taps the row or cell that shows the given text (the nearest view around the text that takes taps). */
    public static void tapItem(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets half a second pass on the main looper and draws the window once (a drawer slides as it is drawn). */
    public static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the list's rows, one string a row (its texts joined by spaces), rows without text left out. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String row = TextUtils.join(" ", texts(row(list, i)));
            if (!row.isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A copy of the stub server's content, for a test to change. */
    public static File copyOfContent() throws Exception {
        File copy = Files.createTempDirectory("content").toFile();
        new File(copy, "schedule1").mkdir();
        for (String name : new String[]{"terms29_PT.xml", "main_data_new29.xml", "schedule1/schedule_100.xml",
                "schedule1/schedule_200.xml", "schedule1/schedule_300.xml"}) {
            Files.copy(new File(CONTENT, name).toPath(), new File(copy, name).toPath());
        }
        return copy;
    }

    /** Replaces each pattern (regular expression) with its replacement; each must occur. */
    public static void edit(File content, String name, String... patternsAndReplacements) throws Exception {
        File file = new File(content, name);
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        for (int i = 0; i < patternsAndReplacements.length; i += 2) {
            String edited = text.replaceAll(patternsAndReplacements[i], patternsAndReplacements[i + 1]);
            assertNotEquals(patternsAndReplacements[i], text, edited);
            text = edited;
        }
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /** Has the stub server serve its content with the clubs' icons on and a home team of match 700206 that no team term names. */
    public static void serveATeamWithoutTerms() throws Exception {
        File content = copyOfContent();
        edit(content, "main_data_new29.xml", "<club_icons>1<", "<club_icons>2<");
        edit(content, "schedule1/schedule_200.xml", "(match_id=\"700206\" home_id=\")506\"", "$1599\"");
        StubServer.content = content;
    }

    /** Has the stub server serve its content with the main data edited as edit does. */
    public static void serveMainData(String... patternsAndReplacements) throws Exception {
        File content = copyOfContent();
        edit(content, "main_data_new29.xml", patternsAndReplacements);
        StubServer.content = content;
    }
}
