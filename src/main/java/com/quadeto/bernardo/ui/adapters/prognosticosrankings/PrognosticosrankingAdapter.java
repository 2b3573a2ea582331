/*
 * Shows a ranked list of BetUsers in bet_ranking_row rows, numbering each row from its position
 * plus one. A row whose number equals the registered user's rank gets a red name. Nick text is
 * sized by its length, and a club logo is loaded unless logos are turned off. Shared state comes
 * from MyApplication under "registerBetuser" and "allLinks" on each bind, and under "betuserslist"
 * when refresh swaps in a new list and redraws.
 */
package com.quadeto.bernardo.ui.adapters.prognosticosrankings;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.BetUsers;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Starts as the constructor's list and is replaced wholesale by refresh; getItemCount calls
     * size() on it directly, so it must be non-null whenever the RecyclerView asks for a count.
     */
    private ArrayList<BetUsers> betUserses;

    public PrognosticosrankingAdapter(Context context, ArrayList<BetUsers> betUserses) {
        this.context = context;
        this.betUserses = betUserses;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        View holderView;

            // Every view type gets the same bet_ranking_row layout; viewType is not consulted.
            holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bet_ranking_row, parent, false);
            viewHolder = new Holder(holderView);

        return (Holder)viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        View view = holder.itemView;

            TextView rankingNumber = (TextView)view.findViewById(R.id.ranking_number);
            TextView name = (TextView)view.findViewById(R.id.name);
            TextView points = (TextView)view.findViewById(R.id.points);

            // Rows are numbered from one, so position 0 shows "1. " and position 4 shows "5. ".
            rankingNumber.setText(String.valueOf(position + 1) + ". ");

            // SCORE CONTROL //
            BetUsers myBetuser = (BetUsers) MyApplication.getInstance().get("registerBetuser");
            // The rank is compared as a string against position plus one, so a rank of "3" matches
            // the row at position 2; a null rank makes equals return false and the row keeps the
            // default colours.
            String myRank = myBetuser.getUserRank();

            // SCORE CONTROL // COLORS //
            if (String.valueOf(position + 1).equals(myRank)) {
                // Highlighted row: only the name turns red, while the number and points stay
                // white.
                name.setTextColor(ContextCompat.getColor(context,R.color.main_color_red));
                rankingNumber.setTextColor(ContextCompat.getColor(context,R.color.main_white_color));
                points.setTextColor(ContextCompat.getColor(context,R.color.main_white_color));
            } else {
                // Both branches set all three colours because rows are recycled; without this
                // reset, a row that once showed the user in red would keep that colour for another
                // user.
                name.setTextColor(ContextCompat.getColor(context,R.color.main_white_color));
                rankingNumber.setTextColor(ContextCompat.getColor(context,R.color.main_white_color));
                points.setTextColor(ContextCompat.getColor(context,R.color.main_white_color));
            }//if_else

        if (betUserses != null) {
            // Text size follows nick length: more than 10 and fewer than 14 characters gives 14sp,
            // more than 13 gives 12sp, anything else 18sp; a 12-character nick gets 14sp and a
            // 15-character nick 12sp. Size and text are set on every bind so a recycled row never
            // keeps the previous user's values.
            if (!betUserses.get(position).getUserNick().isEmpty()) {
                // NICK LENGTH // TEXT SIZE //
                if (betUserses.get(position).getUserNick().length() > 10 && betUserses.get(position).getUserNick().length() < 14) {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (betUserses.get(position).getUserNick().length() > 13) {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }//if_else
                name.setText(betUserses.get(position).getUserNick());
            } else {
                // Clearing the text for an empty nick stops a recycled row from showing an earlier
                // user's name.
                name.setText("");
            }
            if (!betUserses.get(position).getScore().isEmpty()) {
                points.setText(betUserses.get(position).getScore());
            } else {
                // An empty score is cleared for the same reason as an empty nick.
                points.setText("");
            }
        } else {
            name.setText("No data");
            points.setText("No Data");
        }

        /*              CLUB LOGO                  */
        ImageView clubLogo = (ImageView)view.findViewById(R.id.logo_club);
        // Visibility is forced back to VISIBLE on each bind because a recycled row may have been
        // set to GONE by the else branch below.
        clubLogo.setVisibility(View.VISIBLE);

        // LOGO CHECK //
        AllLinks allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
        // The logo is loaded unless getDroidGameIcons is exactly "0"; in that case the view is
        // hidden with GONE, which also frees its space in the row.
        if (!allLinks.getDroidGameIcons().equals("0")) {

            clubLogo.setVisibility(View.VISIBLE);
                // GET LOGO LINK //
                String rankingClubLogo = "http://www.logos.example/esports/content/special/logos/logo_" + betUserses.get(position).getAppId() + ".png";

                // The URL is built from the row's app id. icon_team_ranking shows while loading
                // and on failure. The constant "timestamp" signature keeps the cache key fixed, so
                // with the SOURCE disk strategy a downloaded logo is reused on later loads instead
                // of being fetched again.
                Glide.with(context)
                        .load(rankingClubLogo)
                        .placeholder(R.drawable.icon_team_ranking)
                        .error(R.drawable.icon_team_ranking)
                        .signature(new StringSignature("timestamp"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(clubLogo);

        } else {
            // HIDE THE LOGO //
            clubLogo.setVisibility(View.GONE);
        }//if_else

    }

    @Override
    public int getItemCount() {
        return betUserses.size();
    }

    /********************************/
    /**** PUBLIC METHODS ***********/
    /******************************/
    public void refresh() {

        // refresh replaces the list reference with whatever is stored under "betuserslist"; a
        // stored value that is not an ArrayList fails here with a ClassCastException.
        betUserses = (ArrayList<BetUsers>)MyApplication.getInstance().get("betuserslist");
        // A full redraw is needed because the whole list was swapped, so no finer change notice
        // applies.
        notifyDataSetChanged();

    }//refresh
}//PrognosticosrankingAdapter
