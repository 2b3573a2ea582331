/*
 * Robolectric tests that open the news and video lists from the drawer of MainActivity, check what
 * they show and check where a tap leads. Each test logs a user in through AppRun, taps a menu
 * entry and reads the texts of the fragment held in R.id.fragment_main. It then taps a banner or a
 * row and checks one of three results: the intent that was started, the fragment that replaced the
 * list, or the video id of the YouTube player. The server is started once, before any test of the
 * class runs.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayerView;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsVideoTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /**
     * Settles the activity before the lookup, so the view returned belongs to the fragment shown
     * after pending work has run; callers call it again after a tap instead of keeping an old
     * view.
     */
    private static View shown(MainActivity main) {
        AppRun.settle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
    }

    @Test
    public void theNewsListShowsTheFeedWithItsBannerAndARowOpensTheArticle() {
        MainActivity main = AppRun.mainScreen("news1@example.com", "Ana");
        AppRun.tapMenu(main, "NOTÍCIAS");
        RecyclerView list = shown(main).findViewById(R.id.newsPageRecyclerView);
        List<String> texts = AppRun.texts(shown(main));
        assertEquals("Notícias", texts.get(0));
        assertTrue(texts.toString(), texts.contains("Bernardo vence o clássico e assume a liderança"));
        assertTrue(texts.toString(), texts.contains("Elenco se reapresenta para a sequência da Série C"));

        // Adapter position 1 is the banner row, just after the list's first row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.banner_picture).performClick();
        // The banner's intent is read from the application shadow, so it is found whichever
        // context the app used to start it.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.club.example/loja", tab.getDataString());

        AppRun.tapItem(list, "Elenco se reapresenta para a sequência da Série C");
        // The fragment transaction from the row tap is pending until the activity settles, so
        // reading fragment_main earlier would still return the list.
        AppRun.settle(main);
        Fragment article = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertTrue(String.valueOf(article), article instanceof HomeScreenDetailsFragment);
        assertTrue(AppRun.texts(article.getView()).contains("Elenco se reapresenta para a sequência da Série C"));
    }

    @Test
    public void theVideosListPlaysAVideoInYouTube() {
        MainActivity main = AppRun.mainScreen("news2@example.com", "Ana");
        AppRun.tapMenu(main, "VÍDEOS");
        List<String> texts = AppRun.texts(shown(main));
        assertEquals("Vídeos", texts.get(0));
        assertTrue(texts.toString(), texts.contains("Entrevista com o técnico"));

        AppRun.tapItem(shown(main).findViewById(R.id.videoPageRecyclerView), "Bastidores do treino");
        YouTubeActivity youTube = AppRun.nextActivity(YouTubeActivity.class);
        AppRun.settle(youTube);
        // The tapped row must hand its own video id to YouTubeActivity, which passes it on to the
        // player view.
        assertEquals("BERTV0202", ((YouTubePlayerView) youTube.findViewById(R.id.youTubePlayerView)).getVideoId());
    }
}
