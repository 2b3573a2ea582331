/*
 * Caches the child views of a live-score list row, choosing which to look up from the view type.
 * Type 0 finds only the header text. Type 1 finds the tournament icon, name, right arrow, row
 * container and loading animation. Fields for the other type stay null, and so do all fields for
 * any other viewType, so binders must check the type first.
 */
package com.quadeto.bernardo.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivescoreItemHolder extends RecyclerView.ViewHolder {
    public TextView headerText;
    public ImageView tournamentImageIcon;
    public TextView tournamentName;
    public ImageView arrowRight;
    public RelativeLayout row;
    public AVLoadingIndicatorView animation;


    public LivescoreItemHolder(View itemView, int viewType) {
        super(itemView);

        if (viewType == 0){
            headerText = (TextView)itemView.findViewById(R.id.liveSHeader);
        }else if(viewType == 1){
            tournamentImageIcon = (ImageView)itemView.findViewById(R.id.iv_livescoresleagues);
            tournamentName = (TextView)itemView.findViewById(R.id.tv_livescoresleagues);
            arrowRight = (ImageView) itemView.findViewById(R.id.iv_nd_arrow);
            row = (RelativeLayout) itemView.findViewById(R.id.row);
            animation = (AVLoadingIndicatorView) itemView.findViewById(R.id.animation);

        }
    }
}
