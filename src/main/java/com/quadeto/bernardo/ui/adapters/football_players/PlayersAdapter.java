/*
 * Feeds a grid RecyclerView of football players grouped under headers. refreashList flattens a map
 * from group key to players into mItemList, adding one HeaderItem followed by ChildItems for each
 * group in the map's insertion order, then redraws the whole list. onBindViewHolder branches on
 * each entry's type to fill either a header label or a player cell. A player cell loads its
 * picture through Glide, shows a short name when one is set, and on tap replaces fragment_main
 * with a PlayerDetailsFragment. An empty map instead makes the owning fragment show its no-list
 * error.
 */
package com.quadeto.bernardo.ui.adapters.football_players;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.Player;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.Holder;
import com.quadeto.bernardo.ui.fragments.PlayerDetailsFragment;
import com.quadeto.bernardo.ui.fragments.Players2Fragment;
import com.quadeto.bernardo.ui.fragments.PlayersFragment;
import com.quadeto.bernardo.util.ImagesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayersAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Flat display list of headers and players in the order they appear; RecyclerView positions
     * index into it directly.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    /**
     * Reassigned on every tap to the details fragment being opened.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Of the two owning fragments, refreashList reports an empty result to playersFragment first,
     * and to players2Fragment only when playersFragment is null.
     */
    private PlayersFragment playersFragment;
    private Players2Fragment players2Fragment;
    private LinkedHashMap<String, ArrayList<Player>> players;


    public PlayersAdapter(Context context, final GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, PlayersFragment playersFragment, Players2Fragment players2Fragment) {
        AllLinks allLinks = ((AllLinks) MyApplication.getInstance().get("allLinks"));
        mContext = context;
        this.fragmentManager = fragmentManager;
        // Installed on the caller's layout manager, so the grid asks this adapter for each
        // position's span through isHeaderType.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers and players both take a single span
                return (isHeaderType(position)) ? 1 : 1;
            }
        });
        this.players2Fragment = players2Fragment;
        this.playersFragment = playersFragment;
    }

    private boolean isHeaderType(int position) {
        // Reads mItemList, so it may only be asked about positions that exist after the latest
        // refresh or add.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Headers and player cells use separate layouts, and the same plain Holder wraps both.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.players_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.players_childs, parent, false);
        }
        return new Holder(view);
    }

    @Override public void onBindViewHolder(Holder holder, int position) {
        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindGridItem(Holder holder, int position) {
        View view = holder.itemView;
        final ChildItem item = (ChildItem) mItemList.get(position);

        ImageView picture = (ImageView) view.findViewById(R.id.iv_player);
        // Sets the picture height to half the stored screen width, e.g. an sWidth of 1080 gives
        // 540 pixels, so every cell's picture area is the same height.
        picture.getLayoutParams().height = (Integer) MyApplication.getInstance().get("sWidth") / 2;
        TextView name = (TextView) view.findViewById(R.id.tv_player_name);
        TextView number = (TextView) view.findViewById(R.id.tv_player_number);
        RelativeLayout bgNumber = (RelativeLayout) view.findViewById(R.id.rl_player_number);
        // "Fake" entries are blank grid placeholders
        if (!item.getPlayerObject().getPlayerName().equals("Fake")) {
            // Holders are recycled, so visibility hidden while the holder showed a placeholder row
            // is restored here.
            picture.setVisibility(View.VISIBLE);
            picture.setVisibility(View.VISIBLE);

            if (item.getPlayerObject().getPlayerPictures().isEmpty()) {

                Glide.with(mContext)
                        .load(R.drawable.placeholder_player)
                        .into(picture);
            } else {
                // ImagesUtil.bestImageIndex picks which of the player's pictures to show; the same
                // index feeds both the URL and the cache signature.
                int bestImageIndex = ImagesUtil.bestImageIndex(item.getPlayerObject().getPlayerPictures());
                // Builds the URL as the picture URL plus "?pic=" plus the picture's change time,
                // so a changed picture produces a different request URL.
                String newPicPath = "" + item.getPlayerObject().getPlayerPictures().get(bestImageIndex).getPicURL() + "?pic=" +
                        item.getPlayerObject().getPlayerPictures().get(bestImageIndex).getPicChangeTime();

                Log.d("", "");

                // The change time also serves as the Glide signature, so a cached copy is reused
                // until the change time differs. The source image is kept in the disk cache, and
                // the placeholder covers both loading and errors.
                Glide.with(mContext)
                        .load(newPicPath)
                        .placeholder(R.drawable.placeholder_player)
                        .error(R.drawable.placeholder_player)
                        .signature(new StringSignature(item.getPlayerObject().getPlayerPictures().get(bestImageIndex).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(picture);

            }

            if (item.getPlayerObject() != null) {
                SpannableStringBuilder nameText = new SpannableStringBuilder();

                name.setText(getPlayerName(item));


                // An empty number hides the badge with INVISIBLE, which keeps its space in the
                // layout.
                if (item.getPlayerObject().getPlayerNumber().equals("")) {
                    number.setVisibility(View.INVISIBLE);

                } else {
                    number.setVisibility(View.VISIBLE);

                    number.setText(item.getPlayerObject().getPlayerNumber());
                }
            }
            // The listener captures this row's item, so a tap opens the player bound here; that
            // player is passed as a Serializable under "playerObj".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment = new PlayerDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("playerObj", item.getPlayerObject());
                    fragment.setArguments(bundle);
                    // Replacing fragment_main and adding the transaction to the back stack lets
                    // Back return to this list.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();

                }
            });
        } else {
            // Clearing the listener stops a recycled placeholder cell from opening the player it
            // showed before.
            view.setOnClickListener(null);
            picture.setVisibility(View.INVISIBLE);
            number.setVisibility(View.INVISIBLE);
            name.setText("");
        }


    }

    private String[] splitNameLenght(String playerName) {
        return playerName.split("\\s+");
    }

    // Prefers a non-empty short name from the extra info, else the full name
    private String getPlayerName(ChildItem item) {
        // Scans every extra-info entry, and the last "player_short_name" entry decides: a
        // non-empty value is returned, an empty one falls back to the full name. E.g. the values
        // "Leo" then "" give the full name.
        int shortNameFlag = 0;
        String shortName = "";
        for (int i = 0; i < item.getPlayerObject().getExtraInfoPlayer().size(); i++) {
            if (item.getPlayerObject().getExtraInfoPlayer().get(i).getTermID().equals("player_short_name")) {
                switch (item.getPlayerObject().getExtraInfoPlayer().get(i).getTermID()) {
                    case "player_short_name":
                        if (item.getPlayerObject().getExtraInfoPlayer().get(i).getInfoValue().equals("")) {
                            shortNameFlag = 0;
                        } else {
                            shortName = item.getPlayerObject().getExtraInfoPlayer().get(i).getInfoValue();
                            shortNameFlag = 1;
                        }
                        break;
                }
            }

        }
        if (shortNameFlag == 0) {
            return item.getPlayerObject().getPlayerName();
        } else {
            return shortName;
        }
    }

    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;
        // The cast relies on isHeaderType having matched this position.
        HeaderItem headerItem = (HeaderItem) mItemList.get(position);
        TextView textView = (TextView) view.findViewById(R.id.tv_players_header);
        textView.setText(headerItem.getHeaderText());
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_HEADER is reported as TYPE_ITEM, matching the two layouts in
        // onCreateViewHolder.
        return (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override public int getItemCount() {
        return mItemList.size();
    }


    /**
     * Appends without grouping and then redraws everything, so callers decide where headers fall.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }


    /**
     * Rebuilds from scratch: mItemList is cleared first, so a second call replaces the list rather
     * than appending to it.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Player>> players) {
        List<String> headerString = new ArrayList<>();
        mItemList.clear();
        if (!(players.isEmpty())) {
            // The stored map is replaced only when the new map has entries.
            this.players = players;
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                headerString.add(entry.getKey());
            }
            // Walks the keys in the map's insertion order and appends each matching group. E.g.
            // keys GK then DF give a header, the GK players, a header, then the DF players.
            for (int i = 0; i < headerString.size(); i++) {
                for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                    if (entry.getKey().equals(headerString.get(i))) {
                        fillChilds(headerString.get(i), entry.getValue());
                    }
                }
            }
        } else {
            // An empty map leaves the list empty and tells the first non-null owning fragment.
            if (playersFragment != null) {
                playersFragment.noListErr();
            } else if (players2Fragment != null) {
                players2Fragment.noListErr();
            }
        }
        // Runs in both branches, so an emptied list is redrawn too.
        notifyDataSetChanged();
    }

    private void fillChilds(String title, ArrayList<Player> players) {
        // The header text is the first player's position, not the map key, so each group needs at
        // least one player. Null entries are skipped only when adding children.
        mItemList.add(new HeaderItem(players.get(0).getPlayerPosition()));
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i) != null) {
                mItemList.add(new ChildItem(players.get(i)));
            }

        }
    }


    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Always enables stable ids in the superclass, whatever value the caller passes.
        super.setHasStableIds(true);
    }
}
