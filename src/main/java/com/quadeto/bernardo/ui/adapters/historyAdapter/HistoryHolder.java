/*
 * Holds the views of one history row and fills them from a HeaderItem. Header holders look up
 * their title and arrow views when built. Child holders look up no views at all.
 */
package com.quadeto.bernardo.ui.adapters.historyAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadeto.bernardo.R;

public class HistoryHolder extends RecyclerView.ViewHolder {

    /**
     * These two stay null in holders built with TYPE_FIRST_CHILD, so bindHeaderData must only be
     * called on header holders.
     */
    protected TextView headerTitle;
    protected ImageView ivArrow;

    private Context context;

    public HistoryHolder(View itemView, int typeItem) {
        super(itemView);

        this.context = itemView.getContext();

        switch (typeItem) {
            case Item.TYPE_HEADER:
                headerTitle = itemView.findViewById(R.id.headerTitle);
                ivArrow = itemView.findViewById(R.id.ivArrow);
                break;
            case Item.TYPE_FIRST_CHILD:
                break;
        }
    }

    public void bindHeaderData(HeaderItem item, int position) {
        headerTitle.setText(item.getHeaderTitle());

        // Rows 0 and 1 hide the arrow with GONE, which also removes its space. From position 2 on,
        // the arrow is shown with the right-arrow bitmap. Both branches set visibility because a
        // recycled view may still carry the other state.
        if (position > 1) {
            ivArrow.setVisibility(View.VISIBLE);

            // A new bitmap is decoded from resources on every bind of a header at position 2 or
            // later.
            Bitmap iconArrow = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.arrow_history_right);
            ivArrow.setImageBitmap(iconArrow);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
    }

    public void bindChildData(ChildItem item, Integer position) {

    }
}
