/*
 * Bare RecyclerView holder; binders look up child views from itemView on every bind.
 */
package com.quadeto.bernardo.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
