/*
 * Routes every smooth scroll request through a private scroller that takes its direction from this
 * manager and stops with the target lined up at the list's start. Each call builds a new scroller,
 * so no scroll state is shared between requests.
 */
package com.quadeto.bernardo.ui.adapters.livescoredetails2;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that can scroll snap to the top of the child
 * view when {@link #smoothScrollToPosition(RecyclerView, RecyclerView.State, int)} is called
 */
public class LinearLayoutManagerSmothScroll extends LinearLayoutManager {

    public LinearLayoutManagerSmothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        android.support.v7.widget.LinearSmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer LinearLayoutManager, which gives the direction from its
            // orientation and reverseLayout setting.
            return LinearLayoutManagerSmothScroll.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START stops the scroll with the target's top edge at the list's top, even
            // when the target was already on screen. Horizontal snapping keeps the default.
            return SNAP_TO_START;
        }
    }
}
