/*
 * Binds a caller-supplied list of PointData to RecyclerView rows, one teamranking_child_row per
 * entry, showing its picture, description and point value. The adapter keeps the caller's list
 * reference itself rather than a copy, and getItemCount and onBindViewHolder read that same list,
 * so they stay in step. It never calls a notify method, so redrawing after the list changes is
 * left to the caller.
 */
package com.quadeto.bernardo.ui.adapters.overallScoreAdapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.PointData;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.List;

public class OverallScoreAdapter extends RecyclerView.Adapter<Holder> {

    private final List<PointData> points;

    public OverallScoreAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, List<PointData> points) {

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.points = points;

    }//Constructor

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teamranking_child_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View view = holder.itemView;

        ImageView iconImageView;
        TextView descriptionTextView;
        TextView scoreTextView;

        iconImageView = (ImageView) view.findViewById(R.id.iv_relative_teamRanking);
        descriptionTextView = (TextView) view.findViewById(R.id.tv_relative_teamRanking);
        scoreTextView = (TextView) view.findViewById(R.id.iv_score);

        /******* BIND GRID ITEM */
            iconImageView.setImageBitmap(points.get(position).getPicture());
            descriptionTextView.setText(points.get(position).getDescription());
            // The value is passed to setText as text, not as a number, so setText cannot read it
            // as a string resource id; for example 25 points displays "25".
            String pointsAfterValid = String.valueOf(points.get(position).getPoints());
            scoreTextView.setText(pointsAfterValid);

    }

    @Override
    public int getItemCount() {
        // The count is the size of the list given to the constructor, so a null list makes this
        // throw.
        return this.points.size();
    }
}//OverallScoreAdapter
