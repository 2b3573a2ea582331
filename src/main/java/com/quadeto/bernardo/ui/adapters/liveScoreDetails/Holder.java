/*
 * Looks up the views of one live-score game row once, when the holder is built, so binding code
 * can reach them through the protected fields. The club, crest, date, result and minute views are
 * looked up for every row type. Extra views are looked up only for upcoming or live games,
 * depending on the type passed in.
 */
package com.quadeto.bernardo.ui.adapters.liveScoreDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;

public class Holder extends RecyclerView.ViewHolder {

    protected TextView firstClub, secondClub;
    protected ImageView firstClubImage, secondClubImage;
    protected View littleLine;

    protected TextView gameDate, gameResult;
    protected LinearLayout liveOdds;

    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;

    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selection, minutes;

    public Holder(View itemView, int typeItem) {
        super(itemView);

        // findViewById returns null when the inflated layout has no view with that id, so any
        // field here is null if a row layout leaves that view out.
        firstClub = itemView.findViewById(R.id.first_club_name);
        secondClub = itemView.findViewById(R.id.second_club_name);

        firstClubImage = itemView.findViewById(R.id.first_club_image);
        secondClubImage = itemView.findViewById(R.id.second_club_image);

        littleLine = itemView.findViewById(R.id.litle_line);

        gameDate = itemView.findViewById(R.id.game_date);
        gameResult = itemView.findViewById(R.id.game_result);
        minutes = itemView.findViewById(R.id.game_minute);

        // Only TYPE_UPCOMING_GAME fills liveOdds, the three odd buttons and their texts. For every
        // other type they stay null, so binding code must check the type before using them.
        if (typeItem == Item.TYPE_UPCOMING_GAME) {
            liveOdds = itemView.findViewById(R.id.live_odds);

            homeOdd = itemView.findViewById(R.id.home_odd_button);
            xOdd = itemView.findViewById(R.id.x_odd_button);
            awayOdd = itemView.findViewById(R.id.away_odd_button);

            homeOddTxt = itemView.findViewById(R.id.odd_home);
            xOddTxt = itemView.findViewById(R.id.odd_x);
            awayOddTxt = itemView.findViewById(R.id.odd_away);
            selection = itemView.findViewById(R.id.selecione);

        } else if (typeItem == Item.TYPE_LIVE_GAME) {
            selection = itemView.findViewById(R.id.who_will_win);
        }
    }
}
