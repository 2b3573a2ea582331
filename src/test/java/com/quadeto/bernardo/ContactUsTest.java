/*
 * Robolectric tests of the contact page. A test fills the mail, name and message fields, taps
 * send, and then reads the notice text, the form fields and the messages the stub server stored. A
 * sent message must appear in stubserver.Accounts' private MESSAGES list, which serverMessages
 * copies by reflection. A refused send must leave that list's size unchanged. The page's embedded
 * map and the send button's fallback label are checked as well. After each test StubServer.content
 * is pointed back at AppRun.CONTENT.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.quadeto.bernardo.ui.activities.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        StubServer.content = AppRun.CONTENT;
    }

    private static Fragment contactUs(MainActivity main) {
        AppRun.tapMenu(main, "CONTATO");
        AppRun.settle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private static void send(View form, String email, String name, String message) {
        ((EditText) form.findViewById(R.id.et_mail)).setText(email);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_message)).setText(message);
        form.findViewById(R.id.btn_contact_send).performClick();
    }

    private static List<String> notice(View form) {
        return AppRun.texts(form.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> serverMessages() throws Exception {
        // The class is loaded by name and its private static MESSAGES field is opened by
        // reflection, because it is not part of any public API the test can call.
        Class<?> accounts = Class.forName("stubserver.Accounts");
        Field messages = accounts.getDeclaredField("MESSAGES");
        messages.setAccessible(true);
        // The copy is taken while holding the Accounts class monitor, the lock its static
        // synchronized methods use, so the test gets a snapshot rather than the live list.
        synchronized (accounts) {
            return new ArrayList<>((List<Map<String, String>>) messages.get(null));
        }
    }

    @Test
    public void aMessageReachesTheServerClearsTheFormAndShowsTheReplyAndTheMapShowsTheClub() throws Exception {
        MainActivity main = AppRun.mainScreen("contact1@example.com", "Ana");
        Fragment contact = contactUs(main);
        final View form = contact.getView();
        assertTrue(AppRun.texts(form).contains("CONTATO"));

        send(form, "contact1@example.com", "Ana Silva", "Quando abre a loja?");
        // The reply arrives asynchronously, so the test polls until the success notice appears
        // before reading the form or the server.
        AppRun.waitFor("the server's reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notice(form).contains("Mensagem enviada. Obrigado pelo contato!");
            }
        });
        // A successful send empties the mail and message fields.
        assertEquals("", ((EditText) form.findViewById(R.id.et_mail)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.et_message)).getText().toString());
        // The message this test sent is the last one the server stored; its three fields must
        // match what was typed.
        Map<String, String> last = serverMessages().get(serverMessages().size() - 1);
        assertEquals("contact1@example.com", last.get("email"));
        assertEquals("Ana Silva", last.get("name"));
        assertEquals("Quando abre a loja?", last.get("message"));

        SupportMapFragment map = (SupportMapFragment) contact.getChildFragmentManager().findFragmentById(R.id.map);
        assertNotNull(map);
        final List<Marker> markers = new ArrayList<>();
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                markers.addAll(googleMap.getMarkers());
            }
        });
        // Checked right after getMapAsync, so the callback must already have run. Exactly one
        // marker is expected, titled Sao Bernardo, with its latitude within 1e-9 of -5.88898 and
        // its info window open.
        assertEquals(1, markers.size());
        assertEquals("Sao Bernardo", markers.get(0).getTitle());
        assertEquals(-5.88898, markers.get(0).getPosition().latitude, 1e-9);
        assertTrue(markers.get(0).isInfoWindowShown());
    }

    @Test
    public void withoutItsTermTheSendButtonKeepsItsOwnLabel() throws Exception {
        File content = AppRun.copyOfContent();
        // Removes the whole sendBtn Term element from a copy of the Portuguese terms. The button
        // must then keep ENVIAR, and the mail hint keeps E-mail.
        AppRun.edit(content, "terms29_PT.xml", "<Term term_id=\"sendBtn\"[^>]*>", "");
        StubServer.content = content;
        View form = contactUs(AppRun.mainScreen("contact3@example.com", "Ana")).getView();
        assertEquals("ENVIAR", ((TextView) form.findViewById(R.id.btn_contact_send)).getText().toString());
        assertEquals("E-mail", ((EditText) form.findViewById(R.id.et_mail)).getHint().toString());
    }

    @Test
    public void anEmptyFieldABadEmailAndNoNetworkAreRefusedBeforeSending() throws Exception {
        MainActivity main = AppRun.mainScreen("contact2@example.com", "Ana");
        View form = contactUs(main).getView();
        // Records the stored-message count first, so the last assertion can prove none of the
        // three refused sends reached the server.
        int sent = serverMessages().size();

        send(form, "contact2@example.com", "", "Oi");
        // An empty name gives the required-field notice, and the address contact2@example gives
        // the invalid-e-mail notice; both are refused before any network step.
        assertEquals("[Campo obrigatório]", notice(form).toString());
        send(form, "contact2@example", "Ana", "Oi");
        assertEquals("[E-mail inválido]", notice(form).toString());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network stands for being offline. The finally block restores the saved
        // network even if send throws, so later steps run online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            send(form, "contact2@example.com", "Ana", "Oi");
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
        assertEquals("[Problema de conexão. Tente novamente.]", notice(form).toString());
        // A refused send keeps the typed message so it can be sent again.
        assertEquals("Oi", ((EditText) form.findViewById(R.id.et_message)).getText().toString());
        // The activity is settled before counting, so a send that had been queued would already
        // show in the server's list.
        AppRun.settle(main);
        assertEquals(sent, serverMessages().size());
    }
}
