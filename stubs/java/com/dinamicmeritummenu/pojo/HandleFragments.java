/*
 * Stand-in for the maker's library com.dinamicmeritummenu (not published): what the drawer menu
 * (CreateDrawerAdapter) asks of the activity that holds it.
 */
package com.dinamicmeritummenu.pojo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wang.avi.AVLoadingIndicatorView;

public interface HandleFragments {

    /** A menu or sub-menu cell with the given index was tapped. */
    void openFragment(String key, View clicked, AVLoadingIndicatorView spinner, ImageView icon);

    /** A cell with a web address was tapped. */
    void openWebView(MenuCell cell, AVLoadingIndicatorView spinner, ImageView icon);

    void openFragment(String message, View clicked);

    /** The sub-menu popup now showing, so the activity can dismiss it. */
    void dismisPopUp(PopupWindow popupWindow);

    /** The menu's layout, so the activity can watch touches on it. */
    void lockNavigationMenu(LinearLayout menu);

    /** The menu asks to be built again. */
    void refreashAdapter();
}
