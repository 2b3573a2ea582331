/*
 * Presenter contract for league lists: load them, then fill a rankings or live scores adapter.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesPresenter {
    void prepareRanking(StandingsLeaguesAdapter adapter);
    void prepareLS(LiveScoresAdapter adapter);

    void getLeagues();
}
