/*
 * Shows a team's overall standing as nine rows of icon, label and number: the table position
 * first, then the eight totals. onCreateView reads the term map from the MyApplication singleton
 * and the Standing from the "Standing" argument, and fills the points list through
 * addRecyclerItems. Only after that does it hand the list to an OverallScoreAdapter on a
 * single-column RecyclerView. Labels combine the total term and a stat term, except for the
 * position row.
 */
package com.quadeto.bernardo.ui.fragments.rankings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.PointData;
import com.quadeto.bernardo.models.pojo.Standing;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.overallScoreAdapter.OverallScoreAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OverallFragment extends Fragment {

    /**
     * Rows for the adapter, rebuilt from empty each time the view is created so the nine rows are
     * never duplicated.
     */
    private List<PointData> points;
    /**
     * Localized labels from the singleton's "appTerms" entry; an unchecked raw cast, so a bad
     * value fails only when getTerm runs.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Every figure comes from this object, which the caller must put under "Standing" in the
     * arguments or the first getter throws.
     */
    private Standing standing;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_overall, container, false);
        points = new ArrayList<PointData>();

        // Null when the fragment was created without arguments, which would make the next
        // getSerializable call throw.
        Bundle bundle = this.getArguments();
        Context context = getContext();
        appTerms = (LinkedHashMap)MyApplication.getInstance().get("appTerms");
        standing = (Standing)bundle.getSerializable("Standing");
        // Here the list is filled before the adapter exists, so it already holds all nine rows
        // when OverallScoreAdapter receives it; the home and away fragments fill theirs after
        // setAdapter.
        addRecyclerItems();

        RecyclerView mRecyclerView = (RecyclerView)view.findViewById(R.id.overallRecyclerView);
        // Span count 1 gives one full-width row per statistic.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();
        OverallScoreAdapter mAdapter = new OverallScoreAdapter(context,mLayoutManager,fragmentManager,points);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    /**
     * Adds rows in display order: position, points, played, won, draw, lost, scored, conceded,
     * difference. Each row decodes its drawable anew, nine decodes per view creation.
     */
    private void addRecyclerItems(){
        PointData pointData0 = new PointData();
        Bitmap picture0 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.position);
        // The only label with one term and no "rankTotalT" prefix; a missing key returns null and
        // getTerm throws.
        pointData0.setDescription(appTerms.get("rankPositionT").getTerm());
        pointData0.setPoints(standing.getPosition());
        pointData0.setPicture(picture0);
        points.add(pointData0);

        PointData pointData1 = new PointData();
        Bitmap picture1 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.total_point);
        // "rankTotalT" term, a space, then the stat term, the pattern every following row uses.
        pointData1.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankPointsT").getTerm());
        pointData1.setPoints(standing.getTotalPoints());
        pointData1.setPicture(picture1);
        points.add(pointData1);

        PointData pointData2 = new PointData();
        Bitmap picture2 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.goals);
        pointData2.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankPlayedT").getTerm());
        pointData2.setPoints(standing.getTotalPlayed());
        pointData2.setPicture(picture2);
        points.add(pointData2);

        PointData pointData3 = new PointData();
        Bitmap picture3 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.victory);
        pointData3.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankWonT").getTerm());
        pointData3.setPoints(standing.getTotalWon());
        pointData3.setPicture(picture3);
        points.add(pointData3);

        PointData pointData4 = new PointData();
        Bitmap picture4 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.empate);
        // Setter order changes between rows, but picture, description and value are all set before
        // each add.
        pointData4.setPicture(picture4);
        pointData4.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankDrawT").getTerm());
        pointData4.setPoints(standing.getTotalDraw());
        points.add(pointData4);

        PointData pointData5 = new PointData();
        Bitmap picture5 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.lost);
        pointData5.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankLostT").getTerm());
        pointData5.setPicture(picture5);
        pointData5.setPoints(standing.getTotalLost());
        points.add(pointData5);

        PointData pointData6 = new PointData();
        Bitmap picture6 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.scored);
        pointData6.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankScoredT").getTerm());
        pointData6.setPicture(picture6);
        pointData6.setPoints(standing.getTotalScored());
        points.add(pointData6);

        PointData pointData7 = new PointData();
        Bitmap picture7 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.conceded);
        pointData7.setPicture(picture7);
        pointData7.setDescription(appTerms.get("rankTotalT").getTerm()+" "+appTerms.get("rankConcededT").getTerm());
        pointData7.setPoints(standing.getTotalConceded());
        points.add(pointData7);

        PointData pointData8 = new PointData();
        Bitmap picture8 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.difference);
        pointData8.setPicture(picture8);
        pointData8.setDescription(appTerms.get("rankTotalT").getTerm()+" "+ appTerms.get("rankDifferenceT").getTerm());
        // Derived rather than read: 31 scored and 18 conceded gives 13, and conceding more than
        // scoring makes this row negative.
        pointData8.setPoints(standing.getTotalScored() - standing.getTotalConceded());
        points.add(pointData8);
    }

}
