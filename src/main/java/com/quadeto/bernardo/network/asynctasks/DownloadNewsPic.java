/*
 * Fetches the first picture of one news item into Glide's cache at original size, and stores the
 * resulting File in the shared map under the file key. The background thread blocks on the
 * FutureTarget until the download completes. Any failure, including a news item with no pictures,
 * is printed and leaves the previous entry in place.
 */
package com.quadeto.bernardo.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

import java.io.File;
import java.util.ArrayList;

public class DownloadNewsPic extends AsyncTask {

    private final Context context;
    private final MyApplication app = MyApplication.getInstance();
    private final ArrayList<HomeScreenNews> news = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get(SingletoneMapKeys.newsFeed);
    private HomeScreenNews homeScreenNews;

    public DownloadNewsPic(Context context, HomeScreenNews homeScreenNews) {
        this.context = context;
        this.homeScreenNews = homeScreenNews;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {

            FutureTarget<File> futureTarget =
                    Glide.with(context)
                            .load(homeScreenNews.getNewsPictures().get(0).getPicURL())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // A blocking get is acceptable here only because doInBackground runs off the main
            // thread.
            File cacheFile = futureTarget.get();
            app.set(SingletoneMapKeys.file, cacheFile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
