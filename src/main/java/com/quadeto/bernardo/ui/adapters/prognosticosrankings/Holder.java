/*
 * Bare view holder that keeps only the row view; binding code looks up child views on itemView.
 */
package com.quadeto.bernardo.ui.adapters.prognosticosrankings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}//Holder
