/*
 * Builds its whole view in code: a scroll view holding a vertical column that first shows a
 * progress indicator, then one header and one list for each league. onCreateView starts a
 * background task, and downloadComingMatches runs on that worker thread, reading the stored
 * leagues and fetching each schedule. showMatches then runs on the main thread with the result.
 * downloadTask is shared by both sides: onDestroyView cancels it, and the download loop checks
 * that flag before each league, so no new downloads start once the view is gone.
 */
package com.quadeto.bernardo.ui.fragments.predicitions;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Games;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.models.parsers.ParseLiveScores;
import com.quadeto.bernardo.network.download.LiveScoresDownload;
import com.quadeto.bernardo.ui.adapters.livescoredetails2.LiveScoresDetailsAdapter2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "about to start" page of the prediction game's matches: the live and upcoming matches of
 * every league of "liveScoresTest" that has games. Each league's schedule is downloaded, and its
 * live (flag 1) and upcoming (flag 2) matches are listed under the league's name in a
 * LiveScoresDetailsAdapter2, so a match opens its stats page and an upcoming match can be bet on.
 */
public class LiveMatchesFragment extends Fragment {

    /**
     * Prefix of each league's schedule file. The tournament UID and ".gz" are appended, so UID 7
     * gives the prefix followed by "7.gz".
     */
    private static final String SCHEDULE_URL = "https://www.scores-host.example/esports/content/schedule1/schedule_";

    private LinearLayout matchesHolder;
    private AVLoadingIndicatorView progressBar;
    /**
     * Kept so that onDestroyView can cancel the task and the background loop can check whether it
     * was cancelled.
     */
    private AsyncTask<Void, Void, LinkedHashMap<Tournament, ArrayList<Games>>> downloadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        matchesHolder = new LinearLayout(getContext());
        matchesHolder.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT height lets the column grow taller than the screen, so the ScrollView has
        // something to scroll.
        scrollView.addView(matchesHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new AVLoadingIndicatorView(getContext());
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The indicator is the column's first child. It is hidden, not removed, when results
        // arrive, so all headers and lists are added below it.
        matchesHolder.addView(progressBar, progressParams);

        downloadTask = new AsyncTask<Void, Void, LinkedHashMap<Tournament, ArrayList<Games>>>() {
            @Override
            protected LinkedHashMap<Tournament, ArrayList<Games>> doInBackground(Void... voids) {
                return downloadComingMatches();
            }

            @Override
            protected void onPostExecute(LinkedHashMap<Tournament, ArrayList<Games>> matches) {
                showMatches(matches);
            }
        };
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return scrollView;
    }

    /**
     * Runs in the background. A league whose schedule cannot be downloaded is left out.
     */
    private LinkedHashMap<Tournament, ArrayList<Games>> downloadComingMatches() {
        // LinkedHashMap keeps the leagues in the order they are visited, which is also the order
        // showMatches lists them in.
        LinkedHashMap<Tournament, ArrayList<Games>> matches = new LinkedHashMap<>();
        // The stored map groups tournaments under string keys. Only its values are used here, in
        // the map's own iteration order.
        LinkedHashMap<String, ArrayList<Tournament>> leagues =
                (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get(SingletoneMapKeys.liveScoresTest);
        if (leagues == null) {
            return matches;
        }
        for (ArrayList<Tournament> tournaments : leagues.values()) {
            for (Tournament tournament : tournaments) {
                // After cancellation every remaining league is skipped rather than the loop
                // breaking, so the task still returns what it has already gathered.
                if (downloadCancelled() || tournament.getGameCount() == 0) {
                    continue;
                }
                try {
                    // Read apart from "historyGames", which a league's match list opened meanwhile shows.
                    ArrayList<Games> games = ParseLiveScores.readGames(
                            LiveScoresDownload.download(SCHEDULE_URL + tournament.getTourUID() + ".gz"));
                    ArrayList<Games> comingGames = new ArrayList<>();
                    for (Games game : games) {
                        if (game.getFlag() == 1 || game.getFlag() == 2) {
                            comingGames.add(game);
                        }
                    }
                    // A league that has games but none of them live or upcoming is left out, so no
                    // empty header is shown for it.
                    if (!comingGames.isEmpty()) {
                        matches.put(tournament, comingGames);
                    }
                } catch (Exception e) {
                    // Any failure here, whether in the download or the parsing, drops only this
                    // league; the remaining leagues still load.
                    e.printStackTrace();
                }
            }
        }
        return matches;
    }

    private boolean downloadCancelled() {
        // isCancelled reflects the cancel(false) from onDestroyView. That call does not interrupt
        // a download already running, so the current league finishes first.
        return downloadTask != null && downloadTask.isCancelled();
    }

    private void showMatches(LinkedHashMap<Tournament, ArrayList<Games>> matches) {
        // The view may be gone by the time the downloads end.
        if (getView() == null || getActivity() == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);

        // Reached when no leagues are stored, every download failed, or no league has a live or
        // upcoming match.
        if (matches.isEmpty()) {
            TextView noData = new TextView(getContext());
            noData.setGravity(Gravity.CENTER);
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            // Falls back to the literal text when either the terms map or its noData entry is
            // missing.
            noData.setText(appTerms != null && appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "No data");
            matchesHolder.addView(noData, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map.Entry<Tournament, ArrayList<Games>> entry : matches.entrySet()) {
            String leagueName = entry.getKey().getTournamentName();
            String leagueId = String.valueOf(entry.getKey().getTourUID());

            // Passing matchesHolder with attachToRoot false gives the header LinearLayout params
            // from its layout file without adding it yet.
            View header = inflater.inflate(R.layout.live_scores_header, matchesHolder, false);
            ((TextView) header.findViewById(R.id.liveSHeader)).setText(leagueName);
            matchesHolder.addView(header);

            RecyclerView leagueMatches = new RecyclerView(getContext());
            // With nested scrolling off, the outer ScrollView scrolls the whole column, and each
            // league's list is sized by its content.
            leagueMatches.setNestedScrollingEnabled(false);
            leagueMatches.setLayoutManager(new LinearLayoutManager(getContext()));
            leagueMatches.setAdapter(new LiveScoresDetailsAdapter2(getActivity(), entry.getValue(),
                    getActivity().getSupportFragmentManager(), leagueName, leagueId));
            matchesHolder.addView(leagueMatches, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onDestroyView() {
        if (downloadTask != null) {
            // cancel(false) only sets the flag: a running download completes, onPostExecute is
            // then skipped, and the loop starts no new downloads.
            downloadTask.cancel(false);
        }
        super.onDestroyView();
    }
}
