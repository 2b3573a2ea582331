/*
 * Runs the periodic reload for the live-score details screen and handles its resume and stop
 * steps. startLoadThread starts a Timer that fires at once and then every 20 seconds. Each tick is
 * posted back through a Handler and, on that thread, either launches a new LoadDataLive task with
 * an incremented counter or asks the presenter to show the no-network state. stopTimer cancels
 * both the task and the timer, while killThread cancels only the task.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.network.asynctasks.LoadDataLive;
import com.quadeto.bernardo.util.NetworkConnectionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LSDetailsInteractorImpl implements LSDetailsInteractor {

    private final LSDetailsPresenterImpl presenter;
    private final LiveScoresDetailsFragment view;
    private Handler handler;
    private Timer timer;
    public static int delay;
    /**
     * Load counter: it starts at the value passed to startLoadThread and grows by one on every
     * tick that finds a network.
     */
    private int threadsNumber;
    private LoadDataLive load;
    /**
     * Set by stopTimer, and cleared by onResume only while no task is held.
     */
    private boolean threadContinue = false;

    public LSDetailsInteractorImpl(LSDetailsPresenterImpl presenter, LiveScoresDetailsFragment view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void startLoadThread(final String url, final RecyclerView mRecyclerView, int threadsNumber, final String leagueName){

        this.threadsNumber = threadsNumber;
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one; each tick's work then runs there, not on the Timer thread.
        handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                                // Example: starting from 0, the first tick passes 1, the second 2
                                // and the third 3, each also stored under "threadNumber". Any
                                // exception in a tick is printed and the timer keeps running.
                                LSDetailsInteractorImpl.this.threadsNumber++;
                                MyApplication.getInstance().set("threadNumber", LSDetailsInteractorImpl.this.threadsNumber);

                                load = new LoadDataLive(LSDetailsInteractorImpl.this.threadsNumber, presenter, mRecyclerView, leagueName);
                                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                                Log.d("DisplayThread", "thread number " + LSDetailsInteractorImpl.this.threadsNumber);

                            } else {
                                presenter.networkResponse();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // reload every 20 seconds
        timer.schedule(doAsynchronousTask, 0, 20000);

    }

    @Override
    public void onResume(final String url) {

        if (load == null){
            if (threadContinue) {
                threadContinue = false;
            }
        }

        if (NetworkConnectionUtil.isNetworkConnected(view.getContext())){
            // Both flags are unboxed from the application map, so they must hold Boolean values
            // here. After leaving the app, the adapter resets only when "checkSR" is set;
            // otherwise it always resets, and the leave flag is cleared on every call.
            if((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.leaveAppBool)) {
                if ((Boolean) MyApplication.getInstance().get("checkSR")) {

                    presenter.resetAdapter();

                    MyApplication.getInstance().set("checkSR", false);
                }
            }
            else{
                presenter.resetAdapter();

                MyApplication.getInstance().set("checkSR", false);
            }
        }else{
            presenter.networkResponse();
            presenter.hiddeProgressB();
        }
        MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, false);
    }

    @Override
    public void stopTimer() {
        if (load != null){
            load.cancel(true);
            load = null;
        }

        threadContinue = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void killThread() {
        // Unlike stopTimer, this keeps the timer and the task reference, so the next tick starts a
        // new task.
        if (load != null)
            load.cancel(true);
    }
}
