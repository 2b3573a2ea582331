/*
 * Downloads live-score data for one URL on a background thread and tells the presenter when to
 * show a progress bar and when to build the list adapter. The int passed to the constructor gates
 * both steps, and it is also stored in the shared application store under "threadNumber".
 */
package com.quadeto.bernardo.network.asynctasks;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.network.download.LiveScoresDownload;
import com.quadeto.bernardo.ui.fragments.livescores.LSDetailsPresenterImpl;

public class LoadDataLive extends AsyncTask<String,Void,String>{

    private final LSDetailsPresenterImpl presenter;
    private final int threadsNumber;
    private String leagueName;
    private RecyclerView mRecyclerView;

    public LoadDataLive(int threadsNumber, LSDetailsPresenterImpl presenter, RecyclerView mRecyclerView, String leagueName) {
        this.threadsNumber = threadsNumber;
        MyApplication.getInstance().set("threadNumber",threadsNumber);
        this.leagueName = leagueName;
        this.mRecyclerView = mRecyclerView;
        this.presenter = presenter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a task built with 0 shows the progress bar. For example, 0 shows it, 3 builds the
        // adapter, and 1 or 2 do neither.
        if (threadsNumber == 0) {
            presenter.showProgressB();
        }
    }

    @Override
    protected String doInBackground(String... url) {
        try {
            // Only the first argument is read, and the task always returns null, which
            // onPostExecute ignores.
            LiveScoresDownload.downloadData(url[0]);
        } catch (Exception e) {
            presenter.killAsyncTask();
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String o) {
        super.onPostExecute(o);
        if(threadsNumber>2)
        presenter.createAdapter(threadsNumber,mRecyclerView,leagueName);

    }
}
