/*
 * A GridLayoutManager whose smooth scrolling stops with the target item aligned to the top of the
 * list. Without this, the default scroller settles on whichever edge it reaches first.
 * smoothScrollToPosition builds a new scroller for each call, points it at the target position and
 * hands it to startSmoothScroll.
 */
package com.quadeto.bernardo.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GridLayoutSmoothScroll extends GridLayoutManager {

    public GridLayoutSmoothScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutSmoothScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * It is non-static so it can call the enclosing manager's computeScrollVectorForPosition.
     */
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The outer grid manager works out the scroll direction by comparing the target with
            // the position of its current first child.
            return GridLayoutSmoothScroll.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top edge up with the list's top, whether the scroll
            // goes up or down.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
