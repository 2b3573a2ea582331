/*
 * A CoordinatorLayout behavior for a header RelativeLayout that follows vertical nested scrolls
 * and flings from a sibling scroll view. Each scroll looks up sibling views by id and caches them,
 * relabels the sticky header after the section in view, and hides the scroll-to-beginning button
 * when the scroll consumed nothing. A downward fling collapses the header and slides the scroll
 * view and sticky header up to the top. An upward fling restores the header, pushes both back down
 * by the header's recorded height and shows the button. The animator listeners set and clear a
 * shared flag so that only one header animation starts at a time.
 */
package com.quadeto.bernardo.ui.fragments.home_swipe;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class ScrollAwareHomeHeaderFling extends CoordinatorLayout.Behavior<RelativeLayout> {
    /**
     * Header height used as the downward offset when the content slides back; 0 means no fling has
     * recorded it yet.
     */
    private int initialHeight = 0;
    private NestedScrollView nestedScrollView;
    private TextView stickyHeader;
    private ImageView scrollToBeginning;
    private View viewPager;
    private LinearLayout linearViewPager;
    /**
     * Set by the animator listeners while a hide or show runs; a fling that arrives meanwhile
     * starts no new header animation.
     */
    private boolean animationInProgress = false;
    /**
     * Both entries are read once when the behavior is created; the "topNewsHeader" entry must be
     * present, since unboxing a null Boolean throws.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    boolean topNewsHeader = (Boolean) MyApplication.getInstance().get("topNewsHeader");

    public ScrollAwareHomeHeaderFling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Ensure we react to vertical scrolling.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        // Each lookup is cached once found; findViewById returns null for an absent id, so the
        // lookup repeats on the next scroll.
        if (nestedScrollView == null) {
            nestedScrollView = (NestedScrollView) coordinatorLayout.findViewById(R.id.nestedScrollView);
        }
        if (stickyHeader == null) {
            stickyHeader = (TextView) coordinatorLayout.findViewById(R.id.stickyHeader);
        }
        if (scrollToBeginning == null) {
            scrollToBeginning = (ImageView) coordinatorLayout.findViewById(R.id.scrollToBeginning);
        }
        if (viewPager == null) {
            viewPager = coordinatorLayout.findViewById(R.id.flipper);
        }
        if (linearViewPager == null) {
            linearViewPager = (LinearLayout) coordinatorLayout.findViewById(R.id.topNewsViewPager);
        }

        // The sticky header names the section currently in view.
        if (isChildVisibleInParent(coordinatorLayout, linearViewPager)) {
            if (topNewsHeader) {
                // The label comes from the configured term, with a fixed English fallback when the
                // term is missing.
                stickyHeader.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
            } else {
                stickyHeader.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
            }
        } else {
            stickyHeader.setText(appTerms.get("latestNews") != null ? appTerms.get("latestNews").getTerm() : "LATEST NEWS");
        }


        // A scroll that moved nothing vertically, such as one pressed against an edge, hides the
        // scroll-to-beginning button.
        if (dyConsumed == 0) {
            viewAlphaAnimation(scrollToBeginning, 0.0f, 100, 150, View.GONE);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // The first fling records the header height, and a later different positive height
        // replaces it: a 120 px header that becomes 140 px gives 140, while a height of 0 never
        // overwrites a recorded value.
        if (initialHeight == 0) {
            initialHeight = child.getHeight();
        } else if (initialHeight > 0 && initialHeight != child.getHeight() && child.getHeight() > 0) {
            initialHeight = child.getHeight();
        }

        if (nestedScrollView == null) {
            nestedScrollView = (NestedScrollView) coordinatorLayout.findViewById(R.id.nestedScrollView);
        }
        if (stickyHeader == null) {
            stickyHeader = (TextView) coordinatorLayout.findViewById(R.id.stickyHeader);
        }
        if (scrollToBeginning == null) {
            scrollToBeginning = (ImageView) coordinatorLayout.findViewById(R.id.scrollToBeginning);
        }
        if (viewPager == null) {
            viewPager = coordinatorLayout.findViewById(R.id.flipper);
        }

        // if velocity > 0 that means we're scrolling down (slide up logic)
        if (velocityY > 0 && child.getVisibility() != View.INVISIBLE) {
            // Stops any running header animation so that the new scale and alpha targets start
            // from the current values.
            child.animate().cancel();
            if (!animationInProgress) {
                child.animate().scaleY(0.0f).alpha(0.0f).setDuration(150).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationInProgress = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE rather than GONE keeps the header's layout space, so getHeight
                        // still reports the height used to slide the content back.
                        child.setVisibility(View.INVISIBLE);
                        animationInProgress = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                // Translation is absolute, so 0 puts both views flush with the top while the
                // header shrinks, starting 75 ms later.
                viewTranslationY(nestedScrollView, 0, 150, 75);
                viewTranslationY(stickyHeader, 0, 150, 75);

                viewAlphaAnimation(scrollToBeginning, 0.0f, 100, 50, View.GONE);

            }
        } else if (velocityY < 0 && child.getVisibility() != View.VISIBLE) {
            child.animate().cancel();
            if (!animationInProgress) {
                child.animate().scaleY(1.0f).alpha(1.0f).setDuration(150).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationInProgress = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        child.setVisibility(View.VISIBLE);
                        animationInProgress = false;

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                // Moves the content down by exactly the header height; a 120 px header gives
                // translationY 120, so the content sits just below the restored header.
                viewTranslationY(nestedScrollView, initialHeight, 150, 75);
                viewTranslationY(stickyHeader, initialHeight, 150, 50);

                // The button becomes VISIBLE at once and then fades to full opacity after 150 ms.
                viewAlphaAnimation(scrollToBeginning, 1.0f, 100, 150, View.VISIBLE);

            }
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Animates to an absolute translationY in pixels with the given duration and start delay in
     * milliseconds, then logs the target and the view's measured height.
     */
    private void viewTranslationY(View view, int y, int duration, int startDelay) {
        view.animate().translationY(y).setDuration(duration).setStartDelay(startDelay);
        Log.d("scrollTreeCoordinator", String.valueOf(y));
        Log.d("scrollTreeCoordinator", String.valueOf(view.getMeasuredHeight()));
    }

    /**
     * Visibility changes right away, before the alpha animation begins after its delay.
     */
    private void viewAlphaAnimation(View view, float alpha, int duration, int startDelay, int visibility) {
        view.animate().alpha(alpha).setDuration(duration).setStartDelay(startDelay);
        view.setVisibility(visibility);
    }

    /**
     * Fills the rect with the parent's hit bounds, which getLocalVisibleRect then overwrites; the
     * result is true when any part of the child is visible on screen.
     */
    private boolean isChildVisibleInParent(View parent, View child) {
        Rect parentBounds = new Rect();
        parent.getHitRect(parentBounds);
        return child.getLocalVisibleRect(parentBounds);
    }

}
