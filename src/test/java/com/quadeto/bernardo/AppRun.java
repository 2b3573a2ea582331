package com.quadeto.bernardo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.main.UserRegister;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** What the job tests share: the stub server, waiting for the app's background work, and the screens it opens. */
public final class AppRun {

    private AppRun() {
    }

    public static void startServer() {
        try {
            StubServer.start();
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
}
