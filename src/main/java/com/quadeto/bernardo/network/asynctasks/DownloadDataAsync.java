/*
 * Downloads and parses the terms and the main XML off the main thread. Back on the main thread, it
 * decides whether the app may open, must show the version protection dialog, or must report
 * missing data, all through the presenter. Results travel through MyApplication's shared map: the
 * banner is stored there, and onPostExecute reads allLinks and appTerms back from it. On the OK
 * path it starts UserAdd with itself as delegate, and processFinish then rebuilds the menu and
 * refreshes the adapter of whichever fragment is stored under "fragment".
 */
package com.quadeto.bernardo.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.commericalmeritum.parser.CommercialParser;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.Settings;
import com.quadeto.bernardo.models.parsers.MainXmlDataParser;
import com.quadeto.bernardo.models.parsers.TermsParser;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.network.download.DownloadOdds;
import com.quadeto.bernardo.network.download.MainDataDownload;
import com.quadeto.bernardo.network.download.TermsDownload;
import com.quadeto.bernardo.ui.activities.GuestActivity;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.adapters.football_players.PlayersAdapter;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.bernardo.ui.adapters.managers.ManagersAdapter;
import com.quadeto.bernardo.ui.adapters.newsAdapter.NewsAdapter;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.bernardo.ui.adapters.videoAdapter.VideoAdapter;
import com.quadeto.bernardo.ui.download.DownloadDataPresenterImpl;
import com.quadeto.bernardo.ui.fragments.ManagersFragment;
import com.quadeto.bernardo.ui.fragments.NewsFragment;
import com.quadeto.bernardo.ui.fragments.Players2Fragment;
import com.quadeto.bernardo.ui.fragments.PlayersFragment;
import com.quadeto.bernardo.ui.fragments.VideoFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.bernardo.ui.fragments.home_swipe.NewsRecyclerAdapter;
import com.quadeto.bernardo.ui.fragments.livescores.LiveScoresFragment;
import com.quadeto.bernardo.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.bernardo.util.ListCheckUtil;
import com.quadeto.bernardo.util.VersionProtectDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadDataAsync extends AsyncTask<Void, Void, String>  implements AsyncResponse {
    private final Context context;
    private DownloadDataPresenterImpl presenter;
    private final MainDataDownload mainDataDownload = new MainDataDownload();
    private final CommercialParser commercialParser = new CommercialParser();
    /**
     * Built in the constructor because it needs the context; the object is kept so onPostExecute
     * can fetch its WraperParser.
     */
    private final MainXmlDataParser mainXmlDataParser;
    private final TermsDownload termsDownload = new TermsDownload();
    private final DownloadOdds downloadOdds = new DownloadOdds();
    private final TermsParser termsParser = new TermsParser();
    private boolean blockClickListener = false;

    private WraperParser wp;
    private AllLinks allLinks;
    private LinkedHashMap<String, AppTerm> appTerms;

    private VersionProtectDialog vp;

    public DownloadDataAsync(DownloadDataPresenterImpl presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.mainXmlDataParser = new MainXmlDataParser(this.context);
    }

    @Override
    protected String doInBackground(final Void... params) {
        String result = "";
        // Both downloads finish before any parsing starts, and the odds download below runs even
        // when parsing throws.
        final StringBuffer terms = termsDownload.downloadTerms(context);
        final StringBuffer xml = mainDataDownload.downloadMainData();

        // A single try covers all three parses, so a failure in the terms parse also skips the
        // banner and main XML parses and sets the result to "Error".
        try {
            termsParser.parseXmlFile(terms);
            // The banner data comes from the same main XML buffer that mainXmlDataParser reads
            // next.
            MyApplication.getInstance().set(SingletoneMapKeys.banner, commercialParser.parseXml(xml));
            mainXmlDataParser.parseXMLFile(xml);
        } catch (Exception e) {
            e.printStackTrace();
            result = "Error";
        }

        downloadOdds.downloadHomeMatchOdds();

        return result;
    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);

        this.wp = mainXmlDataParser.getWparser();
        this.allLinks = (AllLinks) MyApplication.getInstance().get(SingletoneMapKeys.allLinks);
        this.appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(SingletoneMapKeys.appTerms);

        // A true result from ListCheckUtil.chekingData() goes straight to the no data dialog; only
        // false leads to the maintenance checks.
        if (!ListCheckUtil.chekingData()) {
            String openingActivity = "Error";
            // Needs both allLinks and at least one app term before the links are inspected.
            if (allLinks != null && appTerms.size() >= 1) {
                Log.d("", "");
                // The dialog opens only when the Android maintenance-off flag is exactly "0" and
                // either maintenance is nonzero or version protect is not 1. For example, off "0",
                // maintenance 0 and protect 1 gives OK; off "0" with maintenance 1 opens the
                // dialog; any off value other than "0" gives OK.
                if (!allLinks.getApp_maintenance_off_android().equals("")
                        && allLinks.getApp_maintenance_off_android().equals("0")
                        && (allLinks.getAppMaintenance() != 0 || allLinks.getAppVersionProtect() != 1)) {
                    // Closes the presenter's current version dialog before creating a new one. The
                    // new dialog uses the Context stored under appContext, not this task's
                    // context.
                    presenter.closeVersinProtect();
                    vp = new VersionProtectDialog((Context) MyApplication.getInstance().get(SingletoneMapKeys.appContext));
                    presenter.openVersionProtect(vp);
                } else {
                    openingActivity = "OK";
                }
            } else {
                presenter.openNoDataDialog();
            }

            // Only the OK path continues, because both other branches have already shown a dialog.
            if (openingActivity.equals("OK")) {
                presenter.onSuccess(mainXmlDataParser.getWparser());

                final UserAdd userAdd = new UserAdd();
                userAdd.delegate = this;
                final String appId = "29";
                final String language = Settings.getLanguage(context);
                final String advertisingId = Settings.getAdvertisingId(this.context);
                // THREAD_POOL_EXECUTOR lets UserAdd run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                userAdd.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        context, appId, language, advertisingId);


                blockClickListener = true;
                MyApplication.getInstance().set(SingletoneMapKeys.block, blockClickListener);
            }
        } else {
            presenter.openNoDataDialog();
        }

    }

    @Override
    public String processFinish(String output) {

        updateMenu();

        if (output.equals("OK")) {
            // Only this branch checks that its adapter entry exists. The other branches cast and
            // call their adapters directly, so those entries must be set whenever their fragment
            // is current.
            if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment &&
                    MyApplication.getInstance().get("homeScreenNewsAdapter") != null) {

                ((NewsRecyclerAdapter) MyApplication.getInstance().get("homeScreenNewsAdapter")).refresh();
            }
            if (MyApplication.getInstance().get("fragment") instanceof NewsFragment) {
                ((NewsAdapter) MyApplication.getInstance().get(SingletoneMapKeys.newsAdapter)).refresh((ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.newsFeed));
            }

            // VideoAdapter is read from the newsAdapter key, not from a key of its own.
            if (MyApplication.getInstance().get("fragment") instanceof VideoFragment) {
                ((VideoAdapter) MyApplication.getInstance().get(SingletoneMapKeys.newsAdapter)).refresh((ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.homeYoutubeFeed));
            }
            if (MyApplication.getInstance().get("fragment") instanceof PlayersFragment) {
                ((PlayersAdapter) MyApplication.getInstance().get(SingletoneMapKeys.playersAdapter)).refreashList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.playerInfoHash));
            }
            if (MyApplication.getInstance().get("fragment") instanceof Players2Fragment) {
                ((PlayersAdapter) MyApplication.getInstance().get(SingletoneMapKeys.playersAdapter)).refreashList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.playerInfoHash2));
            }
            if (MyApplication.getInstance().get("fragment") instanceof ManagersFragment) {
                ((ManagersAdapter) MyApplication.getInstance().get(SingletoneMapKeys.managersAdapter)).refreashManagers((ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.managementInfo));
            }
            // For leagues and live scores, the fragment itself is cast so it can redraw its header
            // commercial before the adapter reloads.
            if (MyApplication.getInstance().get("fragment") instanceof LeaguesFragment) {
                ((LeaguesFragment) MyApplication.getInstance().get("fragment")).showHeaderCommercial();
                ((StandingsLeaguesAdapter) MyApplication.getInstance().get(SingletoneMapKeys.leaguesAdapter)).refreashLSList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.standingLeagueTest));
            }
            if (MyApplication.getInstance().get("fragment") instanceof LiveScoresFragment) {
                ((LiveScoresFragment) MyApplication.getInstance().get("fragment")).showHeaderCommercial();
                ((LiveScoresAdapter) MyApplication.getInstance().get(SingletoneMapKeys.liveScoresAdapter)).refreashList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.liveScoresTest));
            }
        }
        return null;
    }

    /**
     * Unboxes mainActive directly and relies on MyApplication.onCreate having stored false there.
     * When it is true, the activity stored under mainActivity builds its menu from the wParser
     * entry and refreshes its user pictures.
     */
    private void updateMenu() {
        final MainActivity mainActivity = (MainActivity) MyApplication.getInstance().get("mainActivity");
        final GuestActivity guestActivity = (GuestActivity) MyApplication.getInstance().get("guestActivity");

        if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.mainActive)) {
            mainActivity.createMenu((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser));
            mainActivity.refreshUserPictureLayouts();
        }
    }

    /**
     * Null until onPostExecute has run.
     */
    public WraperParser getWrapedParser() {
        return wp;
    }
}
