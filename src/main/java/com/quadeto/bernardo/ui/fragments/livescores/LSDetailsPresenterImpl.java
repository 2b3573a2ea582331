/*
 * Connects the live-score details fragment with its interactor and builds the games list. loadData
 * hands the starting counter to the interactor, whose timer keeps loading data. createAdapter
 * either builds a new adapter from the "historyGames" list in the shared application map and
 * scrolls to a chosen game, or refreshes an adapter built earlier. Stop and resume calls pass
 * straight through to the interactor.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.adapters.liveScoreDetails.GridLayoutSmoothScroll;
import com.quadeto.bernardo.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;

import java.util.ArrayList;

public class LSDetailsPresenterImpl implements LSDetailsPresenter {

    private final LiveScoresDetailsFragment view;
    private final LSDetailsInteractor interactor;
    private LiveScoresDetailsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private final MyApplication app = MyApplication.getInstance();
    /**
     * Starting counter handed to the interactor on each loadData call.
     */
    private int threadsNumber;
    private String leagueName = "";
    /**
     * When set, the computed scroll target moves up by one row.
     */
    private boolean commericalExistsInList;
    /**
     * Scroll target kept between createAdapter calls: if no game matches, it keeps its last value,
     * which is 0 at first.
     */
    private int position;

    public LSDetailsPresenterImpl(LiveScoresDetailsFragment view, int threadsNumber, boolean commericalExistsInList) {
        this.threadsNumber = threadsNumber;
        this.commericalExistsInList = commericalExistsInList;
        this.view = view;
        this.interactor = new LSDetailsInteractorImpl(this, this.view);

        // position to scroll to
        position = 0;
    }

    @Override
    public void networkResponse() {
        view.showNoInternet();
    }

    @Override
    public void resetAdapter() {
    }

    @Override
    public void loadData(final String url, final RecyclerView mRecyclerView, String leagueName){
        this.leagueName = leagueName;
        interactor.startLoadThread(url, mRecyclerView, threadsNumber, leagueName);
    }

    @Override
    public void showProgressB() {
        view.showProgressBar();
    }

    /**
     * A thread number of 2 or less with a non-empty "historyGames" list rebuilds the adapter and
     * scrolls. Any other call only refreshes an existing adapter. The list must be stored when the
     * thread number is 2 or less.
     */
    @Override
    public void createAdapter(int threadNumber, RecyclerView mRecyclerView, String leagueN){
        this.mRecyclerView = mRecyclerView;

        if (threadNumber <= 2){
            view.hideProgressBar();
        }
        ArrayList<Games> gamesList = (ArrayList<Games>) app.get("historyGames");
        final FragmentManager fm = view.getFragmentManager();


        if (threadNumber <= 2 && gamesList.size() > 0){

            //get position to scroll to
            for (int i = 0; i < gamesList.size(); i++){
                //get position for recent on the top
                if (gamesList.get(i).getFlag() == 1){
                    position = i;
                    break;
                /* Otherwise the first game without home and away scores,
                   i.e. the first coming match. */
                }else if ((gamesList.get(i)).getHomeScore().equals("-") && (gamesList.get(i)).getAwayScore().equals("-") && (gamesList.get(i)).getFlag() == 2){
                    // Example: with no flag-1 game and the first unplayed flag-2 game at index 4,
                    // the target is 4, or 3 when a commercial row is present. An earlier flag-1
                    // game wins instead.
                    position = i;
                    //if commercial is in the list, move it by one line
                    if (commericalExistsInList){
                        position -= 1;
                    }
                    break;
                }
            }

            Log.d("DisplayThread", "adapter init");

            GridLayoutSmoothScroll mLayoutManager = new GridLayoutSmoothScroll(view.getContext(), 1);
            mAdapter = new LiveScoresDetailsAdapter(view.getContext(), mLayoutManager, fm, gamesList, leagueN);
            // Stored under two keys; refreashAdapter later reads it back through "rViewAdapter".
            MyApplication.getInstance().set("liveScoresDetailsAdapter", mAdapter);

            // Set Layout for RecyclerView
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Set DefaultItemAnimator (default = null)
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            mRecyclerView.setAdapter(mAdapter);

            app.set("rViewAdapter", mAdapter);

            // SRScreen is unboxed, so it must hold a Boolean. When it is set, the list jumps
            // straight to the stored last position, and the flag is cleared only if a position was
            // stored; otherwise a smooth scroll goes to the computed target.
            if ((boolean) MyApplication.getInstance().get(SingletoneMapKeys.SRScreen)) {
                view.hideProgressBar();
                if (app.get("lastKnownPosition") != null) {
                    mRecyclerView.scrollToPosition((int) app.get("lastKnownPosition"));
                    MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, false);
                }
            }else{
                //here we need scroll to position

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        // Posted rather than run directly, so the scroll happens in a later
                        // message, after this call has finished.
                        mRecyclerView.smoothScrollToPosition(position);

                    }
                });

            }

        }else{
            // Later calls, or a rebuild call with an empty list, only refresh an adapter built
            // earlier; before any build, nothing happens.
            if(mAdapter != null) {
                refreashAdapter(gamesList);
            }
       }
    }

    /**
     * Passes the list to the adapter stored under "rViewAdapter" and then to mAdapter; after a
     * rebuild both name the same adapter. Any exception, such as a missing or wrong-typed map
     * entry, is printed and the rest of the refresh is skipped.
     */
    private void refreashAdapter(ArrayList<Games> gamesList){

        try{
            ((LiveScoresDetailsAdapter) app.get("rViewAdapter")).refreshList(gamesList);
            mAdapter.refreshList(gamesList);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startOnResume(String url) {
        interactor.onResume(url);
    }

    @Override
    public void hiddeProgressB() {
        view.hideProgressBar();
    }

    @Override
    public void stopTimer() {
        interactor.stopTimer();
    }

    @Override
    public void killAsyncTask() {
        interactor.killThread();
    }
}
