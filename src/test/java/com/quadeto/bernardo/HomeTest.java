/*
 * Exercises the home screen against the stub server: the carousel pager, the news list, the live
 * match widget and the sponsors popup. It also covers the detail screen a news item opens, with
 * its web body, view counter, sharing, and YouTube playback for video items. Tests that change the
 * served data leave it to the after-method to point the server back at the default content, so the
 * next test starts from it. Helpers settle the activity before reading the main container. They
 * reach by reflection into the stub server's view counts and into Glide's cached singletons.
 */
package com.quadeto.bernardo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.activities.SplashActivity;
import com.quadeto.bernardo.ui.activities.YouTubeActivity;
import com.quadeto.bernardo.ui.fragments.HomeScreenDetailsFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {


    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @After
    public void contentBack() {
        // Runs after every test, so content swapped in by one test cannot carry over into the
        // next.
        StubServer.content = AppRun.CONTENT;
    }

    private static View home(MainActivity main) {
        // Settles first, so the view returned is that of the fragment showing once pending work
        // has run.
        AppRun.settle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView();
    }

    /** The carousel page at the index (a touch on the carousel first stops its auto-swipe). */
    private static View carouselPage(MainActivity main, int index) {
        ViewPager pager = home(main).findViewById(R.id.flipper);
        // A down followed by a cancel is a touch that makes neither a tap nor a drag on the pager.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // False jumps straight to the page without a smooth scroll, so one settle is enough for
        // the page to be in place.
        pager.setCurrentItem(index, false);
        AppRun.settle(main);
        // Matches the pager's current children by view id, expecting each page's id to equal its
        // index; a page the pager does not hold as a child now ends in the error below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getId() == index) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no carousel page " + index);
    }

    private static HomeScreenDetailsFragment details(MainActivity main) {
        AppRun.settle(main);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        // The message is the shown fragment's description, so a failure names whatever is in the
        // container instead.
        assertTrue(String.valueOf(shown), shown instanceof HomeScreenDetailsFragment);
        return (HomeScreenDetailsFragment) shown;
    }

    private static String daysAgo(int days) {
        // The 24L keeps the product in long. For 5 days it is 432,000,000 ms; in int it would
        // overflow from 25 days on (25 × 86,400,000 = 2,160,000,000). The result is formatted as
        // day/month/year.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    @SuppressWarnings("unchecked")
    private static Integer serverViews(String newsId) throws Exception {
        // Reads the stub server's private static map of view counts per news id, holding the lock
        // of the Accounts class object while reading; get returns null for an id with no count
        // yet.
        Field views = Class.forName("stubserver.Accounts").getDeclaredField("NEWS_VIEWS");
        views.setAccessible(true);
        synchronized (Class.forName("stubserver.Accounts")) {
            return ((Map<String, Integer>) views.get(null)).get(newsId);
        }
    }

    @Test
    public void homeShowsTheCarouselAndTheListAndANewsItemOpensWithItsPictureBodyAndCounterAndSharesThePicture() throws Exception {
        // Done before the screen is built, so the detail picture downloaded below is cached in
        // this test's folder.
        freshGlide();
        MainActivity main = AppRun.mainScreen("home1@example.com", "Ana");
        View home = home(main);
        List<String> texts = AppRun.texts(home);
        assertTrue(texts.toString(), texts.contains("Destaques"));
        assertTrue(texts.toString(), texts.contains("Bernardo vence o clássico e assume a liderança"));
        assertTrue(texts.toString(), texts.contains("Últimas notícias"));
        // Four carousel pages, and one radio indicator per page.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.flipper)).getAdapter().getCount());
        assertEquals(4, ((RadioGroup) home.findViewById(R.id.radio_group)).getChildCount());
        // The live widget loaded the home match's page; only the match parameter is checked here.
        assertTrue(shadowOf((WebView) home.findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("&match=700205"));

        // The count before the tap; null is taken as 0 when the expected count is computed below.
        final Integer before = serverViews("105");
        RecyclerView list = home.findViewById(R.id.home_list);
        AppRun.tapItem(list, "Categorias de base: sub-20 estreia com vitória");
        View article = details(main).getView();
        assertTrue(AppRun.texts(article).contains("Categorias de base: sub-20 estreia com vitória"));
        // The detail shows the item's date as five days before today, in the same dd/MM/yyyy form.
        assertTrue(AppRun.texts(article).contains(daysAgo(5)));
        assertEquals(View.VISIBLE, article.findViewById(R.id.ivNewsDetail).getVisibility());
        assertEquals("https://www.club.example/noticias/105/corpo",
                shadowOf((WebView) article.findViewById(R.id.wvNewsDescription)).getLastLoadedUrl());
        // Polled because the view reaches the server in the background; it passes only at exactly
        // one more than before, so a double count keeps it waiting until the timeout.
        AppRun.waitFor("the news counter", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Integer views = serverViews("105");
                return views != null && views == (before == null ? 0 : before) + 1;
            }
        });

        // Sharing uses the picture file the app keeps in its application map under the file key,
        // so the tap waits until that entry is set.
        AppRun.waitFor("the picture to share", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.getInstance().get(SingletoneMapKeys.file) != null;
            }
        });
        article.findViewById(R.id.share_icon).performClick();
        // The share opens a chooser; its wrapped intent must carry a JPEG as a stream URI from the
        // app's file provider authority.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals("com.quadeto.bernardo.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    /**
     * Glide keeps itself, its disk cache and its background request manager across tests, and its
     * one disk cache, whatever folder is asked for, stays in the folder of whoever opened it first;
     * each test has its own folder. The disk cache is opened here in this test's folder, since a
     * picture download left running by an earlier test may still open it in that test's folder.
     */
    private static void freshGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // Glide's private static tearDown, called reflectively, drops the Glide singleton so the
        // next use builds a new one for this test.
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        synchronized (DiskLruCacheWrapper.class) {
            // The wrapper singleton is cleared and rebuilt in this test's cache folder under the
            // class lock, so no other thread can reopen it in between.
            diskCache.set(null, null);
            DiskLruCacheWrapper.get(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                    DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
        }
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        // Clears the application-wide request manager so a new one is made along with the new
        // Glide.
        manager.set(RequestManagerRetriever.get(), null);
    }

    @Test
    public void withoutAHomeMatchTheLiveWidgetStaysHidden() throws Exception {
        // The served main data gets the home match id emptied, so there is no home match.
        AppRun.serveMainData("<home_match_id TourUID=\"200\">700205</home_match_id>", "<home_match_id TourUID=\"200\"></home_match_id>");
        WebView widget = home(AppRun.mainScreen("home4@example.com", "Ana")).findViewById(R.id.wvWeb);
        assertEquals(View.GONE, widget.getVisibility());
        // Null shows the widget never loaded any page; it was not merely hidden after loading one.
        assertNull(shadowOf(widget).getLastLoadedUrl());
    }

    @Test
    public void theSponsorsPopupShowsOnEveryStartWhileTheDataAsksForIt() {
        AppRun.mainScreen("home5@example.com", "Ana");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(AppRun.texts(first.getWindow().getDecorView()).contains("Palpites"));

        // A second start through the splash screen must lead to the main screen again and bring
        // the popup back.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.nextActivity(MainActivity.class);
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog, not the first one still showing.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertTrue(AppRun.texts(second.getWindow().getDecorView()).contains("Palpites"));
    }

    @Test
    public void aFacebookItemShowsItsWebBodyAndSharesItsLink() {
        MainActivity main = AppRun.mainScreen("home2@example.com", "Ana");
        // Page 3 of the carousel holds the social-network item, whose body is a web page.
        carouselPage(main, 3).findViewById(R.id.image).performClick();
        View article = details(main).getView();
        WebView headline = article.findViewById(R.id.wvNewsHeadline);
        assertEquals("https://www.club.example/noticias/104/corpo", shadowOf(headline).getLastLoadedUrl());
        // Calls the web view client's onPageFinished by hand; only after the headline has finished
        // must the description load the item's link.
        shadowOf(headline).getWebViewClient().onPageFinished(headline, "https://www.club.example/noticias/104/corpo");
        assertEquals("https://www.club.example/noticias/104",
                shadowOf((WebView) article.findViewById(R.id.wvNewsDescription)).getLastLoadedUrl());

        article.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // An item of this kind shares its link as text, not a picture.
        assertEquals("https://www.club.example/noticias/104", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVideoItemPlaysInYouTubeWithItsId() throws Exception {
        // The carousel's video link has a parameter after the id; 106 in the list becomes a video with a short link.
        AppRun.serveMainData("watch\\?v=BERTV0103<", "watch?v=BERTV0103&amp;t=30s<",
                "(<newsID>106</newsID>.*?<newsType>)1(<.*?<newsYoutubeURL>)<", "$13$2https://youtu.be/BERTV0106<");
        MainActivity main = AppRun.mainScreen("home3@example.com", "Ana");
        carouselPage(main, 2).findViewById(R.id.image).performClick();
        // The carousel tap must start the YouTube activity, which is settled before its player is
        // read.
        YouTubeActivity youTube = AppRun.nextActivity(YouTubeActivity.class);
        AppRun.settle(youTube);
        assertEquals("BERTV0103", ((YouTubePlayerView) youTube.findViewById(R.id.youTubePlayerView)).getVideoId());

        // Back on home, list item 106 now carries the short-link form of a video link, and it must
        // give the bare id as well.
        AppRun.tapItem(home(main).findViewById(R.id.home_list), "Ingressos para o próximo jogo em casa");
        youTube = AppRun.nextActivity(YouTubeActivity.class);
        AppRun.settle(youTube);
        assertEquals("BERTV0106", ((YouTubePlayerView) youTube.findViewById(R.id.youTubePlayerView)).getVideoId());
    }
}
