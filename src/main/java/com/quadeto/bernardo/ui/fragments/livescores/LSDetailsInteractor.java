/*
 * Contract for starting a repeating live-score load, handling resume, and stopping the timer or
 * the running task.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import android.support.v7.widget.RecyclerView;

public interface LSDetailsInteractor {
    void startLoadThread(String url, RecyclerView mRecyclerView, int threadsNumber, String leagueName);
    void onResume(String url);
    void stopTimer();
    void killThread();
}
