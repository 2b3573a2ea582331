/*
 * Stand-in for the maker's library com.dinamicmeritummenu (not published): a plain RecyclerView
 * holder of one item view.
 */
package com.dinamicmeritummenu.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
