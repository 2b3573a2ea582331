/*
 * Turns the league maps kept in the shared application map into flat adapter rows for the rankings
 * and live scores screens. getRankingLeagues and getLiveScoresL read and keep a map, then call the
 * presenter's success or empty callback. addRankingItems and addLSItems must come after them,
 * since they read that kept map. For each league in map order they add any matching banners, then
 * an optional AdMob row, then a header with the league name, then one child row per tournament.
 * The two build methods differ only in page index, ad unit names and row classes.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import com.commericalmeritum.pojo.Banner;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.AdMobLargeBanner;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.AdMobVideoBanner;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.ChildItemR;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.HeaderItemR;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.Item;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.PictureBanner;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StreamBanner;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.VideoBanner;
import com.quadeto.bernardo.ui.fragments.rankings.LeaguesFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// the same interactor for Live and Ranking
public class LeaguesInteractorImpl implements LeaguesInteractor {

    /**
     * Set by the get methods and read by the matching add method; null until then.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> standingsClubs, liveScoresLeagues;

    /**
     * The view argument is not kept.
     */
    public LeaguesInteractorImpl(LeaguesFragment view) {
    }

    @Override
    public void getRankingLeagues(LeaguesPresenterImpl presenter) {
        // A null or an empty map both lead to onEmtpy; only a non-empty map leads to onSucces.
        standingsClubs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");

        if (standingsClubs != null){
            if(standingsClubs.size() > 0) {
                presenter.onSucces();
            }else{
                presenter.onEmtpy();
            }
        }else{
            presenter.onEmtpy();
        }
    }

    @Override
    public void getLiveScoresL(LeaguesPresenterImpl presenter){
        // Same rule as the rankings list, reading the "liveScoresTest" entry instead.
        liveScoresLeagues = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");

        if (liveScoresLeagues != null){
            if (liveScoresLeagues.size() > 0){
                presenter.onSucces();
            }else{
                presenter.onEmtpy();
            }
        }else{
            presenter.onEmtpy();
        }
    }

    @Override
    public void addRankingItems(StandingsLeaguesAdapter adapter) {
        List<String> listRLeagueName = new ArrayList<>();
        // The stored banner list must not be null, since its size is read for every league.
        ArrayList<Banner>netBannerListR = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Overwritten by each banner in the loop, so the AdMob step uses only the last banner's
        // status; with no banners it stays empty and no AdMob row is added.
        String googleAdmobStatus ="";

        // Map keys in insertion order; h is the league index that banner positions are compared
        // against.
        for (String key: standingsClubs.keySet()){
            listRLeagueName.add(key);
        }

        for (int h = 0; h < listRLeagueName.size(); h++){
            // Keys are unique, so exactly one entry matches each h, at the cost of a full pass
            // over the map per league.
            for (Map.Entry<String, ArrayList<Tournament>> entry : standingsClubs.entrySet()) {
                if (entry.getKey().equals(listRLeagueName.get(h))){
                    ArrayList<Tournament> value = entry.getValue();

                    // Every banner is checked for each league, so several banners sharing a
                    // position are all added, in list order.
                    for (int i = 0; i < netBannerListR.size(); i++) {
                        googleAdmobStatus = netBannerListR.get(i).getGoogleAdMobStatus();

                        // Only rankings-page banners ("740") of this type whose position equals h
                        // are added, and a position written as "0" is skipped. The position is
                        // parsed only after page and type match, and a non-numeric position throws
                        // NumberFormatException.
                        if (netBannerListR.get(i).getAppPageIndex().equals("740") && netBannerListR.get(i).getBannerType().equals("1") && h == Integer.parseInt(netBannerListR.get(i).getPosition())) {
                            if (!netBannerListR.get(i).getPosition().equals("0")){
                                PictureBanner banner = new PictureBanner(netBannerListR.get(i));
                                adapter.addItem(banner);
                            }
                        }

                        //Video Banner
                        if (netBannerListR.get(i).getAppPageIndex().equals("740") && netBannerListR.get(i).getBannerType().equals("2") && h == Integer.parseInt(netBannerListR.get(i).getPosition())) {

                            if (!netBannerListR.get(i).getPosition().equals("0")){
                                VideoBanner banner = new VideoBanner(netBannerListR.get(i));
                                adapter.addItem(banner);
                            }
                        }

                        //Stream Banner
                        if (netBannerListR.get(i).getAppPageIndex().equals("740") && netBannerListR.get(i).getBannerType().equals("5") && h == Integer.parseInt(netBannerListR.get(i).getPosition())) {

                            if (!netBannerListR.get(i).getPosition().equals("0")){
                                // Unlike picture and video banners, the stream row carries no
                                // banner data.
                                StreamBanner banner = new StreamBanner();
                                adapter.addItem(banner);
                            }

                        }
                    }

                    // AdMob rows are added only at h 1, 3, 5 and 8. Each is skipped when the last
                    // item is a video or stream banner (at h 1) or a picture banner (at the others).
                    // By then earlier headers exist, so the last index is never negative.
                    if (netBannerListR != null && netBannerListR.size() > 0 && googleAdmobStatus.equals("1")) {
                        if (h == 1 ){
                            if (adapter.getItem(adapter.getItemCount()-1) != Item.VIDEO_BANNER && adapter.getItem(adapter.getItemCount()-1) != Item.TYPE_STREAM_BANNER) {
                                AdMobVideoBanner banner = new AdMobVideoBanner();
                                adapter.addItem(banner);
                            }
                        }else if(h == 3 ){
                            if(adapter.getItem(adapter.getItemCount()-1) != Item.PICTURE_BANNER) {
                                AdMobLargeBanner banner = new AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_RANKING_1");
                                adapter.addItem(banner);
                            }
                        }else if(h == 5 ){
                            if(adapter.getItem(adapter.getItemCount()-1) != Item.PICTURE_BANNER) {
                                AdMobLargeBanner banner = new AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_RANKING_2");
                                adapter.addItem(banner);
                            }

                        }else if(h == 8){
                            if(adapter.getItem(adapter.getItemCount()-1) != Item.PICTURE_BANNER) {
                                AdMobLargeBanner banner = new AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_RANKING_3");
                                adapter.addItem(banner);
                            }
                        }
                    }

                    // The header follows any banners and AdMob row for this index, so those rows
                    // sit above league h. Example with AdMob off: one picture banner at position
                    // "2" and leagues A, B, C gives the A rows, the B rows, the banner, then the C
                    // rows.
                    HeaderItemR hi = new HeaderItemR(listRLeagueName.get(h));
                    adapter.addItem(hi);

                    //Data Child
                    fillChildData(value,adapter, null);
                }
            }
        }
    }

    /**
     * Mirrors addRankingItems for the live scores screen, with page index "50", the live-scores
     * row classes and the live ad unit names; the same ordering, position and last-banner status
     * rules apply.
     */
    @Override
    public void addLSItems(LiveScoresAdapter adapter) {
        List<String> listRLeagueName = new ArrayList<>();
        ArrayList<Banner>netBannerListR = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        String googleAdmobStatus ="";

        // Requires getLiveScoresL to have stored a non-null map first.
        for (String key: liveScoresLeagues.keySet()){
            listRLeagueName.add(key);
        }

        for (int h = 0; h < listRLeagueName.size(); h++){
            for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                if (entry.getKey().equals(listRLeagueName.get(h))){
                    ArrayList<Tournament> value = entry.getValue();

                    for (int i = 0; i < netBannerListR.size(); i++) {
                        googleAdmobStatus = netBannerListR.get(i).getGoogleAdMobStatus();

                        if (netBannerListR.get(i).getAppPageIndex().equals("50") && netBannerListR.get(i).getBannerType().equals("1") && h == Integer.parseInt(netBannerListR.get(i).getPosition())) {
                            if (!netBannerListR.get(i).getPosition().equals("0")){
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.PictureBanner banner = new
                                        com.quadeto.bernardo.ui.adapters.liveScoresAdapter.PictureBanner(netBannerListR.get(i));
                                adapter.addItem(banner);
                            }
                        }

                        //Video Banner
                        if (netBannerListR.get(i).getAppPageIndex().equals("50") && netBannerListR.get(i).getBannerType().equals("2") && h == Integer.parseInt(netBannerListR.get(i).getPosition())) {

                            if (!netBannerListR.get(i).getPosition().equals("0")){
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.VideoBanner banner = new
                                        com.quadeto.bernardo.ui.adapters.liveScoresAdapter.VideoBanner(netBannerListR.get(i));
                                adapter.addItem(banner);
                            }
                        }

                       //Stream Banner
                        if (netBannerListR.get(i).getAppPageIndex().equals("50") && netBannerListR.get(i).getBannerType().equals("5") && h == Integer.parseInt(netBannerListR.get(i).getPosition())) {

                            if (!netBannerListR.get(i).getPosition().equals("0")){
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.StreamBanner banner = new
                                        com.quadeto.bernardo.ui.adapters.liveScoresAdapter.StreamBanner();
                                adapter.addItem(banner);
                            }

                        }
                    }

                    // Same AdMob rules as the rankings list: at h 1 a video row is added unless a
                    // video or stream banner ends the list, and at h 3, 5 and 8 a large row is
                    // added unless a picture banner ends it.
                    if (netBannerListR != null && netBannerListR.size() > 0 && googleAdmobStatus.equals("1")) {
                        if (h == 1 ){
                            if (adapter.getItem(adapter.getItemCount()-1) != com.quadeto.bernardo.ui.adapters.liveScoresAdapter.Item.VIDEO_BANNER && adapter.getItem(adapter.getItemCount()-1) != com.quadeto.bernardo.ui.adapters.liveScoresAdapter.Item.TYPE_STREAM_BANNER) {
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobVideoBanner banner = new com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobVideoBanner();
                                adapter.addItem(banner);
                            }
                        }else if(h == 3 ){
                            if(adapter.getItem(adapter.getItemCount()-1) != com.quadeto.bernardo.ui.adapters.liveScoresAdapter.Item.PICTURE_BANNER) {
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobLargeBanner banner = new
                                        com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_LIVE_1");
                                adapter.addItem(banner);
                            }
                        }else if(h == 5 ){
                            if(adapter.getItem(adapter.getItemCount()-1) != com.quadeto.bernardo.ui.adapters.liveScoresAdapter.Item.PICTURE_BANNER) {
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobLargeBanner banner = new
                                        com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_LIVE_2");
                                adapter.addItem(banner);
                            }

                        }else if(h == 8){
                            if(adapter.getItem(adapter.getItemCount()-1) != com.quadeto.bernardo.ui.adapters.liveScoresAdapter.Item.PICTURE_BANNER) {
                                com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobLargeBanner banner = new
                                        com.quadeto.bernardo.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_LIVE_3");
                                adapter.addItem(banner);
                            }
                        }
                    }

                    HeaderItemLS hi = new HeaderItemLS(listRLeagueName.get(h));
                    adapter.addItem(hi);

                    //Data Child
                    fillChildData(value,null, adapter);
                }
            }
        }
    }

    /**
     * Adds one child row per tournament, with 0 as the second argument, to the standings adapter
     * when one is given and otherwise to the live scores adapter. With both adapters null, or an
     * empty list, nothing is added.
     */
    private void fillChildData(ArrayList<Tournament> tlist, StandingsLeaguesAdapter stadniingsAdapter, LiveScoresAdapter liveSAdapter) {

        for (Tournament model : tlist) {
            if (stadniingsAdapter != null){
                ChildItemR child = new ChildItemR(model, 0);
                stadniingsAdapter.addItem(child);
            }else if(liveSAdapter != null){
                ChildItemLS child = new ChildItemLS(model, 0);
                liveSAdapter.addItem(child);
            }
        }
    }
}
