/*
 * Routes taps on navigation-drawer entries and dynamic web menu cells to screens for MainActivity,
 * and passes profile-picture download results back to it. setupFragments switches on a menu key.
 * Native entries replace the content of R.id.fragment_main after clearing the back stack. Link
 * entries hand the URL to WebChromeLoader on Android N and later; on older versions they add a
 * hidden WebSocialFragmentAnimation, which loadedSite reveals later. Between those two calls the
 * drawer stays locked and the tapped row shows its loading indicator, and the fields anim,
 * imageItem, fragmentManager and fragment carry that state from one call to the other. Most paths
 * also write SingletoneMapKeys.webSocialBool and the current fragment into the MyApplication
 * store.
 */
package com.quadeto.bernardo.ui.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.commericalmeritum.settings.Util;
import com.dinamicmeritummenu.pojo.MenuCell;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.FantasyLoginDialog;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.network.asynctasks.DownloadFacebookPicture;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.download.DownloadDataPresenter;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.ui.fragments.ManagersFragment;
import com.quadeto.bernardo.ui.fragments.NewsFragment;
import com.quadeto.bernardo.ui.fragments.Players2Fragment;
import com.quadeto.bernardo.ui.fragments.PlayersFragment;
import com.quadeto.bernardo.ui.fragments.ProjetoTigrinhoFragment;
import com.quadeto.bernardo.ui.fragments.SponsorFragment;
import com.quadeto.bernardo.ui.fragments.VideoFragment;
import com.quadeto.bernardo.ui.fragments.WebSocialFragmentAnimation;
import com.quadeto.bernardo.ui.fragments.aboutUs.CategoriasDeBaseFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.ComisionDirectivaFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.EstadioFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.HistoryFragment;
import com.quadeto.bernardo.ui.fragments.aboutUs.TitulosFragment;
import com.quadeto.bernardo.ui.fragments.contactUs.ContactUsFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresFragment;
import com.quadeto.bernardo.ui.fragments.predicitions.PredictionsFragment;
import com.quadeto.bernardo.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.bernardo.util.FragmentUtils;
import com.quadeto.bernardo.util.NetworkConnectionUtil;
import com.quadeto.bernardo.util.WebChromeLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * Implements AsyncResponse so this presenter can be assigned as the delegate of
 * WebSocialFragmentAnimation and passed to DownloadFacebookPicture as its receiver.
 */
public class MainPresenterImpl implements MainPresenter,AsyncResponse {

    /**
     * Fixed link opened by menu key "490", either through WebChromeLoader or through the in-app
     * web fragment, depending on the Android version.
     */
    public  static final String SOCIO_TORCEDOR_LINK = "http://www.club.example/socio/";

    private MainActivity mainActivity ;
    /**
     * Tap feedback played on the tapped row view. It fades from full opacity to 20 percent (alpha
     * 1.0 to 0.2) and is shared by every case that animates.
     */
    private AlphaAnimation animation;
    private FantasyLoginDialog fantasyLoginDialog;
    private Typeface bariol;
    /**
     * Filled from the MyApplication store only by key "820", where it is used to look up a
     * localized message.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    /**
     * Used by redownloadData to refresh data for users who are not sent to the guest screen.
     */
    private DownloadDataPresenter downloadPresenter;
    /**
     * Manager and fragment from the latest navigation. loadedSite shows this fragment through this
     * manager, so a pre-N web branch must set both before loadedSite(true) arrives.
     */
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Popup that loadedSite dismisses once a page load ends. It may be null, and loadedSite checks
     * for that.
     */
    private PopupWindow pw;
    /**
     * Icon of the selected menu row. setupFragments compares the next row's icon against it by
     * reference to detect a repeated tap.
     */
    private ImageView imageItem;
    /**
     * Loading indicator of the selected row. It is visible only while a hidden web fragment loads,
     * and loadedSite or the next setupFragments call hides it again.
     */
    private AVLoadingIndicatorView anim;
    private NoInternetDialog noConnection;

    /**
     * Keeps the activity, the download presenter and the popup. The typeface is read from the
     * shared MyApplication store under "BariolDefault", so that entry needs to exist by
     * construction time.
     */
    public MainPresenterImpl(MainActivity mainActivity, DownloadDataPresenter downloadPresenter, PopupWindow pw) {
        this.mainActivity = mainActivity;
        animation = new AlphaAnimation(1.0f, 0.2f);
        bariol = (Typeface) MyApplication.getInstance().get("BariolDefault");
        this.downloadPresenter = downloadPresenter;
        this.pw = pw;
    }

    @Override
    public void redownloadData() {
        if (Settings.getUserR(mainActivity.getBaseContext()).equals("0")) {
            mainActivity.goToGuest();
        }else {
            downloadPresenter.downloadData();
        }
    }

    @Override
    public void downloadFBImage() {
        if (NetworkConnectionUtil.isNetworkConnected(mainActivity.getBaseContext())){
            DownloadFacebookPicture downloadFacebookPicture = new DownloadFacebookPicture(this);
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting behind them on the default serial executor. The picture URL comes from the
            // app's own Settings class, written fully qualified because a different Settings class
            // is imported.
            downloadFacebookPicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    com.quadeto.bernardo.settings.Settings.getFacebookProfilePicture(mainActivity));
        }else{
            new DownloadDataPresenterImpl(mainActivity.getBaseContext()).openNoInternetDialog();
        }
    }

    @Override
    public void onImgDownloadSucces(Bitmap bitmap) {
        mainActivity.showFBImage(bitmap);
    }

    @Override
    public void onImgDownloadError(String msg) {
        mainActivity.showFBImageErr(msg);
    }

    @Override
    public void loadedSite(boolean loaded) {
        // The null checks cover a presenter built with no popup and a call that comes before any
        // row has been tapped.
        if (pw!=null){
            pw.dismiss();
        }
        if (anim!=null){
            anim.setVisibility(View.INVISIBLE);
        }
        if (imageItem!=null){
            imageItem.setVisibility(View.VISIBLE);
        }
        // Balances realLockNavifationDrawer from the pre-N branches, which keep the drawer locked
        // from the tap until this point.
        mainActivity.unLockNavigationDrawer();
        if (loaded){
            try{
                // commitAllowingStateLoss lets the show go through even after the activity has
                // saved its state, where commit would throw IllegalStateException. Any
                // RuntimeException from the transaction or from closeDrawer is caught, so a late
                // callback cannot crash the activity.
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss();
                mainActivity.closeDrawer(anim,imageItem);
            }catch (RuntimeException e){
                e.getStackTrace();
            }
        }
    }

    @Override
    public void setupFragments(String key, View view, final AVLoadingIndicatorView anim, ImageView imageItem) {
        boolean sameImage = false;
        // Clears the loading state of the previously selected row before taking over the new one,
        // so at most one row indicator is visible at a time.
        if (this.anim!=null){
            this.anim.setVisibility(View.INVISIBLE);
        }
        if (this.imageItem!=null){
            this.imageItem.setVisibility(View.VISIBLE);
        }
        // the already selected menu item was tapped again
        if (this.imageItem==(imageItem)){
            // This compares view references, not content. On the first tap the field is null, so
            // the result stays false unless the caller also passes null.
            sameImage = true;
        }
        // The fields are overwritten only after the comparison. Assigning them first would make
        // every tap look like a repeated one.
        this.anim = anim;
        this.imageItem = imageItem;
        // Keys fall into groups: native screens replace the content, link keys open a URL, "252"
        // opens the store app, "620" checks the connection first, and "820" shows a toast.
        switch (key){
            case "900":
                // Key "900" only plays the tap feedback and shows the row icon. Neither the
                // content nor the drawer changes.
                view.startAnimation(animation);
                this.imageItem.setVisibility(View.VISIBLE);
                break;
            case "1":
                // Native screens set webSocialBool to false and the link cases set it to true, so
                // the flag records which kind of entry ran last.
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                // Only the home case also calls FragmentUtils.clearHomeFrag, in addition to
                // clearing the back stack.
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                FragmentUtils.clearHomeFrag(fragmentManager);
                fragment = new NewsHomeFragment();
                // Each native case stores its new fragment under "fragment" in the shared store
                // before committing, replacing whatever was stored there before.
                MyApplication.getInstance().set("fragment", fragment);
                // The home transaction is pushed with the back-stack name "HomeScreen"; every
                // other native case pushes an unnamed entry. replace removes whatever sits in
                // R.id.fragment_main, including a hidden web fragment that has not been revealed
                // yet.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack("HomeScreen")
                        .commit();
                // closeDrawer receives the parameters, which equal the freshly assigned fields at
                // this point.
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Same sequence as home without clearHomeFrag: flag false, animate, clear the back
            // stack, replace with a new VideoFragment, store it and close the drawer.
            case "20":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new VideoFragment();
                MyApplication.getInstance().set("fragment", fragment);

                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // LiveScoresFragment uses the same replace sequence, pushed as an unnamed back-stack
            // entry.
            case "50":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LiveScoresFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // News list screen, following the same native pattern as the cases around it.
            case "10":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new NewsFragment();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // LeaguesFragment, same native pattern.
            case "740":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Keys "190" and "191" open PlayersFragment and Players2Fragment respectively; the two
            // cases differ only in the fragment class.
            case "190":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new PlayersFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "191":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new Players2Fragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // ManagersFragment, same native pattern.
            case "200":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ManagersFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // CategoriasDeBaseFragment, same native pattern with the transaction written over
            // several lines.
            case "251":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new CategoriasDeBaseFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_main,fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "510":
                break;
            // The following native cases ("460", "170", "140", "160", "130") each build a new
            // fragment from the aboutUs and contactUs packages and otherwise match the cases
            // above.
            case "460":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new TitulosFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "170":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ComisionDirectivaFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "140":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new HistoryFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "160":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new EstadioFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "130":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ContactUsFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Opens the store listing in the store app. The flag is set to true as in the link
            // cases, and the drawer is closed with null views, so no row indicator or icon is
            // passed along.
            case "252":
                try {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    mainActivity.closeDrawer(null, null);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                    // setPackage limits the intent to the store app. If that app is missing,
                    // startActivity throws ActivityNotFoundException, which the catch below
                    // absorbs after printing it.
                    i.setPackage("com.android.vending");
                    mainActivity.startActivity(i);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // ProjetoTigrinhoFragment, same native pattern.
            case "61":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new ProjetoTigrinhoFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // SponsorFragment, same native pattern.
            case "71":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = new SponsorFragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Link pattern shared by the link keys that follow. A repeated tap only animates and
            // closes the drawer. Otherwise, Android N and later hand the link to WebChromeLoader,
            // and older versions add a hidden WebSocialFragmentAnimation. Stats are recorded on
            // every path, including repeated taps.
            case "473":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    // Build.VERSION_CODES.N is API level 24; this check decides which of the two
                    // web paths runs.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        // WebChromeLoader gets the link and the activity in its constructor. No
                        // fragment is created on this path, so the presenter's fragment field
                        // keeps its earlier value and the back stack is only cleared.
                        new WebChromeLoader("http://www.partner.example/actualizacion-de-datos/",mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        // The web fragment gets its URL from the "link" argument.
                        Bundle bundle = new Bundle();
                        bundle.putString("link", "http://www.partner.example/actualizacion-de-datos/");
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        // The drawer stays locked until loadedSite unlocks it, so no other entry
                        // can be tapped while the page loads.
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        // Setting delegate to this presenter connects the fragment to the state
                        // loadedSite uses: fragment, fragmentManager, anim and imageItem.
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        // The parameter anim is the same object as this.anim after the earlier
                        // assignment, and it stays visible until loadedSite hides it.
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        // add and hide in one transaction put the fragment in the container
                        // invisibly, so its page can load behind the current screen. The old
                        // content is not replaced, and the entry goes onto the back stack.
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                // Stats send getUserR for a logged-in user and getUserD otherwise, with the menu
                // key as the last argument.
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"473");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"473");
                }
                break;
            // Same flow as "473", with the link taken from the AllLinks object in the shared store
            // through getFacebookURL.
            case "210":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        // This requires an AllLinks entry under "allLinks" in the shared store;
                        // both branches read it again instead of caching it.
                        new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(),mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"210");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"210");
                }
                break;
            // Same flow, using getTwitterURL. Here the manager is fetched before the flag is set,
            // an ordering difference with no effect on the outcome.
            case "220":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(),mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"220");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"220");
                }
                break;
            // Same flow, using getInstagramURL.
            case "230":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(),mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"230");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"230");
                }
                break;
            // Same flow, using getYoutubeUrl.
            case "240":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(),mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"240");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"240");

                }
                break;
            // Fixed link. Unlike the social-link cases, the pre-N bundle also carries "flag" set
            // to true.
            case "151":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        new WebChromeLoader("http://www.futebolpaulista.com.br/Competicoes/Tabela.aspx?idCampeonato=73&ano=2019&nav=0",mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", "http://www.futebolpaulista.com.br/Competicoes/Tabela.aspx?idCampeonato=73&ano=2019&nav=0");
                        // The "flag" extra is passed by keys "151", "53", "51", "850" and "30" and
                        // by openWebView's in-app path. Keys "473", "210", "220", "230", "240",
                        // "490" and "300" leave it out.
                        bundle.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"151");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"151");
                }
                break;
            // Opens the same fixed link as key "51"; the two cases differ only in the key passed
            // to collectUserStats.
            case "53":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        new WebChromeLoader("http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+17",mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+17");
                        bundle.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"53");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"53");
                }
                break;
            // Duplicate of the "53" flow, recorded under its own key.
            case "51":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        new WebChromeLoader("http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+17",mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/Paulista+Sub+17");
                        bundle.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"51");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"51");
                }
                break;
            // Uses SOCIO_TORCEDOR_LINK and leaves out the "flag" extra.
            case "490":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        new WebChromeLoader(SOCIO_TORCEDOR_LINK,mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", SOCIO_TORCEDOR_LINK);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"490");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"490");
                }
                break;
            case "850":

                // The link is read once before branching, so both web paths and the bundle use the
                // same value.
                String eclecticaLink = ((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink();

                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        new WebChromeLoader(eclecticaLink,mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", eclecticaLink);
                        bundle.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"850");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"850");
                }
                break;
            // Same flow, using getStoreURL.
            case "300":
                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(),mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"300");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"300");
                }
                break;
            // Plays the tap feedback first, then opens PredictionsFragment only while connected;
            // without a connection it asks the activity to show its error notice. The drawer
            // closes either way. This case neither writes webSocialBool nor stores the fragment
            // under "fragment".
            case "620":
                view.startAnimation(animation);
                if (NetworkConnectionUtil.isNetworkConnected(mainActivity)) {
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    fragment = new PredictionsFragment();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                }else{
                    mainActivity.showNotificationErr();
                }

                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "30":
                // The magazine link is read once and then used by both web paths, as in key "850".
                String magazine = ((AllLinks) MyApplication.getInstance().get("allLinks")).getMagazineUrl();

                if(sameImage){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        new WebChromeLoader(magazine,mainActivity);
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,true);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim,imageItem);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", magazine);
                        bundle.putBoolean("flag", true);
                        view.startAnimation(animation);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                }
                if (Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),"30");
                }else {
                    Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),"30");
                }
                break;
            // Shows a toast instead of navigating. The drawer stays open, and the row state
            // changes only by the reset at the top of the method.
            case "820":

                // Unchecked cast of the shared store entry to the term map, keyed by term name.
                appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

                // Uses the localized "notAvailable" term when the map has one, and a fixed English
                // text otherwise.
                if(appTerms.get("notAvailable") != null){
                    Toast.makeText(mainActivity, appTerms.get("notAvailable").getTerm(), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(mainActivity, "Not available at the moment", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void openWebView(MenuCell menuCell, AVLoadingIndicatorView anim, ImageView imageItem) {
        String openIn = menuCell.getWebOpenInApp();
        // Stored so that loadedSite can later hide this row's indicator and restore its icon.
        this.anim = anim;
        this.imageItem = imageItem;
        try {
            // The stored URL is percent-encoded. Decoding turns "a%20b+c" into "a b c" and "%2F"
            // into "/". Every Java platform supports UTF-8, so the catch at the end is not
            // expected to run.
            String webLink = URLDecoder.decode(menuCell.getWebUrl(),"UTF-8");
            // Both the mode and the decoded link must be non-empty before anything opens.
            if (!openIn.isEmpty() && !webLink.isEmpty()) {
                if (openIn.equals("0")) {  //Browser
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    // ACTION_VIEW lets the system pick the app that handles the URI. The drawer
                    // closes before the external activity starts.
                    Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(webLink));
                    mainActivity.closeDrawer(anim, imageItem);
                    mainActivity.startActivity(i);
                    // The stats call uses the cell's getIndex in place of a fixed menu key;
                    // otherwise it matches setupFragments.
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "29",Settings.getUserR(mainActivity),menuCell.getIndex());
                    }else {
                        Util.collectUserStats(mainActivity, "29",Settings.getUserD(mainActivity),menuCell.getIndex());
                    }
                } else if (openIn.equals("1")) {  //InApp
                    // On N and later this mirrors the link cases in setupFragments: flag true,
                    // WebChromeLoader, back stack cleared, drawer closed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                        new WebChromeLoader(webLink, mainActivity);
                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        mainActivity.closeDrawer(anim, imageItem);
                    } else {
                        // The arguments match the flagged link cases: "link" holds the decoded URL
                        // and "flag" is true.
                        Bundle bundle = new Bundle();
                        bundle.putString("link", webLink);
                        bundle.putBoolean("flag", true);

                        fragmentManager = mainActivity.getSupportFragmentManager();
                        FragmentUtils.clearFragmentBackStack(fragmentManager);
                        // Locked here and unlocked only by loadedSite, which applies the same rule
                        // as the pre-N branches of setupFragments.
                        mainActivity.realLockNavifationDrawer();

                        fragment = new WebSocialFragmentAnimation();
                        fragment.setArguments(bundle);
                        ((WebSocialFragmentAnimation) fragment).delegate = this;
                        // The indicator passed in for this cell stays visible until loadedSite
                        // hides it.
                        anim.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().set("fragment", fragment);
                        // Hidden add, so the current content stays on screen until
                        // loadedSite(true) shows the web fragment.
                        fragmentManager.beginTransaction().add(R.id.fragment_main, fragment).addToBackStack(null).hide(fragment).commit();
                    }
                    if (Settings.isLoggedIn(mainActivity)) {
                        Util.collectUserStats(mainActivity, "29", Settings.getUserR(mainActivity), menuCell.getIndex());
                    } else {
                        Util.collectUserStats(mainActivity, "29", Settings.getUserD(mainActivity), menuCell.getIndex());
                    }
                }
            }
        }catch (UnsupportedEncodingException e){
            // A decoding failure is only printed, and nothing is opened or recorded.
            e.printStackTrace();
        }
    }
}
