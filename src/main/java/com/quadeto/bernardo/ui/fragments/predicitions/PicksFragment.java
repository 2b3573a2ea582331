/*
 * Lists the user's bets from the shared "userBets" store: a wallet header, the live bets, then a
 * header and the history bets. NoBetsItem rows fill a section with no bets, and the live stakes
 * are summed and handed to the adapter. When there is no bet list or it is empty, a text view is
 * shown instead of the list. The fragment and adapter are published to the shared keys only while
 * the fragment is visible to the user. The screen also shows a tutorial dialog on the first visit
 * after registration and can flash a network-error banner in MainActivity for 2000 ms.
 */
package com.quadeto.bernardo.ui.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.fantasygame.UserBet;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.settings.Settings;
import com.quadeto.bernardo.ui.activities.MainActivity;
import com.quadeto.bernardo.ui.adapters.predictions.HeaderItem;
import com.quadeto.bernardo.ui.adapters.predictions.HistoryItem;
import com.quadeto.bernardo.ui.adapters.predictions.LiveItem;
import com.quadeto.bernardo.ui.adapters.predictions.NoBetsItem;
import com.quadeto.bernardo.ui.adapters.predictions.PicksAdapter;
import com.quadeto.bernardo.ui.adapters.predictions.WalletHeaderItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PicksFragment extends Fragment {
    private Context context;
    private RecyclerView picksList;
    private PicksAdapter picksAdapter;
    /**
     * Set to true when any history bet is listed; it is never reset here.
     */
    private boolean historyExists = false;
    private boolean liveExists = false;
    /**
     * Sum of live bet amounts, recomputed from zero on each addItems call.
     */
    private float gamesInPLay = 0;
    private TextView noBetsTxt;

    private AVLoadingIndicatorView progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_picks, container, false);
        this.context = v.getContext();
        progressBar = (AVLoadingIndicatorView) v.findViewById(R.id.animation);
        // Hidden at start; it is passed to the adapter, which receives control of it.
        progressBar.setVisibility(View.GONE);
        noBetsTxt = (TextView) v.findViewById(R.id.no_data_txt);
        noBetsTxt.setVisibility(View.GONE);
        // Three cases: no list (text shown), an empty list (text set to the noBetsYet term), or
        // bets (the list is built).
        if (MyApplication.getInstance().get("userBets") != null) {
            if (((ArrayList<UserBet>) MyApplication.getInstance().get("userBets")).size() > 0) {
                picksList = (RecyclerView) v.findViewById(R.id.list_picks);
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                picksAdapter = new PicksAdapter(context, this.getActivity().getSupportFragmentManager(), progressBar);
                picksList.setLayoutManager(mLayoutManager);
                picksList.setItemAnimator(new DefaultItemAnimator());
                picksList.setAdapter(picksAdapter);
                addItems(picksAdapter);
                // Inside a pager several pages can be created at once, so only the page the user
                // sees takes the shared keys.
                if (getUserVisibleHint()) {
                    MyApplication.getInstance().set("fragment", this);
                    MyApplication.getInstance().set("adapter", picksAdapter);
                }
            } else {
                noBetsTxt.setVisibility(View.VISIBLE);
                if (MyApplication.getInstance().get("appTerms") != null) {
                    // The "No bets yet" fallback is used only when appTerms exists but has no
                    // noBetsYet term. When appTerms is missing, the text view keeps its layout
                    // text.
                    noBetsTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm() : "No bets yet");
                }
            }
        } else {
            noBetsTxt.setVisibility(View.VISIBLE);
        }
        callOnlyFirstTimeTurtorial();
        return v;
    }

    /**
     * The registration flag is cleared right after the dialog is shown, so the tutorial appears on
     * one visit only.
     */
    private void callOnlyFirstTimeTurtorial() {
        if (Settings.isFirstTimeRegisterInApp(context)) {
            TurtorialDialog turtorialDialog = new TurtorialDialog();
            turtorialDialog.show(getFragmentManager(), "dialog");
            Settings.setFirstTimeRegisterInApp(context, false);
        }
    }

    /**
     * Example: bets [live "5", live "2.5", history] give WalletHeader, Live, Live, Header,
     * History, and an in-play total of 7.5. Bet amounts are parsed with Float.valueOf, so a
     * non-numeric amount throws NumberFormatException.
     */
    public void addItems(PicksAdapter adapter) {
        gamesInPLay = 0;
        ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        adapter.addItem(new WalletHeaderItem());
        // When the first bet is a history bet, a NoBetsItem is placed right under the wallet
        // header.
        if (userBets.get(0).getIsHistory() == 1)
            adapter.addItem(new NoBetsItem());
        if (userBets != null) {
            // Ensures only one HeaderItem is placed, just before the first history bet.
            boolean firstHistoryBet = true;
            for (int i = 0; i < userBets.size(); i++) {
                if (userBets.get(i).getIsHistory() == 0) {
                    adapter.addItem(new LiveItem(userBets.get(i)));
                    gamesInPLay += Float.valueOf(userBets.get(i).getBetAmount());
                    if (i == userBets.size() + 1)
                        adapter.addItem(new HeaderItem());
                } else if (userBets.get(i).getIsHistory() == 1) {
                    historyExists = true;
                    if (firstHistoryBet) {
                        adapter.addItem(new HeaderItem());
                        firstHistoryBet = false;
                    }
                    adapter.addItem(new HistoryItem(userBets.get(i)));
                }
            }
            // When the last bet is live, a header and a NoBetsItem are added after it.
            if (userBets.get(userBets.size() - 1).getIsHistory() == 0) {
                adapter.addItem(new HeaderItem());
                adapter.addItem(new NoBetsItem());
            }
        }
        adapter.changeInPlayGames(gamesInPLay);
    }

    /**
     * Requires the context to be MainActivity, whose notification view hosts the banner. The
     * message is the networkProblem term, or the built-in Spanish text when that term is missing.
     * A Handler on the calling thread's looper hides the view again after 2000 ms.
     */
    public void noInternetConnection() {
        ((MainActivity) context).notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null ? "Sin conexi\u00f3n a internet..." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) context).notification.setVisibility(View.GONE);
            }
        }, 2000);
    }
}
