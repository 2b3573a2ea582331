/*
 * Robolectric tests of the prediction game that start from server-side state and follow it into
 * the screens. Each test may first register players, set nicknames and place bets through post(),
 * and may make content() serve edited copies of the server's files. It then opens MainActivity
 * with open(), which waits for the user's bets to download. From there it moves through the
 * drawer, tabs and dialogs by text, and checks texts, notifications, dialogs and started intents.
 * StubServer.content and the main field are shared between tests, so end() restores the first and
 * tears down the second after each test. The remaining static helpers walk view trees to find
 * views by text, type, id or match row.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.pojo.BetUsers;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.LoginActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;
import com.quadeto.bernardo.ui.fragments.SportsRadarFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.PredictionsFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.TurtorialDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The prediction game: its screen from the drawer, the picks, the matches and ranking, the bets and the sponsor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PredictionGameTest {

    /**
     * Read once at class load, so end() can restore the original files and content() can copy them
     * even after a test has pointed StubServer.content somewhere else.
     */
    private static final File CONTENT = StubServer.content;
    /**
     * The exact attribute text of match 700303 in the served schedule; content() asserts that it
     * is present. Swapping its flag for "1" gives LIVE_700303, and the picks test swaps it for "0"
     * to mark the match as over.
     */
    private static final String UPCOMING_700303 = "kickoff=\"2030-06-05 20:00:00\" flag=\"2\"";
    private static final String LIVE_700303 = "kickoff=\"2030-06-05 20:00:00\" flag=\"1\"";

    /** The main screen of the test, closed at its end so that nothing of it runs on in the next test. */
    private MainActivity main;

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void end() {
        // Restored before the activity is torn down, and whether or not main was set, so the next
        // test always reads the original files.
        StubServer.content = CONTENT;
        if (main != null) {
            // Drives pause, stop and destroy in lifecycle order, so the activity of this test can
            // no longer react to anything the next test does.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnStop(main);
            instrumentation.callActivityOnDestroy(main);
        }
    }

    @Test
    public void theDrawerOpensTheGameOnlineWithAccountMatchesAndRankTabs() {
        MainActivity main = open("game1@example.com");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline; the menu tap then has to
        // leave the news home screen in place and post a notification.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun.tapMenu(main, "PALPITES");
        assertTrue(shown(main) instanceof NewsHomeFragment);
        assertFalse(AppRun.texts(main.notification).isEmpty());

        // Restores the network info saved above; from here on the same menu tap opens the game.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppRun.tapMenu(main, "PALPITES");
        View game = shown(main).getView();
        assertEquals("[Conta, Jogos, Ranking]", AppRun.texts(game.findViewById(android.R.id.tabs)).toString());
        assertEquals(3, ((ViewPager) game.findViewById(R.id.viewPager)).getAdapter().getCount());
        // A freshly registered account has no bets, so the Account tab shows its empty text.
        assertTrue(AppRun.texts(game).contains("Ainda não há palpites."));
    }

    @Test
    public void myPicksShowWalletInPlayLiveBetsAndHistoryAndTheTutorialOnce() throws Exception {
        String user = player("game2@example.com", "Bia");
        // Both bets are placed on the server before open(), so the bets downloaded at open time
        // include them.
        bet(user, "700205", "1", "1.75", "10");
        bet(user, "700303", "1", "1.95", "20");
        // 700303 is over, 2 : 0
        content("schedule1/schedule_300.xml", "home_score=\"-\" away_score=\"-\" odd_1=\"1.95\"",
                "home_score=\"2\" away_score=\"0\" odd_1=\"1.95\"", UPCOMING_700303,
                UPCOMING_700303.replace("flag=\"2\"", "flag=\"0\""));
        final MainActivity main = open("game2@example.com");
        AppRun.tapMenu(main, "PALPITES");
        PredictionsFragment game = (PredictionsFragment) shown(main);
        List<String> picks = AppRun.texts(game.getView().findViewById(R.id.viewPager));
        // 1000 - 10 - 20 + 1.95 x 20 with the 10% odds boost
        assertEquals("[Carteira: , $1012.90, Ao vivo: , $10.00, Ajuda]", picks.subList(0, 5).toString());
        // To win on the open bet: 1.75 x 10 = 17.50, plus 10% = 19.25.
        assertEquals(picks.toString(), "[EC Bernardo, Real Cerrado, Palpite em EC Bernardo, 1.75, Valor, $10.00, Para ganhar, "
                + "$19.25, Histórico]", picks.subList(7, 16).toString());
        // The finished 700303 ended 2 : 0 for the home side, which was the pick, so it shows as
        // won with 1.95 x 20 x 1.1 = 42.90.
        assertEquals("[EC Bernardo, 2 : 0, EC Planalto, Palpite em EC Bernardo, 1.95, Valor, $20.00, Para ganhar, $42.90, "
                + "Ganhou]", picks.subList(18, 28).toString());
        // The tutorial shows on the first visit, in the game's child fragment manager. On the
        // second visit it does not show, and tapping Ajuda opens it in the activity's own manager
        // instead.
        assertTrue(tutorialShows(game.getChildFragmentManager()));

        AppRun.tapMenu(main, "PALPITES");
        game = (PredictionsFragment) shown(main);
        assertFalse(tutorialShows(game.getChildFragmentManager()));
        click(game.getView(), "Ajuda");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tutorialShows(main.getSupportFragmentManager()));
    }

    @Test
    public void theMatchesAboutToStartTheLeaguesAndTheRankingWithMyRowMarked() throws Exception {
        // Only the rival has a bet at this point; Caio is registered without one, so both names
        // appear in the ranking once Caio bets below.
        bet(player("game3b@example.com", "Rival"), "700206", "2", "2.70", "50");
        player("game3@example.com", "Caio");
        final MainActivity main = open("game3@example.com");
        final View game = comingMatches(main);
        // A copy is filtered, so the assertion sees only league and team names, in screen order
        // and with repeats kept.
        List<String> matches = new java.util.ArrayList<>(AppRun.texts(game.findViewById(R.id.frament_matches_holder)));
        matches.retainAll(java.util.Arrays.asList("Série C", "Copa Regional", "Campeonato Estadual", "EC Bernardo",
                "Real Cerrado", "EC Planalto", "Atlético Serrano", "Vila Nova do Sul", "Operário do Vale",
                "União Litoral", "Ferroviário Central"));
        // the live and upcoming matches of each league, none of the finished ones
        assertEquals("[Série C, Real Cerrado, EC Planalto, EC Bernardo, Real Cerrado, EC Planalto, EC Bernardo, "
                + "Copa Regional, Atlético Serrano, Vila Nova do Sul, EC Bernardo, EC Planalto, "
                + "Campeonato Estadual, Operário do Vale, EC Bernardo, União Litoral, Ferroviário Central]",
                matches.toString());

        // The row with EC Bernardo before EC Planalto is the Copa Regional match, which the dialog
        // must name.
        row(game, "EC Bernardo", "EC Planalto").findViewById(R.id.home_odd_button).performClick();
        View dialog = latestDialog();
        assertTrue(AppRun.texts(dialog).toString(), AppRun.texts(dialog).contains("Copa Regional"));
        ((EditText) findType(dialog, EditText.class)).setText("10");
        AppRun.tap(dialog, "Confirmar");
        waitForNotification(main, "Palpite registrado!");
        // Waits until the ranking stored in the application under registerBetuser gives this user
        // a rank other than "0", that is, until the ranking reloaded after the bet.
        AppRun.waitFor("the ranking with the bet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank().equals("0");
            }
        });

        click(game, "Ranking");
        shadowOf(Looper.getMainLooper()).idle();
        TextView mine = find(game, "Caio");
        TextView rival = find(game, "Rival");
        // The user's own ranking row is marked in red, while other players stay white.
        assertEquals(ContextCompat.getColor(main, R.color.main_color_red), mine.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.main_white_color), rival.getCurrentTextColor());

        // Moves the main looper clock three seconds ahead, so that delayed work posted after the
        // bet runs before the next taps; each second-bet check below does the same.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        openLeague(main, "Copa Regional");
        View league = shown(main).getView();
        assertTrue(AppRun.texts(league).contains("Atlético Serrano"));
        row(league, "EC Bernardo", "EC Planalto").findViewById(R.id.away_odd_button).performClick();
        // The same match reached through the league list is refused, because this user already bet
        // on it.
        assertEquals("[Você já palpitou neste jogo.]", AppRun.texts(main.notification).toString());
    }

    @Test
    public void aComingMatchOfATeamWithoutTermsOpensItsStats() throws Exception {
        AppRun.serveATeamWithoutTerms();
        player("game9@example.com", "Gil");
        final MainActivity main = open("game9@example.com");
        final View game = comingMatches(main);
        View match = row(game, "EC Planalto", "EC Bernardo");
        // row() returns the inner group that holds the odds buttons, so the search climbs to the
        // first ancestor that takes taps, which is the whole match row.
        while (!match.hasOnClickListeners()) {
            match = (View) match.getParent();
        }
        match.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof SportsRadarFragment);
    }

    @Test
    public void theMatchesTabOutlivesARotation() throws Exception {
        AppRun.logIn("game10@example.com", "Ana");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> screen = AppRun.nextMainScreen();
        AppRun.tapMenu(screen.get(), "PALPITES");
        click(shown(screen.get()).getView(), "Jogos");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and builds a new one; keeping the new instance in main
        // lets end() tear it down.
        main = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(main));
    }

    @Test
    public void aBetFromTheHomeMatchIsPlacedOnTheServerAndASecondOneIsRefused() throws Exception {
        String user = player("game4@example.com", "Duda");
        final MainActivity main = open("game4@example.com");
        View home = shown(main).getView();
        // findViewById returns the first away odds button in the tree, which belongs to the home
        // screen's featured match.
        home.findViewById(R.id.away_odd_button).performClick();
        View dialog = latestDialog();
        assertTrue(AppRun.texts(dialog).toString(), AppRun.texts(dialog).contains("Palpite em Real Cerrado (4.50)"));
        ((EditText) findType(dialog, EditText.class)).setText("25");
        AppRun.tap(dialog, "Confirmar");
        waitForNotification(main, "Palpite registrado!");
        // The server's list starts with the wallet: 1000 less the 25 staked leaves 975.00,
        // followed by the bet on 700205.
        assertTrue(post("bet_user_list", "user_r", user).startsWith("OK|975.00|1|700205|"));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        home.findViewById(R.id.home_odd_button).performClick();
        assertEquals("[Você já palpitou neste jogo.]", AppRun.texts(main.notification).toString());
    }

    @Test
    public void withoutANicknameTheAgeAndNicknameDialogComesBeforeTheBetOfALeaguesMatchList() throws Exception {
        // No nickname is set, so the verification dialog opens before any bet dialog.
        player("game5@example.com", null);
        final MainActivity main = open("game5@example.com");
        openLeague(main, "Copa Regional");
        row(shown(main).getView(), "EC Bernardo", "EC Planalto").findViewById(R.id.x_odd_button).performClick();
        View verification = latestDialog();
        // Confirming first without the checkbox ticked must show the age prompt. "Apelido
        // comprido" then exceeds the 10-character limit, and only "Edu" is accepted.
        AppRun.tap(verification, "Confirmar");
        assertTrue(AppRun.texts(verification).contains("Confirme que você tem 18 anos ou mais."));
        ((CheckBox) findType(verification, CheckBox.class)).setChecked(true);
        ((EditText) findType(verification, EditText.class)).setText("Apelido comprido");
        AppRun.tap(verification, "Confirmar");
        waitForText(verification, "Máximo de 10 caracteres");
        ((EditText) findType(verification, EditText.class)).setText("Edu");
        AppRun.tap(verification, "Confirmar");
        AppRun.waitFor("the bet dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(latestDialog()).contains("Confirmar palpite");
            }
        });
        // The accepted nickname is stored locally before the bet dialog replaces the verification.
        assertEquals("Edu", Settings.getNickName(main));
        assertTrue(AppRun.texts(latestDialog()).contains("Palpite em Empate (3.20)"));
    }

    @Test
    public void theStatsScreenRefusesAMissingOddALiveMatchAndASecondBet() throws Exception {
        String user = player("game6@example.com", "Fabi");
        // The draw odd of the match is served as "-", so the stats screen must refuse a draw bet.
        // This edited copy is kept as upcoming, so it can be served again after the live switch.
        content("schedule1/schedule_300.xml", "odd_x=\"3.20\"", "odd_x=\"-\"");
        File upcoming = StubServer.content;
        final MainActivity main = open("game6@example.com");
        openLeague(main, "Copa Regional");
        View row = row(shown(main).getView(), "EC Bernardo", "EC Planalto");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SportsRadarFragment);
        View stats = shown(main).getView();

        stats.findViewById(R.id.x_odd_button).performClick();
        assertEquals("[Sem odds para este jogo]", AppRun.texts(main.notification).toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        stats.findViewById(R.id.home_odd_button).performClick();
        View dialog = latestDialog();
        ((EditText) findType(dialog, EditText.class)).setText("5");
        // The match turns live after the dialog opened but before Confirmar, so the live check
        // must happen at confirm time against the served schedule.
        content("schedule1/schedule_300.xml", UPCOMING_700303, LIVE_700303);
        AppRun.tap(dialog, "Confirmar");
        waitForText(dialog, "Não é possível palpitar em jogo ao vivo");

        // Serves the upcoming copy again, so the same dialog's second Confirmar succeeds.
        StubServer.content = upcoming;
        AppRun.tap(dialog, "Confirmar");
        waitForNotification(main, "Palpite registrado!");
        assertTrue(post("bet_user_list", "user_r", user).contains("|700303|"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        stats.findViewById(R.id.away_odd_button).performClick();
        assertEquals("[Você já palpitou neste jogo.]", AppRun.texts(main.notification).toString());
    }

    @Test
    public void aGuestSeesNoAccountTabAndABetAsksToLogIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuestActivity guest = AppRun.nextActivity(GuestActivity.class);
        // Continuing as a guest opens MainActivity without an account, so the Account tab is
        // absent.
        click(guest.getWindow().getDecorView(), "Continuar como visitante");
        final MainActivity main = this.main = AppRun.nextActivity(MainActivity.class);
        AppRun.tapMenu(main, "PALPITES");
        final View game = shown(main).getView();
        assertEquals("[Jogos, Ranking]", AppRun.texts(game.findViewById(android.R.id.tabs)).toString());
        assertEquals(2, ((ViewPager) game.findViewById(R.id.viewPager)).getAdapter().getCount());
        AppRun.waitFor("the matches about to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(game).contains("Copa Regional");
            }
        });
        row(game, "EC Bernardo", "EC Planalto").findViewById(R.id.home_odd_button).performClick();
        View login = latestDialog();
        assertTrue(AppRun.texts(login).contains("Cadastre-se para jogar"));
        AppRun.tap(login, "ENTRAR");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withRealBetsTheSponsorHasATabABannerAndAPopupOfflineTheNoInternetDialog() throws Exception {
        String user = player("game8@example.com", "Gabi");
        bet(user, "700205", "1", "1.75", "10");
        bet(user, "700206", "1", "2.60", "10");
        bet(user, "700303", "1", "1.95", "10");
        // Turning droid_realbet on in the main data is what brings up the sponsor popup, tab and
        // banner.
        content("main_data_new29.xml", "droid_realbet=\"0\"", "droid_realbet=\"1\"");
        final MainActivity main = open("game8@example.com");
        View popup = latestDialog();
        assertTrue(AppRun.texts(popup).contains("Faça seus palpites e concorra a prêmios."));
        popup.findViewById(R.id.btn_betcris).performClick();
        assertEquals("https://www.partner.example/", shadowOf(main).getNextStartedActivity().getDataString());
        // Tapping the popup's button opens the partner page and also dismisses the popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppRun.tapMenu(main, "PALPITES");
        View game = shown(main).getView();
        assertEquals("[Conta, Jogos, Ranking, Parceiro]", AppRun.texts(game.findViewById(android.R.id.tabs)).toString());
        // rows: wallet, three bets, history header, no history; the banner goes on the third row
        List<View> banners = new java.util.ArrayList<>();
        collect(game, R.id.sponsor_image, banners);
        // Only the third sponsor image, the banner, takes taps.
        assertEquals(3, banners.size());
        assertFalse(banners.get(0).hasOnClickListeners() || banners.get(1).hasOnClickListeners());
        View sponsorBanner = banners.get(2);
        sponsorBanner.performClick();
        assertEquals("https://www.partner.example/", shadowOf(main).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The banner tap while offline must show the no-internet dialog and start no activity. The
        // network is restored before the asserts, so later steps run online.
        sponsorBanner.performClick();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertTrue(AppRun.texts(latestDialog()).contains("Sem conexão com a internet."));
        assertNull(shadowOf(main).getNextStartedActivity());

        click(game, "Parceiro");
        shadowOf(Looper.getMainLooper()).idle();
        // The Partner tab holds a WebView inside the pager; its shadow records the URL last
        // loaded.
        WebView page = (WebView) findType(((ViewPager) game.findViewById(R.id.viewPager)), WebView.class);
        assertEquals("https://www.partner.example/", shadowOf(page).getLastLoadedUrl());
    }

    // --- helpers

    private static Fragment shown(MainActivity main) {
        // Unlike some other helpers, this one does not idle the looper, so callers idle or wait
        // first when a transaction is pending.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The main screen of the logged-in user, once the user's bets are downloaded. */
    private MainActivity open(String email) {
        // Every player is logged in with the name Ana; the email is what tells the accounts apart.
        // Setting the field lets end() tear down this screen.
        main = AppRun.mainScreen(email, "Ana");
        AppRun.waitFor("the user's bets", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.getInstance().get("userBets") != null;
            }
        });
        return main;
    }

    /** Registers the user on the server and, with a nickname, takes it there as the age and nickname dialog does. */
    private static String player(String email, String nickname) throws Exception {
        AppRun.logIn(email, "Ana");
        // The user id the server assigned at login is read back from Settings, for use in the
        // calls to post().
        String user = Settings.getUserR(RuntimeEnvironment.getApplication());
        if (nickname != null) {
            assertTrue(post("bet_nickname", "user_r", user, "nickname", nickname).startsWith("OK|"));
            // Stored locally as well, so the app sees the nickname as already set and skips the
            // verification dialog.
            Settings.setNickName(RuntimeEnvironment.getApplication(), nickname);
        }
        return user;
    }

    private static void bet(String user, String match, String pick, String odd, String stake) throws Exception {
        String reply = post("bet_place", "user_r", user, "match_id", match, "bet_value", pick, "bet_odd", odd,
                "bet_amount", stake);
        assertTrue(reply, reply.startsWith("OK|"));
    }

    /** POSTs the form to the game's service on the stub server. */
    private static String post(String name, String... form) throws Exception {
        // The form is given as name, value, name, value; only values are URL-encoded. For example,
        // post("bet_nickname", "user_r", "7", "nickname", "Bia") sends
        // "app_id=29&user_r=7&nickname=Bia".
        StringBuilder body = new StringBuilder("app_id=29");
        for (int i = 0; i < form.length; i += 2) {
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "https://www.api.example/esports/service/" + name + ".php").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole reply one token. An empty reply returns "", and
            // any other reply is trimmed.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next().trim() : "";
        }
    }

    /** The server's content with texts replaced in one file (each text, then its replacement). */
    private static void content(String file, String... fromTo) throws Exception {
        // All five files are copied into a fresh temporary directory, so the other files are
        // served unchanged alongside the edited one.
        File copy = Files.createTempDirectory("game").toFile();
        for (String name : new String[]{"main_data_new29.xml", "terms29_PT.xml", "schedule1/schedule_100.xml",
                "schedule1/schedule_200.xml", "schedule1/schedule_300.xml"}) {
            File target = new File(copy, name);
            target.getParentFile().mkdirs();
            String text = new String(Files.readAllBytes(new File(CONTENT, name).toPath()), "UTF-8");
            // The replacements are applied only to the named file, pair by pair and in order, so a
            // later pair sees the text left by earlier ones. Each text to replace must be present,
            // or the test fails here.
            for (int i = 0; name.equals(file) && i < fromTo.length; i += 2) {
                assertTrue(fromTo[i], text.contains(fromTo[i]));
                text = text.replace(fromTo[i], fromTo[i + 1]);
            }
            Files.write(target.toPath(), text.getBytes("UTF-8"));
        }
        // Every later request reads from the copy until end() restores CONTENT or another call to
        // content() replaces it.
        StubServer.content = copy;
    }

    /** Predictions, then Matches: the game's screen once its matches about to start show. */
    private static View comingMatches(MainActivity main) {
        AppRun.tapMenu(main, "PALPITES");
        final View game = shown(main).getView();
        click(game, "Jogos");
        // Copa Regional appears only once the match list has loaded, so waiting for it proves the
        // tab has data.
        AppRun.waitFor("the matches about to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(game).contains("Copa Regional");
            }
        });
        return game;
    }

    /** Predictions, Matches, Leagues, then the league: its match list. */
    private static void openLeague(final MainActivity main, String league) {
        AppRun.tapMenu(main, "PALPITES");
        click(shown(main).getView(), "Jogos");
        // The leagues view is reached through AppRun.tap; the looper is then idled so the league
        // names are shown before one is clicked.
        AppRun.tap(shown(main).getView(), "Campeonatos");
        shadowOf(Looper.getMainLooper()).idle();
        click(shown(main).getView(), league);
        AppRun.waitFor("the league's matches", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(main) instanceof LiveScoresDetailsFragment;
            }
        });
        // Idling after the switch to the league screen lets its match list fill in before callers
        // search it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tutorialShows(android.support.v4.app.FragmentManager fragmentManager) {
        // Pending fragment transactions run first, so a dialog just shown can be found under its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = fragmentManager.findFragmentByTag("dialog");
        return dialog instanceof TurtorialDialog && ((TurtorialDialog) dialog).getDialog().isShowing();
    }

    private static View latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless the newest dialog is showing, so a closed earlier dialog is never
        // mistaken for the one expected.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static void waitForText(final View view, final String text) {
        AppRun.waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(view).contains(text);
            }
        });
    }

    private static void waitForNotification(MainActivity main, String text) {
        waitForText(main.notification, text);
    }

    /** The match row (one set of odds buttons) that shows the home team before the away team. */
    private static View row(View view, String home, String away) {
        // Children are searched before the view itself, so the innermost match wins. A view
        // matches only when exactly one home odds button lies inside it and the home text comes
        // before the last away text. For example, texts [EC Bernardo, 1.75, EC Planalto] match
        // home EC Bernardo and away EC Planalto, since 0 < 2; the reversed pair does not match,
        // and a parent holding two rows is skipped because it has two buttons.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), home, away);
                if (found != null) {
                    return found;
                }
            }
        }
        List<String> texts = AppRun.texts(view);
        List<View> buttons = new java.util.ArrayList<>();
        collect(view, R.id.home_odd_button, buttons);
        if (buttons.size() == 1 && texts.contains(home) && texts.indexOf(home) < texts.lastIndexOf(away)) {
            return view;
        }
        return null;
    }

    /** Taps the view that shows the text, or the row around it that takes the tap. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " in " + AppRun.texts(root), view);
        // The search climbs to the first ancestor that takes taps, so a plain label inside a
        // clickable row still clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static TextView find(View view, String text) {
        // Invisible views are skipped together with their subtrees. Text must match exactly, and
        // the first match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findType(View view, Class<?> type) {
        // An invisible view of the type is not returned, but its children are still searched,
        // unlike in find().
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        // Every view with the id is collected, in depth-first order and whatever its visibility.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
