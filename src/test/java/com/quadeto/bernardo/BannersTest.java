/*
 * Robolectric tests of the partner banners: each test builds the main screen through AppRun,
 * clicks a banner in the home header, the home list or the live-scores list, and checks the link
 * carried by the activity that click starts. The stub server is started once for the class. Tests
 * that change what it serves rely on the After hook to point StubServer.content back at
 * AppRun.CONTENT, so every test begins from the standard content. The tall h2000dp screen
 * qualifier gives the lists room to lay out the rows whose positions the tests reach.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.activities.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BannersTest {


    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        // Runs after every test, failed ones included, so content a test swapped in cannot leak
        // into the next test.
        StubServer.content = AppRun.CONTENT;
    }

    private static View home(MainActivity main) {
        AppRun.settle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
    }

    private static String openedLink() {
        // Takes the next intent the application started; the session extra checked below is the
        // one a Custom Tabs intent carries, so the link must have been opened in a custom tab.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        return tab.getDataString();
    }

    @Test
    public void theHomeHeaderAndListBannersOpenTheirLinks() {
        MainActivity main = AppRun.mainScreen("banners1@example.com", "Ana");
        View header = home(main).findViewById(R.id.banner_header);
        assertEquals(View.VISIBLE, header.getVisibility());
        header.performClick();
        assertEquals("https://www.partner.example/", openedLink());
        // Besides opening the link, the header click records clickedCommercial as TRUE in the
        // application's key-value store.
        assertEquals(Boolean.TRUE, MyApplication.getInstance().get("clickedCommercial"));

        RecyclerView list = home(main).findViewById(R.id.home_list);
        // Adapter position 2 of the home list is expected to hold a picture banner, and the click
        // goes to its banner_picture view rather than the whole row.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.banner_picture).performClick();
        assertEquals("https://www.partner.example/oferta", openedLink());
    }

    @Test
    public void theLiveScoresListShowsItsOwnPictureBanner() throws Exception {
        // Appends a page-50 picture banner just before the closing commercials tag of the main
        // data, so the live-scores list has a banner of its own to show.
        AppRun.serveMainData("</commercials>", "<commercial banner_id=\"9\" app_page_index=\"50\" position=\"1\""
                + " banner_type=\"1\" google_admob_status=\"0\" open_in_app=\"1\" target_url=\"https://www.partner.example/resultados\""
                + " banner_url=\"https://www.partner.example/img/scores_list.png\" close_delay=\"0\" preroll_betwen_count=\"0\"/>"
                + "</commercials>");
        MainActivity main = AppRun.mainScreen("banners3@example.com", "Ana");
        AppRun.tapMenu(main, "RESULTADOS");
        RecyclerView leagues = home(main).findViewById(R.id.liveScoresRecyclerView);
        int banner = 0;
        // Walks adapter positions to the first row of view type 3, the banner row here, so the
        // test does not depend on how many league rows come before it.
        while (leagues.getAdapter().getItemViewType(banner) != 3) {
            banner++;
        }
        AppRun.row(leagues, banner).findViewById(R.id.banner_picture).performClick();
        assertEquals("https://www.partner.example/resultados", openedLink());
    }

    @Test
    public void adMobRowsLoadNothingAndTheListStillShows() throws Exception {
        // Changes the socio-torcedor banner's google_admob_status from 0 to 1, turning it into an
        // AdMob row instead of a picture banner.
        AppRun.serveMainData(
                "google_admob_status=\"0\" open_in_app=\"1\" target_url=\"https://www.club.example/socio-torcedor\"",
                "google_admob_status=\"1\" open_in_app=\"1\" target_url=\"https://www.club.example/socio-torcedor\"");

        RecyclerView list = home(AppRun.mainScreen("banners2@example.com", "Ana")).findViewById(R.id.home_list);
        List<String> texts = AppRun.texts(list);
        assertTrue(texts.toString(), texts.contains("Categorias de base: sub-20 estreia com vitória"));
        assertTrue(texts.toString(), texts.contains("Estádio recebe melhorias no gramado"));
        // Every laid-out row with an ad_view_holder must have no children, since no ad loads here;
        // counting those rows ensures the loop actually checked at least one.
        int adRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup ad = list.getChildAt(i).findViewById(R.id.ad_view_holder);
            if (ad != null) {
                adRows++;
                assertEquals(0, ad.getChildCount());
            }
        }
        assertTrue(adRows > 0);
    }
}
