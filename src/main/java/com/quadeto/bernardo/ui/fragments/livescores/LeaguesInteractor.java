/*
 * Shared contract for loading league lists for the live scores and rankings screens, filling their
 * adapters, and reporting through the listener whether any leagues were found.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

//the same Interactor for Live and Ranking
public interface LeaguesInteractor {

    void getLiveScoresL(LeaguesPresenterImpl presenter);
    void getRankingLeagues(LeaguesPresenterImpl presenter);
    void addLSItems(LiveScoresAdapter adapter);
    void addRankingItems(StandingsLeaguesAdapter adapter);


    interface listFillerListener{
        void onSucces();
        void onEmtpy();
    }
}
