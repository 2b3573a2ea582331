/*
 * Shows managers as a RecyclerView grid of header and manager cells and opens a manager's details
 * fragment when a cell is tapped. The constructor reads the manager list from the MyApplication
 * store and pads it to an even length. The displayed rows, however, live in mItemList, which
 * starts empty and grows only through addItem, and each call redraws the whole grid. Binding
 * chooses the header or manager layout through getItemViewType, and manager cells load their
 * pictures with Glide. refreashManagers swaps in new data and lets the owning fragments rebuild
 * the rows or report an empty list.
 */
package com.quadeto.bernardo.ui.adapters.managers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.quadeto.bernardo.models.pojo.Managers;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.ui.adapters.Holder;
import com.quadeto.bernardo.ui.fragments.Managers2Fragment;
import com.quadeto.bernardo.ui.fragments.ManagersDetailsFragment;
import com.quadeto.bernardo.ui.fragments.ManagersFragment;
import com.quadeto.bernardo.util.ImagesUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagersAdapter extends RecyclerView.Adapter<Holder> {

    private final Context mContext;
    private final List<Item> mItemList = new ArrayList<>();
    /**
     * Source data for the grid: the constructor reads it from the "managementInfo" entry and
     * refreashManagers replaces it. Rows are not built from it in this class.
     */
    private List<Managers> managersList;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Owning fragments that refreashManagers calls back; either may be null, and each call checks
     * for that.
     */
    private ManagersFragment managersFragment;
    private Managers2Fragment managersFragment2;

    /**
     * Expects the "managementInfo" entry in MyApplication to hold an ArrayList of Managers. An
     * odd-length list gets one "Fake" entry appended before the grid is used.
     */
    public ManagersAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager supportFragmentManager,
                           ManagersFragment managersFragment, Managers2Fragment managersFragment2) {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        managersList = (ArrayList<Managers>) MyApplication.getInstance().get("managementInfo");
        mContext = context;
        if (!managersList.isEmpty()) {
            checkList();
            fragmentManager = supportFragmentManager;
        }


        // Both branches return 1, so a header takes one cell like a manager does. isHeaderType
        // reads mItemList here, so it must hold an entry for each position the grid asks about.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeaderType(position)) {
                    return 1;
                } else {
                    return 1;
                }
            }
        });

        this.managersFragment = managersFragment;
        this.managersFragment2 = managersFragment2;
    }

    // Pads the list to an even size so the two-column grid stays balanced
    private void checkList() {
        // Example: 5 managers give 5 % 2 = 1, so a sixth entry named "Fake" is added, while 4
        // managers are left as they are.
        if (managersList.size() % 2 != 0) {
            Managers managers = new Managers();
            // bindGridItem recognises the pad by this exact name and draws it as an empty cell
            // that does nothing when tapped.
            managers.setManagerName("Fake");
            managersList.add(managers);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType, which only returns TYPE_HEADER or TYPE_ITEM.
        // Headers get players_header, everything else gets manager_childs, and both are wrapped in
        // the shared Holder.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_header, parent, false);
            return new Holder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_childs, parent, false);
            return new Holder(view);
        }
    }

    /**
     * Looks up the row at itemPosition; a position outside mItemList throws
     * IndexOutOfBoundsException.
     */
    private boolean isHeaderType(int itemPosition) {
        return mItemList.get(itemPosition).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Dispatches on the row stored at position rather than on the holder, so the casts in the
        // bind methods rely on header rows being HeaderItem and all other rows being ChildItem.
        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;
        HeaderItem headerItem = (HeaderItem) mItemList.get(position);
        TextView textView = (TextView) view.findViewById(R.id.tv_players_header);
        textView.setText(headerItem.getHeaderText());
    }

    private void bindGridItem(Holder holder, int position) {
        View view = holder.itemView;
        // Declared final so the click listener can capture it. The listener reads the Managers at
        // click time, so a later setManagerObject on this ChildItem changes what opens.
        final ChildItem childItem = (ChildItem) mItemList.get(position);
        // Opens the manager's details with the Managers passed under "managersObj". The fragment
        // replaces fragment_main and goes on the back stack, so Back returns to this list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new ManagersDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("managersObj", childItem.getManagerObject());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_manager);
        // Both sides are set to half of the integer stored under "sWidth", so the image is square;
        // with 1081, integer division gives 540 by 540. A missing entry makes the unboxing throw.
        imageView.getLayoutParams().height = (int) MyApplication.getInstance().get("sWidth") / 2;
        imageView.getLayoutParams().width = (int) MyApplication.getInstance().get("sWidth") / 2;
        TextView textView = (TextView) view.findViewById(R.id.tv_manager_name);
        // Boxed as an Integer so Glide's load takes it as a drawable resource id.
        Integer placeholder = R.drawable.placeholder_player;
        // With a null name, the cell shows the picture and no name.
        if (childItem.getManagerObject().getManagerName() != null) {
            // Any entry named exactly "Fake", including the pad added by checkList, is drawn as a
            // blank cell.
            if (!childItem.getManagerObject().getManagerName().equals("Fake")) {
                // Set back to VISIBLE because a recycled holder may last have shown a Fake cell,
                // which hides the image.
                imageView.setVisibility(View.VISIBLE);
                textView.setText(getManagerName(childItem.getManagerObject()));
                // With no pictures the bundled placeholder is shown; getManagerPictures has to
                // return a list, not null.
                if (childItem.getManagerObject().getManagerPictures().isEmpty()) {
                    Glide.with(mContext).load(placeholder).into(imageView);
                } else {
                    // bestImageIndex picks which picture to show, and the same index supplies both
                    // the URL and the signature.
                    int index = ImagesUtil.bestImageIndex(childItem.getManagerObject().getManagerPictures());

                    // Example: URL u with change time t becomes "u?pic=t", so a new change time
                    // gives a different request URL.
                    String img = childItem.getManagerObject().getManagerPictures().get(index).getPicURL() +
                            "?pic=" + childItem.getManagerObject().getManagerPictures().get(index).getPicChangeTime();
                    Log.d("", "");
                    // The signature built from the change time makes Glide treat a changed picture
                    // as a new cache entry, and SOURCE keeps the downloaded original on disk. The
                    // player placeholder shows both while loading and on error.
                    Glide.with(mContext)
                            .load(img)
                            .placeholder(R.drawable.placeholder_player)
                            .error(R.drawable.placeholder_player)
                            .signature(new StringSignature(childItem.getManagerObject().getManagerPictures().get(index).getPicChangeTime()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                }
            } else {
                // Clears the listener set above so the pad cell ignores taps. Each bind sets the
                // listener first, so a recycled holder gets it back when it shows a real manager.
                view.setOnClickListener(null);
                // INVISIBLE rather than GONE keeps the cell's space, so the grid layout does not
                // shift.
                imageView.setVisibility(View.INVISIBLE);
                textView.setText("");
            }
        } else {
            // A manager with a null name still gets the click listener and picture; only the name
            // text is blanked.
            imageView.setVisibility(View.VISIBLE);
            textView.setText("");
            if (childItem.getManagerObject().getManagerPictures().isEmpty()) {
                Glide.with(mContext).load(placeholder).into(imageView);
            } else {
                int index = ImagesUtil.bestImageIndex(childItem.getManagerObject().getManagerPictures());

                String img = childItem.getManagerObject().getManagerPictures().get(index).getPicURL() +
                        "?pic=" + childItem.getManagerObject().getManagerPictures().get(index).getPicChangeTime();
                Log.d("", "");
                Glide.with(mContext).load(img)
                        .placeholder(R.drawable.placeholder_player)
                        .error(R.drawable.placeholder_player)
                        .signature(new StringSignature(childItem.getManagerObject().getManagerPictures().get(index).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        }
    }


    /**
     * Prefers the nickname and falls back to the full name when the nickname is empty: nickname ""
     * with name "A" gives "A".
     */
    private String getManagerName(Managers managers) {
        if (!managers.getManagerNickName().equals("")) {
            return managers.getManagerNickName();
        }
        return managers.getManagerName();
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses every non-header type to TYPE_ITEM, so onCreateViewHolder only ever sees two
        // view types.
        return (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one row and calls notifyDataSetChanged, so adding n rows one at a time redraws the
     * grid n times.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }


    /**
     * Replaces managersList without padding it, and has ManagersFragment build the rows again
     * while its view is shown. Each fragment that is present is told when the new list is empty.
     */
    public void refreashManagers(List<Managers> managers) {
        this.managersList = managers;
        // Old rows are dropped first, so addRecyclerItems starts from an empty mItemList.
        mItemList.clear();
        // Rows are rebuilt only while the fragment has a view; otherwise mItemList stays empty
        // until something adds items.
        if (managersFragment != null && managersFragment.getView() != null) {
            managersFragment.addRecyclerItems();
        }
        if (managersFragment != null && managersList.isEmpty()) {
            Log.d("Display", "Lista je empty");
            managersFragment.noListErr();
        }
        if (managersFragment2 != null && managersList.isEmpty()) {
            Log.d("Display", "Lista je empty");
            managersFragment2.noListErr();
        }
        // Redraws even when nothing was added, so the grid shows the cleared state.
        notifyDataSetChanged();
    }
}
