/*
 * Sits between a rankings or live scores fragment and the shared leagues interactor. The
 * constructor used decides which fragment field is set; getLeagues, onSucces and onEmtpy check the
 * rankings fragment first and route to it, otherwise to the live scores one. getLeagues must run
 * before prepareRanking or prepareLS, because the interactor builds its rows from the map read
 * there.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.bernardo.ui.fragments.rankings.LeaguesFragment;

public class LeaguesPresenterImpl implements LeaguesPresenter, LeaguesInteractor.listFillerListener {

    private LeaguesFragment view;
    private LiveScoresFragment liveScoresView;
    private final LeaguesInteractor interactor;

    public LeaguesPresenterImpl(LeaguesFragment view) {
        this.view = view;
        this.interactor = new LeaguesInteractorImpl(this.view);
    }

    public LeaguesPresenterImpl(LiveScoresFragment view) {
        this.liveScoresView = view;
        this.interactor = new LeaguesInteractorImpl(this.view);
    }

    @Override
    public void getLeagues(){

        if (view != null){
            interactor.getRankingLeagues(this);
        }else if(liveScoresView != null){
            interactor.getLiveScoresL(this);
        }
    }

    @Override
    public void prepareRanking(StandingsLeaguesAdapter adapter) {
        interactor.addRankingItems(adapter);
    }

    @Override
    public void prepareLS(LiveScoresAdapter adapter) {
        interactor.addLSItems(adapter);

    }

    /**
     * Called by the interactor once a non-empty league map has been read.
     */
    @Override
    public void onSucces() {
        if (view != null){
            view.listIsFullRankings();
        }else if(liveScoresView != null){
            liveScoresView.listIsFullLiveS();
        }
    }

    @Override
    public void onEmtpy() {
        if (view != null){
            view.noListErr();
        }else if(liveScoresView != null){
            liveScoresView.noListErr();
        }
    }
}
