/*
 * Robolectric tests of the club pages: squad, youth squad, coaching staff, history, titles, board,
 * youth and stadium from the drawer's club section, plus the gallery and sponsors pages from the
 * menu. Each test builds the main screen with AppRun, opens a page by tapping menu labels, then
 * reads the fragment in R.id.fragment_main through shown, which settles the activity before the
 * lookup. Most assertions compare the ordered texts AppRun collects from a page's views. Tapping a
 * list entry must replace the page with a detail fragment, and back must return to the list.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.fragments.ManagersDetailsFragment;
import com.quadeto.bernardo.ui.fragments.ManagersFragment;
import com.quadeto.bernardo.ui.fragments.PlayerDetailsFragment;
import com.quadeto.bernardo.ui.fragments.Players2Fragment;
import com.quadeto.bernardo.ui.fragments.PlayersFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.CategoriasDeBaseFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.ComisionDirectivaFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.EstadioFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.HistoryChildFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.HistoryFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.TitulosFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClubPagesTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    private static Fragment shown(MainActivity main) {
        AppRun.settle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Opens a page of the drawer's club section (its cell shows the section's items when they are hidden). */
    private static Fragment clubPage(MainActivity main, String item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        AppRun.settle(main);
        // A page's item is tapped only if the drawer already lists it; otherwise CLUBE is tapped
        // first to reveal the section. A test that opens several pages in a row, as the titles
        // test does, can find the section already open on later calls.
        if (!AppRun.texts(main.findViewById(R.id.nav_view)).contains(item)) {
            AppRun.tapMenu(main, "CLUBE");
        }
        AppRun.tapMenu(main, item);
        return shown(main);
    }

    @Test
    public void theSquadIsGroupedByPositionAndAPlayerOpensHisDetails() {
        MainActivity main = AppRun.mainScreen("club1@example.com", "Ana");
        Fragment squad = clubPage(main, "Elenco");
        // String.valueOf is the failure message, so a mismatch names the fragment actually shown.
        assertTrue(String.valueOf(squad), squad instanceof PlayersFragment);
        List<String> texts = AppRun.texts(squad.getView());
        // Only the first nine texts are compared: the page title, then each position heading
        // followed by shirt-number and short-name pairs, e.g. Goleiros, 1, R. Moura, 12, L. Pires.
        assertEquals(Arrays.asList("Elenco", "Goleiros", "1", "R. Moura", "12", "L. Pires", "Defensores", "3", "B. Lima"),
                texts.subList(0, 9));

        AppRun.tapItem(squad.getView(), "B. Lima");
        Fragment player = shown(main);
        assertTrue(String.valueOf(player), player instanceof PlayerDetailsFragment);
        List<String> details = AppRun.texts(player.getView());
        // The detail page shows the full name where the list showed B. Lima; containsAll checks
        // the labels and values without fixing their order or ruling out other texts.
        assertTrue(details.toString(), details.containsAll(Arrays.asList("Bruno Lima", "Posição:", "Defensores",
                "Nacionalidade:", "BR", "Número:", "3", "Altura:", "184", "Peso:", "79", "Gols:", "2", "Jogos:", "28", "Clube C")));
    }

    @Test
    public void theSecondSquadHasItsOwnItem() {
        MainActivity main = AppRun.mainScreen("club7@example.com", "Ana");
        Fragment squad = clubPage(main, "Elenco Sub-20");
        assertTrue(String.valueOf(squad), squad instanceof Players2Fragment);
        // Here the whole text list is compared, so the youth squad must show exactly these three
        // groups and nothing else.
        assertEquals(Arrays.asList("Elenco", "Goleiros", "1", "D. Nunes", "Meio-campistas", "10", "Pedro H.", "Atacantes",
                "9", "A. Melo"), AppRun.texts(squad.getView()));
    }

    @Test
    public void theManagersAreGroupedByPositionAndAManagerOpensHisDetails() {
        MainActivity main = AppRun.mainScreen("club2@example.com", "Ana");
        Fragment managers = clubPage(main, "Comissão técnica");
        assertTrue(String.valueOf(managers), managers instanceof ManagersFragment);
        List<String> list = Arrays.asList("Comissão técnica", "Técnico", "M. Teixeira", "Auxiliar técnico", "R. Figueira",
                "Preparador físico", "Paulo Cezar");
        assertEquals(list, AppRun.texts(managers.getView()));

        AppRun.tapItem(managers.getView(), "M. Teixeira");
        Fragment manager = shown(main);
        assertTrue(String.valueOf(manager), manager instanceof ManagersDetailsFragment);
        assertEquals(Arrays.asList("Marcelo Teixeira", "Nacionalidade:", "BR", "Posição:", "Técnico", "Idade:", "52",
                "Nascimento:", "1972-03-15", "Clubes anteriores:", "Clube K, Clube L"), AppRun.texts(manager.getView()));
        // Back must bring the managers list back with exactly the texts it showed before the tap.
        main.onBackPressed();
        assertEquals(list, AppRun.texts(shown(main).getView()));
    }

    @Test
    public void theHistoryOpensItsChapters() {
        MainActivity main = AppRun.mainScreen("club3@example.com", "Ana");
        Fragment history = clubPage(main, "História");
        assertTrue(String.valueOf(history), history instanceof HistoryFragment);
        AppRun.tapItem(history.getView(), "Primeiro título");
        Fragment chapter = shown(main);
        assertTrue(String.valueOf(chapter), chapter instanceof HistoryChildFragment);
        List<String> texts = AppRun.texts(chapter.getView());
        assertEquals("Primeiro título", texts.get(0));
        // The chapter body is long, so only its opening words are checked.
        assertTrue(texts.get(1), texts.get(1).startsWith("Novamente na disputa da A2"));
    }

    @Test
    public void theTitlesBoardYouthAndStadiumPagesOpenUnderTheClubHeader() {
        MainActivity main = AppRun.mainScreen("club4@example.com", "Ana");
        Object[][] pages = {{"Títulos", TitulosFragment.class}, {"Diretoria", ComisionDirectivaFragment.class},
                {"Categorias de base", CategoriasDeBaseFragment.class}, {"Estádio", EstadioFragment.class}};
        // One main screen serves all four pages, each opened in turn through clubPage. Each must
        // be of the paired class and show CLUBE in the header_image text view.
        for (Object[] page : pages) {
            Fragment shown = clubPage(main, (String) page[0]);
            assertEquals(page[1], shown.getClass());
            assertEquals("CLUBE", ((TextView) shown.getView().findViewById(R.id.header_image)).getText().toString());
        }
    }

    @Test
    public void theTigrinhoGalleryMovesWithItsArrowsAndDots() {
        MainActivity main = AppRun.mainScreen("club5@example.com", "Ana");
        AppRun.tapMenu(main, "PROJETO TIGRINHO");
        View gallery = shown(main).getView();
        LinearLayout dots = gallery.findViewById(R.id.ll_dots);
        ImageSwitcher pictures = gallery.findViewById(R.id.image_switcher);
        View right = gallery.findViewById(R.id.arrow_rifht);
        View left = gallery.findViewById(R.id.arrow_left);
        // At the start the first dot is painted #FDC902, the highlight colour.
        assertEquals(Color.parseColor("#FDC902"), ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        // Five right clicks from index 0 reach 1, 2, 3, 4 and then stay at 4; one left click gives
        // 3. If the arrow wrapped, the fifth click would go to 0 and the left click to 4. The
        // assertions, dot 3 highlighted, dot 4 white and projeto_4 shown, require stopping at the
        // last picture.
        for (int i = 0; i < 5; i++) {
            right.performClick();
        }
        left.performClick();
        assertEquals(5, dots.getChildCount());
        assertEquals(Color.parseColor("#FDC902"), ((TextView) dots.getChildAt(3)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) dots.getChildAt(4)).getCurrentTextColor());
        assertEquals(R.drawable.projeto_4,
                shadowOf(((ImageView) pictures.getCurrentView()).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachSponsorOpensItsSite() {
        MainActivity main = AppRun.mainScreen("club6@example.com", "Ana");
        AppRun.tapMenu(main, "PATROCINADORES");
        View sponsors = shown(main).getView();
        assertEquals("PATROCINADORES", ((TextView) sponsors.findViewById(R.id.header_image)).getText().toString());
        // The logos and sites arrays are parallel: clicking the logo at index i must start an
        // intent whose data is sites[i]. Each click's intent is taken from the queue right after
        // it, so every check sees only that click. Unlike the banner links, no Custom Tabs extra
        // is checked here.
        int[] logos = {R.id.ivFirst, R.id.ivSecond, R.id.ivThird, R.id.ivFourth, R.id.ivFive, R.id.ivSix};
        String[] sites = {"http://www.acosgranjo.com.br/", "http://www.reply.com.br/index.asp", "http://www.odontoclinic.com.br/",
                "http://www.braganfer.com.br/", "https://dunacor.com.br/", "https://www.madeireiradiadema.com.br/"};
        for (int i = 0; i < logos.length; i++) {
            sponsors.findViewById(logos[i]).performClick();
            Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(sites[i], tab.getDataString());
        }
    }
}
