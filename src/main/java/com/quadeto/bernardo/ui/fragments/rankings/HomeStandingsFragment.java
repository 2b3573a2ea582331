/*
 * Shows a team's home record as eight single-column rows of icon, label and number. onCreateView
 * reads the term map from the MyApplication singleton and the Standing passed under the "Standing"
 * argument. It then attaches an OverallScoreAdapter over the points list to a RecyclerView and
 * fills that list through addRecyclerItems. Each label is the home term and a stat term joined by
 * a space, so every key used must be present in the term map.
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

public class HomeStandingsFragment extends Fragment {

    /**
     * Backing list for the adapter, recreated on each onCreateView so rebuilding the view never
     * doubles the rows.
     */
    private List<PointData> points;
    /**
     * Shared localized labels fetched from MyApplication; the unchecked raw cast means a bad entry
     * fails only at getTerm.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Holds the home figures; the caller must supply it as a Serializable under "Standing",
     * otherwise the first home getter throws.
     */
    private Standing standing;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_standings, container,false);
        points = new ArrayList<PointData>();

        // A fragment created without arguments gets null here, which the next getSerializable call
        // would throw on.
        Bundle bundle = getArguments();
        Context context = getContext();
        appTerms = (LinkedHashMap)MyApplication.getInstance().get("appTerms");
        standing = (Standing)bundle.getSerializable("Standing");

        RecyclerView mRecyclerView = (RecyclerView)view.findViewById(R.id.overallRecyclerView);
        // One span turns the grid into a single column, one row per statistic.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();
        OverallScoreAdapter mAdapter = new OverallScoreAdapter(context,mLayoutManager,fragmentManager,points);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Adds rows to the list object given to the adapter above, after setAdapter has already
        // been called.
        addRecyclerItems();

        return view;
    }

    /**
     * Builds eight rows in a fixed order: points, played, won, draw, lost, scored, conceded,
     * difference. Each drawable is decoded anew on every call, so recreating the view decodes all
     * eight bitmaps again.
     */
    private void addRecyclerItems(){

        PointData pointData1 = new PointData();
        Bitmap picture1 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.total_point);
        // "rankHomeT" term plus a space plus the stat term; if either key is absent, get yields
        // null and getTerm throws.
        pointData1.setDescription(appTerms.get("rankHomeT").getTerm() + " "+appTerms.get("rankPointsT").getTerm());
        pointData1.setPoints(standing.getHomePoints());
        pointData1.setPicture(picture1);
        points.add(pointData1);

        PointData pointData2 = new PointData();
        Bitmap picture2 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.goals);
        pointData2.setDescription(appTerms.get("rankHomeT").getTerm()+" "+appTerms.get("rankPlayedT").getTerm());
        pointData2.setPoints(standing.getHomePlayed());
        pointData2.setPicture(picture2);
        points.add(pointData2);

        PointData pointData3 = new PointData();
        Bitmap picture3 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.victory);
        pointData3.setDescription(appTerms.get("rankHomeT").getTerm()+" "+appTerms.get("rankWonT").getTerm());
        pointData3.setPoints(standing.getHomeWon());
        pointData3.setPicture(picture3);
        points.add(pointData3);

        PointData pointData4 = new PointData();
        Bitmap picture4 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.empate);
        // The picture, description and value setters run in different orders per row; all three
        // are set before the row is added.
        pointData4.setPicture(picture4);
        pointData4.setDescription(appTerms.get("rankHomeT").getTerm()+" "+appTerms.get("rankDrawT").getTerm());
        pointData4.setPoints(standing.getHomeDraw());
        points.add(pointData4);

        PointData pointData5 = new PointData();
        Bitmap picture5 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.lost);
        pointData5.setDescription(appTerms.get("rankHomeT").getTerm()+" "+appTerms.get("rankLostT").getTerm());
        pointData5.setPicture(picture5);
        pointData5.setPoints(standing.getHomeLost());
        points.add(pointData5);

        PointData pointData6 = new PointData();
        Bitmap picture6 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.scored);
        pointData6.setDescription(appTerms.get("rankHomeT").getTerm()+" "+appTerms.get("rankScoredT").getTerm());
        pointData6.setPicture(picture6);
        pointData6.setPoints(standing.getHomeScored());
        points.add(pointData6);

        PointData pointData7 = new PointData();
        Bitmap picture7 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.conceded);
        pointData7.setPicture(picture7);
        pointData7.setDescription(appTerms.get("rankHomeT").getTerm()+" "+appTerms.get("rankConcededT").getTerm());
        pointData7.setPoints(standing.getHomeConceded());
        points.add(pointData7);

        PointData pointData8 = new PointData();
        Bitmap picture8 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.difference);
        pointData8.setPicture(picture8);
        pointData8.setDescription(appTerms.get("rankHomeT").getTerm() + " "+appTerms.get("rankDifferenceT").getTerm());
        // Computed rather than read: 20 scored minus 11 conceded gives 9, and fewer scored than
        // conceded gives a negative row.
        pointData8.setPoints(standing.getHomeScored() - standing.getHomeConceded());
        points.add(pointData8);
    }

}
