/*
 * Holds the view references for one match details row, looked up once per holder by type code so
 * later binding does not have to search the view tree again. History and live rows share club
 * names, club images, date, result and a divider line, and live rows also get the minute. Every
 * other type, upcoming and banner alike, gets the upcoming views: game_date and game_result are
 * read into playDate and playTime, along with the odds container, its three buttons and their
 * texts. Fields outside the chosen branch stay null, so binding code must read only the fields for
 * that row's type.
 */
package com.quadeto.bernardo.ui.adapters.livescoredetails2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;

public class LivescoreDetailsHolder extends RecyclerView.ViewHolder {
    protected TextView firstClub;
    protected TextView secondClub;
    protected TextView datePlayed;
    protected TextView result;
    protected ImageView firstClubImage;
    protected ImageView secondClubImage;
    protected View littleLine;
    protected TextView minutes;

    protected TextView playDate;
    protected TextView playTime;
    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;

    /**
     * The type must match the layout inflated for itemView: findViewById returns null for an ID
     * that layout lacks, and the field is then left null.
     */
    public LivescoreDetailsHolder(View itemView, int type) {
        super(itemView);
        if (type == Item.TYPE_HISTORY_GAME) {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            datePlayed = (TextView) itemView.findViewById(R.id.game_date);
            result = (TextView) itemView.findViewById(R.id.game_result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
            littleLine = itemView.findViewById(R.id.litle_line);
        } else if (type == Item.TYPE_LIVE_GAME) {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            datePlayed = (TextView) itemView.findViewById(R.id.game_date);
            result = (TextView) itemView.findViewById(R.id.game_result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
            littleLine = itemView.findViewById(R.id.litle_line);
            minutes = (TextView) itemView.findViewById(R.id.game_minute);
        } else {
            littleLine = itemView.findViewById(R.id.litle_line);
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            // The same game_date and game_result IDs land in playDate and playTime here, so
            // datePlayed and result stay null for this branch.
            playDate = (TextView) itemView.findViewById(R.id.game_date);
            playTime = (TextView) itemView.findViewById(R.id.game_result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
            // liveOdds is the odds container, homeOdd, xOdd and awayOdd are the three button
            // areas, and homeOddTxt, xOddTxt and awayOddTxt are their labels.
            liveOdds = (LinearLayout) itemView.findViewById(R.id.live_odds);
            homeOdd = (RelativeLayout) itemView.findViewById(R.id.home_odd_button);
            xOdd = (RelativeLayout) itemView.findViewById(R.id.x_odd_button);
            awayOdd = (RelativeLayout) itemView.findViewById(R.id.away_odd_button);
            homeOddTxt = (TextView) itemView.findViewById(R.id.odd_home);
            xOddTxt = (TextView) itemView.findViewById(R.id.odd_x);
            awayOddTxt = (TextView) itemView.findViewById(R.id.odd_away);
            selecione = (TextView) itemView.findViewById(R.id.selecione);
        }

    }
}
