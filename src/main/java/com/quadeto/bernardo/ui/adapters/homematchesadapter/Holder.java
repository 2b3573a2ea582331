/*
 * A bare ViewHolder that only keeps the row view and looks up none of its children.
 */
package com.quadeto.bernardo.ui.adapters.homematchesadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
