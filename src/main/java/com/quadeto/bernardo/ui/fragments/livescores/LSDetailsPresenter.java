/*
 * Presenter contract for the live-score details screen: starting and stopping the load, building
 * or refreshing the games adapter, and showing progress and the no-network state.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import android.support.v7.widget.RecyclerView;

public interface LSDetailsPresenter {
    void loadData(String url, RecyclerView mRecyclerView, String leagueName);
    void networkResponse();
    void createAdapter(int threadNumber, RecyclerView mRecyclerView, String leagueName);
    void showProgressB();
    void startOnResume(String url);
    void resetAdapter();
    void hiddeProgressB();
    void stopTimer();
    void killAsyncTask();
}
