/*
 * Drives the account screens under Robolectric against the stub server, which is started once for
 * the class. Each test launches the splash screen, builds every activity the app starts next
 * through AppRun.nextActivity, types into fields and clicks. It then polls through shown until an
 * expected message appears among the window's visible texts. Offline and online swap the shadowed
 * ConnectivityManager's active network to null and back, with the network field carrying the saved
 * value between the two calls. serverBack puts back the static server settings that some tests
 * change.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.PasswordRecoveryActivity;
import com.quadeto.bernardo.ui.activities.RegisterFirstActivity;
import com.quadeto.bernardo.ui.activities.RegisterSecondActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import stubserver.Accounts;
import stubserver.StubServer;

/** Guest entry, registration, e-mail login, password recovery, Facebook login and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Messages are compared with whole visible strings through List.contains, so a change to the
     * app's wording, even in punctuation, fails these checks.
     */
    private static final String NETWORK_PROBLEM = "Problema de conexão. Tente novamente.";
    private static final String MANDATORY = "Campo obrigatório";

    /**
     * Set by offline and read by online; it stays null until offline runs, so calling online first
     * would also leave the app without a network.
     */
    private NetworkInfo network;

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /**
     * StubServer.content, Accounts.signUpPages and FacebookGraph.me are statics that outlive a
     * test, so each one is reset here before the next test reads the server.
     */
    @After
    public void serverBack() {
        StubServer.content = AppRun.CONTENT;
        Accounts.signUpPages = "2";
        FacebookGraph.me = null;
    }

    @Test
    public void aGuestEntersOnlyOnline() {
        GuestActivity guest = guest();
        // The profile tap is refused while no network is active, and no activity is built until
        // the same tap is repeated online.
        offline();
        tap(guest, R.id.rl_profile);
        shown(guest, NETWORK_PROBLEM);
        online();
        tap(guest, R.id.rl_profile);
        MainActivity main = AppRun.nextActivity(MainActivity.class);
        assertEquals("Olá, visitante", text(main, R.id.tvNameOfUser));
    }

    @Test
    public void registeringOnTwoPagesEndsOnTheFilledLogin() {
        String email = email();
        RegisterFirstActivity first = firstPage(guest(), email);
        tap(first, R.id.register_continue);
        RegisterSecondActivity second = AppRun.nextActivity(RegisterSecondActivity.class);
        type(second, R.id.tv_adr1, "Rua das Flores, 10");
        type(second, R.id.tv_city, "Curitiba");
        type(second, R.id.tv_province, "PR");
        Spinner country = second.findViewById(R.id.text_country);
        // Passing false selects without animation; idling the main looper then runs the spinner's
        // selection and layout, so getSelectedView returns the new row rather than the old one.
        country.setSelection(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alemanha", text(country.getSelectedView(), R.id.country));
        tap(second, R.id.register_continue);
        assertFilledLogin(email, "Cadastro concluído! Entre com seu e-mail e senha.");
    }

    @Test
    public void registeringOnOnePageRegistersAtOnce() {
        // With one sign-up page the first page's button finishes registration itself, and no
        // second page is expected.
        Accounts.signUpPages = "1";
        final GuestActivity guest = guest();
        // The guest screen fetches the page count in the background, so the test waits until
        // Settings holds "1" before opening the first page, which could otherwise still follow the
        // earlier value.
        AppRun.waitFor("the sign-up pages from the server", () -> Settings.getSignUpPages(guest).equals("1"));
        String email = email();
        tap(firstPage(guest, email), R.id.register_continue);
        assertFilledLogin(email, "Cadastro concluído! Entre com seu e-mail e senha.");
    }

    @Test
    public void withoutItsTermTheFirstPagesButtonKeepsItsOwnLabel() throws Exception {
        File content = AppRun.copyOfContent();
        // Deletes the Reg1Btn term element from a copy of the terms file; edit fails the test if
        // the pattern is not found, so the case cannot pass without the removal.
        AppRun.edit(content, "terms29_PT.xml", "<Term term_id=\"Reg1Btn\"[^>]*>", "");
        StubServer.content = content;
        RegisterFirstActivity first = firstPage(guest(), email());
        assertEquals("2", Settings.getSignUpPages(first));
        assertEquals("CONTINUAR", text(first, R.id.register_continue));
    }

    @Test
    public void theFirstPageSaysWhatIsMissingOrWrong() {
        // An e-mail with nothing after "@" and an emptied last name show the order of the checks:
        // mandatory fields first, then the e-mail, then the six-character password, then the
        // network. Each fix uncovers the next message.
        RegisterFirstActivity first = firstPage(guest(), "rita@");
        type(first, R.id.text_lastName, "");
        tap(first, R.id.register_continue);
        shown(first, MANDATORY);
        type(first, R.id.text_lastName, "Souza");
        tap(first, R.id.register_continue);
        shown(first, "E-mail inválido");
        type(first, R.id.email_text, email());
        type(first, R.id.text_password, "12345");
        tap(first, R.id.register_continue);
        shown(first, "A senha deve ter pelo menos 6 caracteres");
        offline();
        type(first, R.id.text_password, "123456");
        tap(first, R.id.register_continue);
        shown(first, NETWORK_PROBLEM);
        // All four taps were refused: nothing was started after the first page, whose own intent
        // firstPage already took.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSecondPageShowsTheNetworkProblemAndTheServersRefusal() {
        String email = email();
        // Registers the same address in advance. The first page still continues, so the refusal
        // comes only from the second page's submission to the server.
        register(email, "Rita");
        RegisterFirstActivity first = firstPage(guest(), email);
        tap(first, R.id.register_continue);
        RegisterSecondActivity second = AppRun.nextActivity(RegisterSecondActivity.class);
        offline();
        tap(second, R.id.register_continue);
        shown(second, NETWORK_PROBLEM);
        online();
        tap(second, R.id.register_continue);
        shown(second, "Este e-mail já está cadastrado.");
    }

    @Test
    public void logInWithEmailAndPassword() {
        String email = email();
        register(email, "Rui");
        tap(guest(), R.id.tv_registered);
        LoginActivity login = AppRun.nextActivity(LoginActivity.class);
        tap(login, R.id.login_button);
        shown(login, MANDATORY);
        type(login, R.id.login_email_text, email);
        // The wrong password has six characters, so the form passes its local checks and the
        // refusal comes back from the server.
        type(login, R.id.login_password_text, "wrong12");
        tap(login, R.id.login_button);
        shown(login, "E-mail ou senha incorretos.");
        type(login, R.id.login_password_text, "secret1");
        tap(login, R.id.login_button);
        MainActivity main = AppRun.nextActivity(MainActivity.class);
        assertEquals("Olá, Rui", text(main, R.id.tvNameOfUser));
    }

    @Test
    public void aForgottenPasswordIsSentToAKnownEmailOnly() {
        String email = email();
        register(email, "Eva");
        tap(guest(), R.id.tv_registered);
        tap(AppRun.nextActivity(LoginActivity.class), R.id.forgot_password);
        PasswordRecoveryActivity recovery = AppRun.nextActivity(PasswordRecoveryActivity.class);
        // A fresh address, registered to no one, is refused before the known one is sent.
        type(recovery, R.id.recover_email_text, email());
        tap(recovery, R.id.recover_button);
        shown(recovery, "Este e-mail não está cadastrado.");
        type(recovery, R.id.recover_email_text, email);
        tap(recovery, R.id.recover_button);
        LoginActivity login = AppRun.nextActivity(LoginActivity.class);
        assertEquals(email, text(login, R.id.login_email_text));
        assertEquals("", text(login, R.id.login_password_text));
        shown(login, "Enviamos uma nova senha para " + email + ".");
    }

    @Test
    public void facebookLoginKeepsTheSessionAndOpensHome() throws Exception {
        // nanoTime makes the Facebook id new on each run. FacebookGraph.me is the profile the stub
        // Graph answers with, so the server sees a user it has never met.
        String id = String.valueOf(System.nanoTime());
        FacebookGraph.me = new JSONObject().put("id", id).put("first_name", "Bia").put("last_name", "Costa")
                .put("email", email()).put("locale", "pt_BR")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://example.com/bia.jpg")));
        GuestActivity guest = guest();
        tap(guest, R.id.rl_facebook);
        // No real login screen runs under Robolectric, so the intent the guest screen started for
        // a result is answered directly with a successful token result built for that same
        // request.
        Intent facebook = shadowOf(guest).getNextStartedActivityForResult().intent;
        AccessToken token = new AccessToken("token" + id, FacebookSdk.getApplicationId(), id,
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        shadowOf(guest).receiveResult(facebook, Activity.RESULT_OK, facebookReply(facebook, "createTokenResult", token));

        MainActivity main = AppRun.nextActivity(MainActivity.class);
        assertEquals("Olá, Bia", text(main, R.id.tvNameOfUser));
        assertTrue(Settings.isLoggedIn(main));
        // "0" is the value the log-out test expects once no one is logged in, so any other value
        // shows the server gave this login a user.
        assertNotEquals("0", Settings.getUserR(main));
        // The expected picture is a Graph address built from the id, not the picture url given in
        // the profile.
        assertEquals("https://graph.facebook.com/" + id + "/picture?type=large",
                com.quadeto.bernardo.settings.Settings.getFacebookProfilePicture(main));
    }

    @Test
    public void aFacebookLoginErrorIsShown() throws Exception {
        GuestActivity guest = guest();
        tap(guest, R.id.rl_facebook);
        Intent facebook = shadowOf(guest).getNextStartedActivityForResult().intent;
        shadowOf(guest).receiveResult(facebook, Activity.RESULT_OK,
                facebookReply(facebook, "createErrorResult", "net::ERR_NAME_NOT_RESOLVED", "no connection"));
        shown(guest, "Não foi possível obter os dados do Facebook");
        assertFalse(Settings.isLoggedIn(guest));
    }

    @Test
    public void loggingOutLeadsToTheGuestScreenWhoseMenuLeadsToLogin() {
        AppRun.logIn(email(), "Lia");
        // After logIn saved a session, a fresh splash screen goes to the main screen rather than
        // the guest one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.nextActivity(MainActivity.class);
        tap(main, R.id.navigation_header);
        // Tapping the navigation header opens a dialog, and its decor view is searched both for
        // the user's name and for the SAIR button.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(menu).toString(), AppRun.texts(menu).contains("Lia"));
        AppRun.tap(menu, "SAIR");
        GuestActivity guest = AppRun.nextActivity(GuestActivity.class);
        assertFalse(Settings.isLoggedIn(guest));
        assertEquals("0", Settings.getUserR(guest));

        tap(guest, R.id.rl_profile);
        main = AppRun.nextActivity(MainActivity.class);
        tap(main, R.id.navigation_header);
        // Once logged out, the same header menu offers ENTRAR, which leads to the login screen.
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ENTRAR");
        AppRun.nextActivity(LoginActivity.class);
    }

    /** What Facebook's login screen hands back for the request it was started with (LoginClient.Result). */
    private static Intent facebookReply(Intent started, String result, Object... values) throws Exception {
        // The SDK packs its pending login request into the starting intent. Handing that same
        // request back makes the reply answer this login.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        for (Method factory : Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethods()) {
            // Factories are told apart by name and by arity, the request being the first
            // parameter. For example, createTokenResult with one token takes two parameters, and
            // createErrorResult with two strings takes three.
            if (factory.getName().equals(result) && factory.getParameterTypes().length == values.length + 1) {
                Object[] args = new Object[values.length + 1];
                args[0] = request;
                System.arraycopy(values, 0, args, 1, values.length);
                factory.setAccessible(true);
                // The factories are static, hence the null target. The result goes under the extra
                // key the SDK's login fragment reads.
                return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) factory.invoke(null, args));
            }
        }
        // No factory of that name and arity exists, so the test fails naming the missing result.
        throw new AssertionError(result);
    }

    private static GuestActivity guest() {
        // With no saved session the splash screen leads to the guest screen. nextActivity consumes
        // that started intent, so later waits see only newer ones.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.nextActivity(GuestActivity.class);
    }

    /**
     * Fills every field of the first page with valid values and the password secret1; tests then
     * override one field to reach a single check.
     */
    private static RegisterFirstActivity firstPage(GuestActivity guest, String email) {
        tap(guest, R.id.rl_mail);
        RegisterFirstActivity first = AppRun.nextActivity(RegisterFirstActivity.class);
        type(first, R.id.email_text, email);
        type(first, R.id.text_password, "secret1");
        type(first, R.id.text_lastName, "Souza");
        type(first, R.id.text_firstName, "Rita");
        type(first, R.id.text_mobile, "41999990000");
        return first;
    }

    private static void assertFilledLogin(String email, String message) {
        LoginActivity login = AppRun.nextActivity(LoginActivity.class);
        assertEquals(email, text(login, R.id.login_email_text));
        assertEquals("secret1", text(login, R.id.login_password_text));
        shown(login, message);
    }

    /** Registers a user on the server with password secret1, as the registration screens do. */
    private static void register(String email, String firstName) {
        // The delegate runs on the main thread while waitFor idles the looper, and stores the
        // reply in this one-element array for the loop to see.
        final String[] reply = new String[1];
        UserRegister register = new UserRegister();
        register.delegate = output -> reply[0] = output;
        // The arguments are positional and mirror AppRun.logIn's registration, with Souza as the
        // last name and the same password the login tests use.
        register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RuntimeEnvironment.getApplication(), "29", email,
                "secret1", "Souza", firstName, "", "", "", "", "", "", "PT", "");
        AppRun.waitFor("registration", () -> reply[0] != null);
        // A reply beginning with "OK|" counts as success; on failure the assertion message shows
        // the server's reply.
        assertTrue(reply[0], reply[0].startsWith("OK|"));
    }

    private static String email() {
        // nanoTime gives each call a different address within a run, so a user exists on the
        // server only if a test registers it.
        return "acc" + System.nanoTime() + "@example.com";
    }

    private void offline() {
        ConnectivityManager connectivity = connectivity();
        // Saves the current network before clearing it, so online can restore exactly what the app
        // saw before.
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void shown(final Activity activity, final String message) {
        // Idles the main looper and retries until some visible TextView shows exactly the message,
        // failing after AppRun.waitFor's 20-second limit.
        AppRun.waitFor("\"" + message + "\"", () -> AppRun.texts(activity.getWindow().getDecorView()).contains(message));
    }

    private static void tap(Activity activity, int id) {
        // Clicks through the view's listener directly, with no touch event, so the view only needs
        // to exist in the activity's layout.
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
