/*
 * Shows league standings in a grid. Entries appended through addItem are header rows or ChildItem
 * rows, and getItemViewType maps each one to its own layout. Child rows show position, team name,
 * points and games, wins, draws and losses from their Standing, and load a club logo through Glide
 * using the "teamIconURL", "allLinks" and "teamTerms" values held in MyApplication. Clicking a row
 * stores its position under "livescoreOrRankingsSecondScreen" and replaces fragment_main with a
 * TeamRankingScoreFragment that receives the Standing, recorded on the back stack.
 */
package com.quadeto.bernardo.ui.adapters.rankingsAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dinamicmeritummenu.adapters.Holder;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.Standing;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.fragments.rankings.TeamRankingScoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RankingsAdapter extends RecyclerView.Adapter<Holder> {

    /*                              INSTANCE                             */
    private final List<Item> mItemList = new ArrayList<>();
    /**
     * Used as the Glide context for logo loads in bindGridItem.
     */
    private final Context mContext;
    /*                               LINKS                             */
    private AllLinks allLinks;
    /*                              FRAGMENT MANAGER                   */
    private final FragmentManager fragmentManager;
    /*                              MYAPPLICATION                   */
    private MyApplication myApp = MyApplication.getInstance();
    /*                              ITEM POSITION                   */
    private int lastPosition;

    public RankingsAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager iFragmentManager) {

        // LIVE OR RANKINGS POSITION //
        if (myApp.get("livescoreOrRankingsSecondScreen") != null) {
            // Restores the position a row click saved earlier under
            // "livescoreOrRankingsSecondScreen"; the null check avoids unboxing a missing value.
            lastPosition = (Integer) myApp.get("livescoreOrRankingsSecondScreen");
        }

        // SET ALL THE GLOBAL INFO //
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        mContext = context;
        fragmentManager = iFragmentManager;
        ArrayList menuArrayList = (ArrayList) MyApplication.getInstance().get("homeScreenArrayList");

        // Both branches of the lookup return 1, so headers and team rows each take one span; for
        // example, a header at position 0 and a team at position 1 both get span 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getItemViewType(position);
                return isHeaderType(viewType) ? 1 : 1;
            }
        });

    }//Constructor

    /**
     * A view type counts as a header only when it equals TYPE_HEADER (0); every other type is
     * bound as a team row.
     */
    private boolean isHeaderType(int viewType) {
        return viewType == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        View holderView;

        // HEADER
        if (viewType == Item.TYPE_HEADER) {
            // Header rows use rankings_header; every other view type falls through to rankings_row
            // below.
            holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_header, parent, false);
            viewHolder = new Holder(holderView);

        } else {
            holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_row, parent, false);
            viewHolder = new Holder(holderView);
        }//if_else

        return (Holder)viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // BIND HEADER //
        if (isHeaderType(getItemViewType(position))) {
            bindHeaderItem();
        } else {
            // BIND GRID ITEM //
            bindGridItem(holder, position);
        }//if_else

    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_HEADER maps to TYPE_ITEM, so every non-header entry is bound as
        // a ChildItem; an entry of another class would then fail the cast in bindGridItem with a
        // ClassCastException.
        Item item = mItemList.get(position);

        switch (item.getTypeItem()) {
            case Item.TYPE_HEADER:
                return Item.TYPE_HEADER;

            case Item.TYPE_ITEM:
            default:
                return Item.TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        // Rows appear in the order addItem is called, so a header must be added just before the
        // team rows it heads. Each call redraws the whole list, so adding n items triggers n full
        // refreshes.
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /********************************/
    /********* BIND ITEMS **********/
    /******************************/
    private void bindHeaderItem() {

    }//bindHeaderItem

    private void bindGridItem(Holder holder, final int position) {

        View view = holder.itemView;

        // The cast holds only because onBindViewHolder sends header positions elsewhere.
        final ChildItem item = (ChildItem) mItemList.get(position);

        RelativeLayout clubRow;
        ImageView clubLogoImageView;

        // TEXTS //
        TextView teamPosition;
        TextView teamName;
        TextView points;
        TextView gamesPlayed;
        TextView wins;
        TextView draws;
        TextView losses;

        // FIND ID'S //
        clubRow = (RelativeLayout) view.findViewById(R.id.linearLayoutRow);
        clubLogoImageView = (ImageView) view.findViewById(R.id.club_image);
        // TEXTS //
        teamPosition = (TextView) view.findViewById(R.id.position);
        teamName = (TextView) view.findViewById(R.id.team_name);
        points = (TextView) view.findViewById(R.id.points);
        gamesPlayed = (TextView) view.findViewById(R.id.games_played_rankings);
        wins = (TextView) view.findViewById(R.id.wins_rankings);
        draws = (TextView) view.findViewById(R.id.draw_rankings);
        losses = (TextView) view.findViewById(R.id.lose_rankings);

        // FILL DATA //
        // TEXTS //
        teamPosition.setText(String.valueOf(position));
        // The position shown just above is the raw adapter position, so with one header at index 0
        // the first team reads "1", while without a header it would read "0".
        teamName.setText(item.getStanding().getTeamName());
        points.setText(String.valueOf(item.getStanding().getTotalPoints()));

        gamesPlayed.setText(String.valueOf(item.getStanding().getTotalPlayed()));
        wins.setText(String.valueOf(item.getStanding().getTotalWon()));
        draws.setText(String.valueOf(item.getStanding().getTotalDraw()));
        losses.setText(String.valueOf(item.getStanding().getTotalLost()));

        // IMAGES //
        String clubLogoLink = "";
        // Base logo URL; the team id, ".png" and a "?pic=" timestamp are appended below.
        String clubLogoLinkFix = (String) MyApplication.getInstance().get("teamIconURL");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // A link is built only when getClubIcons is "2" or "3"; otherwise clubLogoLink stays
        // empty. With base B, team 42 and timestamp T, the link becomes B + "42.png?pic=" + T.
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            // The timestamp comes from the teamTerms map keyed by the team id as a string; a team
            // with no entry makes get return null and getTs throw.
            clubLogoLink = clubLogoLinkFix + String.valueOf(item.getStanding().getTeamID()) + ".png" + "?pic="
                    + ((LinkedHashMap<String,TeamTerms>)MyApplication.getInstance().get("teamTerms")).get(String
                    .valueOf(item.getStanding().getTeamID())).getTs();
        }//if


        // The signature uses the team's timestamp, so a new timestamp gives a new cache key and a
        // fresh download, while an unchanged one reuses the source file cached on disk. This
        // lookup runs whatever getClubIcons returns, so every shown team needs a teamTerms entry.
        Glide.with(mContext)

                .load(clubLogoLink)
                .signature(new StringSignature(((LinkedHashMap<String,TeamTerms>)MyApplication.getInstance().get("teamTerms")).get(String.valueOf(item.getStanding().getTeamID())).getTs()))
                .placeholder(R.drawable.icon_team_ranking)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(clubLogoImageView);


        if (myApp.get("livescoreOrRankingsSecondScreen") != null) {

            ((Integer) myApp.get("livescoreOrRankingsSecondScreen")).intValue();

        }


        /*               CLICKLISTENER                     */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // GO TO NEXT ITEM //
                Standing standing = item.getStanding();
                // The Standing travels to the next screen as a Serializable under the "Standing"
                // key.
                Bundle bundleRow = new Bundle();
                bundleRow.putSerializable("Standing", standing);

                // SET ITEM //
                myApp.set("livescoreOrRankingsSecondScreen", position);

                // GO TO ANOTHER FRAGMENT //
                Fragment teamRankingScoreFragment = new TeamRankingScoreFragment();
                // The position saved just above is the one captured at bind time; the constructor
                // reads it back into lastPosition when the adapter is rebuilt.
                teamRankingScoreFragment.setArguments(bundleRow);

                // The slide animations apply on entry, and addToBackStack(null) lets Back return
                // to the rankings list; commit schedules the transaction rather than running it at
                // once.
                fragmentManager.beginTransaction().
                        setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).
                        replace(R.id.fragment_main,teamRankingScoreFragment).
                        addToBackStack(null).
                        commit();

            }//onClick
        });

    }//bindGridItem

}//RankingsAdapter
