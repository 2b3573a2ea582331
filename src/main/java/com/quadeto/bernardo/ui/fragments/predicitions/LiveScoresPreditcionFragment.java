/*
 * Builds a single-column list of live-score tournaments grouped under league headings, from a map
 * of league name to tournament list kept in the application-wide store under "liveScoresTest".
 * onCreateView wires a RecyclerView to a LiveScoresPredicitonAdapter, then addLSItems fills it
 * with one header per league, each followed by that league's tournaments. When the map is absent,
 * an error notification is shown and the list stays empty. Both onCreateView and onResume store
 * this fragment and its adapter under the shared "fragment" and "adapter" keys, so the screen most
 * recently created or resumed is the one held there.
 */
package com.quadeto.bernardo.ui.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.quadeto.bernardo.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.quadeto.bernardo.ui.fragments.predicitions.adapters.LiveScoresPredicitonAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveScoresPreditcionFragment extends Fragment {
    private FragmentManager fragmentManager;
    /**
     * Starts empty but is replaced in onCreateView by whatever the store holds, which may be null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private Context context;
    private RecyclerView leagues;
    private LiveScoresPredicitonAdapter liveScoresAdapter;
    private ArrayList<Banner> banners;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity's fragment manager rather than a child manager; it is handed to the
        // adapter, so any transactions the adapter runs act on the activity.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_scores_preditcion, container, false);

        RelativeLayout notification = (RelativeLayout) v.findViewById(R.id.rlSplashScreenMessageNotification);
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        context = v.getContext();
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        // No stored map: warn the user with the "noData" term from appTerms, but still build the
        // empty list below.
        if (leaguesData == null) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, v.getContext(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
        }

        leagues = (RecyclerView) v.findViewById(R.id.expLeagues1);
        // A span count of 1 makes the grid lay out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);

       liveScoresAdapter = new LiveScoresPredicitonAdapter(getContext(), mLayoutManager, fragmentManager, leagues);
        leagues.setLayoutManager(mLayoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);
       // Items are added after the adapter is attached, so each addItem goes to an adapter that is
       // already bound to the list.
       addLSItems(liveScoresAdapter);


        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
        return v;
    }



    @Override
    public void onResume() {
        super.onResume();

        if (liveScoresAdapter != null) {
            // When the adapter reports its add-clicked flag, reset the shared stop position to 0
            // and redraw every row.
            if (liveScoresAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                liveScoresAdapter.notifyDataSetChanged();

            }
        }


        // Logged-in users are reported with the registered id, others with the device id; the
        // other two arguments are the same either way.
        if ( com.esports.service.settings.Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "29", com.esports.service.settings.Settings.getUserR(context), "50");
        }
        else{
            Util.collectUserStats(context, "29", com.esports.service.settings.Settings.getUserD(context), "50");

        }


        // Re-publishing on resume lets this screen take back the shared keys after another screen
        // has claimed them.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);

    }




    /**
     * Copies the keys in map order, then for each key scans the entries for the one with that key.
     * Map keys are unique, so each league yields exactly one header followed by its tournaments.
     * Example: {"A": [t1, t2], "B": [t3]} becomes Header A, t1, t2, Header B, t3.
     */
    public void addLSItems(LiveScoresPredicitonAdapter adapter) {
        // No live scores stored: nothing to list
        if (MyApplication.getInstance().get("liveScoresTest") == null) {
            return;
        }

        List<String> keys = new ArrayList<>();
        for (String key : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest")).keySet()) {
            keys.add(key);

        }

        for (int i = 0; i < keys.size(); i++) {

            for (Map.Entry<String, ArrayList<Tournament>> entry : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest")).entrySet()) {
                if (entry.getKey().equals(keys.get(i))) {
                    ArrayList<Tournament> fixtures = entry.getValue();
                    // The header goes through the field adapter, while the children go through the
                    // adapter passed in.
                    liveScoresAdapter.addItem(new HeaderItemLS(keys.get(i)));
                    fillChildData(fixtures, adapter);
                }
            }

        }

    }

    /**
     * Adds one ChildItemLS per tournament, each built with 0 as its second argument. An empty list
     * adds nothing, which leaves the league header with no rows under it.
     */
    private void fillChildData(ArrayList<Tournament> tournaments, LiveScoresPredicitonAdapter adapter) {
        for (Tournament tournament : tournaments) {
            if (adapter != null) {


                adapter.addItem(new ChildItemLS(tournament, 0));
            }
        }

    }

}
