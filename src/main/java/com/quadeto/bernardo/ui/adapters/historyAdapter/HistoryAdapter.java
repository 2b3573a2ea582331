/*
 * Drives a RecyclerView of history rows from a list of Item objects. getItemViewType reduces each
 * item to header or child. onCreateViewHolder inflates the matching layout and builds a
 * HistoryHolder for that type, and onBindViewHolder sends each row to bindHeader or bindChild.
 * Tapping any header except the first plays the supplied fade animation. It then replaces the main
 * fragment container with a HistoryChildFragment that carries the row's title and position, and
 * adds the change to the back stack.
 */
package com.quadeto.bernardo.ui.adapters.historyAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.ui.fragments.aboutUs.HistoryChildFragment;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

    /**
     * The constructor stores the caller's own list, not a copy, so later changes the caller makes
     * to it show up in this adapter.
     */
    private List<Item> items;
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * The same animation instance is started on every header click.
     */
    private AlphaAnimation animation;

    public HistoryAdapter(List<Item> items, FragmentManager fragmentManager, Context context, AlphaAnimation animation) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.animation = animation;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Every other type, including Item.TYPE_FIRST_CHILD, gets the child layout.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_history_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_history_child, parent, false);
        }

        // viewType is passed on so the holder looks up only the views its layout contains.
        return new HistoryHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final int position) {

        Item item = items.get(position);

        // A type other than these two binds nothing, so the recycled view keeps its earlier content.
        switch (item.getTypeItem()) {
            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
            case Item.TYPE_FIRST_CHILD:
                bindChild(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);

        // Every type other than TYPE_HEADER maps to TYPE_FIRST_CHILD, so the holder only ever
        // receives one of these two.
        switch (item.getTypeItem()) {
            case Item.TYPE_HEADER:
                return Item.TYPE_HEADER;
            default:
                return Item.TYPE_FIRST_CHILD;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindHeader(HistoryHolder holder, final int position) {

        // Only header-typed items reach this cast, because of the switch in onBindViewHolder.
        final HeaderItem item = (HeaderItem) items.get(position);
        holder.bindHeaderData(item, position);

        // A new listener is set on each bind. This replaces the listener left from whatever row
        // this recycled view showed before, so the captured item and position always match the
        // current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping row 0 does nothing: no animation and no fragment. A tap on row 1 or any
                // later row opens the detail fragment.
                if (position > 0) {
                    view.startAnimation(animation);

                    Bundle bundle = new Bundle();
                    // The keys "title" and "position" are what this bundle carries into
                    // HistoryChildFragment.newInstance.
                    bundle.putString("title", item.getHeaderTitle());

                    bundle.putInt("position", position);

                    HistoryChildFragment historyChildFragment = HistoryChildFragment.newInstance(bundle);
                    // setCustomAnimations comes before replace because it applies only to the
                    // operations added after it. addToBackStack(null) lets Back return to this
                    // list.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, historyChildFragment).addToBackStack(null).commit();
                }
            }
        });
    }

    public void bindChild(HistoryHolder holder, final int position) {
        // The cast holds because onBindViewHolder routes only TYPE_FIRST_CHILD items here, and
        // ChildItem is the class shown returning that type.
        holder.bindChildData((ChildItem) items.get(position), position);
    }
}
