/*
 * Stand-in for the maker's library com.dinamicmeritummenu (not published): builds the drawer menu
 * from the main data's WraperParser into the NavigationView of the given DrawerLayout, below the
 * header the activity's layout already puts there (that header is left as it is). Views are built
 * in code: the menu picture, then the rows of cells (icon, spinner, label from the terms); a cell
 * with sub-cells shows them under its row, a cell with a web address calls openWebView, any other
 * cell openFragment. A new adapter replaces the menu of the previous one.
 */
package com.dinamicmeritummenu.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dinamicmeritummenu.pojo.AppTerm;
import com.dinamicmeritummenu.pojo.HandleFragments;
import com.dinamicmeritummenu.pojo.Header;
import com.dinamicmeritummenu.pojo.MenuCell;
import com.dinamicmeritummenu.pojo.MenuRow;
import com.dinamicmeritummenu.pojo.SubMenuCell;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class CreateDrawerAdapter {

    private static final String MENU_TAG = "dinamicmeritummenu";

    private final Activity activity;
    private final LinkedHashMap<String, AppTerm> terms;
    private final HandleFragments callbacks;
    private final Header header;
    private final float density;
    private View selectedCell;
    private Integer selectedCellColor;
    private View openSubRow;

    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawer,
                               LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                               HandleFragments callbacks) {
        this.activity = activity;
        this.terms = terms;
        this.callbacks = callbacks;
        this.header = wraperParser.getHeader();
        this.density = activity.getResources().getDisplayMetrics().density;

        ViewGroup nav = navigationView(drawer);
        View old = nav.findViewWithTag(MENU_TAG);
        if (old instanceof MenuScroll) {
            ((MenuScroll) old).detach();
        }
        MenuScroll scroll = new MenuScroll(activity, nav);
        scroll.setTag(MENU_TAG);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(color(header.getMenuBgColor(), Color.BLACK, "1"));
        scroll.addView(menu, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (populated(header.getMenuPicture())) {
            ImageView picture = new ImageView(activity);
            picture.setAdjustViewBounds(true);
            menu.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            load(header.getMenuPicture(), header.getMenuPictureTs(), picture);
        }
        int separator = color(header.getMenuSeparatorColor(), Color.TRANSPARENT, "1");
        if (wraperParser.getMenuRowmap() != null) {
            for (MenuRow row : wraperParser.getMenuRowmap().values()) {
                if (row.getMenuCells().isEmpty()) {
                    continue;
                }
                addRow(menu, row.getMenuCells());
                View line = new View(activity);
                line.setBackgroundColor(separator);
                menu.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, (int) density)));
            }
        }
        nav.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callbacks.lockNavigationMenu(menu);
    }

    /** The drawer's NavigationView (else the view that slides in from the start edge). */
    private static ViewGroup navigationView(DrawerLayout drawer) {
        ViewGroup start = null;
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            if (child instanceof NavigationView) {
                return (ViewGroup) child;
            }
            if (child instanceof ViewGroup && child.getLayoutParams() instanceof DrawerLayout.LayoutParams) {
                int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
                if ((GravityCompat.getAbsoluteGravity(gravity, drawer.getLayoutDirection())
                        & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                    start = (ViewGroup) child;
                }
            }
        }
        return start;
    }

    private void addRow(final LinearLayout menu, List<MenuCell> cells) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout subRow = new LinearLayout(activity);
        subRow.setOrientation(LinearLayout.VERTICAL);
        subRow.setVisibility(View.GONE);
        subRow.setBackgroundColor(color(header.getSubRowBgColor(), Color.DKGRAY, header.getSubrowBgAlpha()));
        for (final MenuCell cell : cells) {
            final Cell view = new Cell(label(cell.getTerm(), header.getMenuFontUpperCase()),
                    header.getCellFontColor(), header.getCellFontSize());
            view.setBackgroundColor(color(cell.getCellBgColor(), Color.TRANSPARENT, cell.getCellBgAlpha()));
            load(cell.getIconUrl(), cell.getIconTs(), view.icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(view);
                    if (!cell.getSubMenuCells().isEmpty()) {
                        toggleSubCells(subRow, cell.getSubMenuCells());
                    } else if (populated(cell.getWebUrl())) {
                        callbacks.openWebView(cell, view.spinner, view.icon);
                    } else {
                        callbacks.openFragment(cell.getIndex(), view, view.spinner, view.icon);
                    }
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        menu.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menu.addView(subRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the sub-cells under the row (closing any others shown), or hides them when shown. */
    private void toggleSubCells(LinearLayout subRow, List<SubMenuCell> subCells) {
        if (openSubRow == subRow) {
            subRow.setVisibility(View.GONE);
            openSubRow = null;
            return;
        }
        if (openSubRow != null) {
            openSubRow.setVisibility(View.GONE);
        }
        subRow.removeAllViews();
        int perLine = number(header.getSubrowIconNr(), 4);
        int separator = color(header.getSubrowSeperatorColor(), Color.TRANSPARENT, "1");
        LinearLayout line = null;
        for (int i = 0; i < subCells.size(); i++) {
            final SubMenuCell sub = subCells.get(i);
            if (i % perLine == 0) {
                if (line != null) {
                    View gap = new View(activity);
                    gap.setBackgroundColor(separator);
                    subRow.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            Math.max(1, (int) density)));
                }
                line = new LinearLayout(activity);
                line.setOrientation(LinearLayout.HORIZONTAL);
                line.setWeightSum(perLine);
                subRow.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final Cell view = new Cell(label(sub.getSubMenuTerm(), header.getSubrowFontUpperCase()),
                    header.getSubrowFontColor(), header.getSubrowFontSize());
            load(sub.getSubMenuIconUrl(), sub.getSubMenuIconTs(), view.icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(view);
                    callbacks.openFragment(sub.getSubMenuIndex(), view, view.spinner, view.icon);
                }
            });
            line.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        subRow.setVisibility(View.VISIBLE);
        openSubRow = subRow;
    }

    /** Marks the tapped cell with the selected colour and gives the previous one its own back. */
    private void select(View cell) {
        if (selectedCell != null && selectedCellColor != null) {
            selectedCell.setBackgroundColor(selectedCellColor);
        }
        selectedCell = cell;
        selectedCellColor = cell.getBackground() instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor() : Color.TRANSPARENT;
        cell.setBackgroundColor(color(header.getMenuSelectedColor(), selectedCellColor, "1"));
    }

    /** The term's text for the key (the key itself when the terms lack it). */
    private String label(String key, String upperCase) {
        String text = key == null ? "" : key.trim();
        if (terms != null && terms.get(text) != null && terms.get(text).getTerm() != null) {
            text = terms.get(text).getTerm();
        }
        return "1".equals(trim(upperCase)) ? text.toUpperCase(Locale.getDefault()) : text;
    }

    private void load(String url, String timestamp, ImageView into) {
        if (populated(url)) {
            Glide.with(activity).load(url.trim())
                    .signature(new StringSignature(timestamp == null ? "" : timestamp.trim()))
                    .into(into);
        }
    }

    private static boolean populated(String value) {
        return value != null && !value.trim().isEmpty();
    }

    private static String trim(String value) {
        return value == null ? null : value.trim();
    }

    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "#RRGGBB" with an alpha of 0..1 ("1" = opaque); the fallback when not a colour. */
    private static int color(String value, int fallback, String alpha) {
        int parsed;
        try {
            parsed = Color.parseColor(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
        float a;
        try {
            a = Float.parseFloat(alpha.trim());
        } catch (RuntimeException e) {
            a = 1f;
        }
        return (parsed & 0x00FFFFFF) | (Math.round(Math.max(0f, Math.min(1f, a)) * 255) << 24);
    }

    /** One menu cell: the icon with the spinner over it, and the label. */
    private class Cell extends LinearLayout {

        final ImageView icon;
        final AVLoadingIndicatorView spinner;

        Cell(String text, String fontColor, String fontSize) {
            super(activity);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (8 * density);
            setPadding(pad, pad, pad, pad);
            setClickable(true);

            int size = (int) (40 * density);
            FrameLayout frame = new FrameLayout(activity);
            icon = new ImageView(activity);
            frame.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            spinner = new AVLoadingIndicatorView(activity);
            spinner.setVisibility(View.INVISIBLE);
            frame.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            addView(frame, new LayoutParams(size, size));

            TextView label = new TextView(activity);
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(color(fontColor, Color.WHITE, "1"));
            label.setTextSize(number(fontSize, 14));
            addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The menu's scrolling frame. It lies over the whole NavigationView and keeps its content below
     * the header views there (a top padding down to their bottom, updated whenever the
     * NavigationView lays out); touches on the header go through to the header.
     */
    private static class MenuScroll extends ScrollView implements View.OnLayoutChangeListener {

        private final ViewGroup nav;

        MenuScroll(Context context, ViewGroup nav) {
            super(context);
            this.nav = nav;
            setFillViewport(true);
            nav.addOnLayoutChangeListener(this);
        }

        void detach() {
            nav.removeOnLayoutChangeListener(this);
            nav.removeView(this);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            final int headerBottom = Math.min(headerBottom(nav), nav.getHeight());
            if (headerBottom != getPaddingTop()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPadding(0, headerBottom, 0, 0);
                    }
                });
            }
        }

        /**
         * The lowest bottom of the views in the container other than this menu: views as tall as
         * the NavigationView are looked into when they hold views, and skipped otherwise
         * (backgrounds). Headers given to the NavigationView itself count too.
         */
        private int headerBottom(ViewGroup container) {
            int bottom = 0;
            android.graphics.Rect rect = new android.graphics.Rect();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child == this || child.getVisibility() != VISIBLE) {
                    continue;
                }
                if (child instanceof RecyclerView && child.getParent() == nav && nav instanceof NavigationView) {
                    NavigationView navigation = (NavigationView) nav;
                    for (int h = 0; h < navigation.getHeaderCount(); h++) {
                        bottom = Math.max(bottom, bottomInNav(navigation.getHeaderView(h), rect));
                    }
                } else if (child.getHeight() >= nav.getHeight() - 1) {
                    if (child instanceof ViewGroup) {
                        bottom = Math.max(bottom, headerBottom((ViewGroup) child));
                    }
                } else {
                    bottom = Math.max(bottom, bottomInNav(child, rect));
                }
            }
            return bottom;
        }

        private int bottomInNav(View view, android.graphics.Rect rect) {
            if (view.getVisibility() != VISIBLE || view.getHeight() == 0) {
                return 0;
            }
            rect.set(0, 0, view.getWidth(), view.getHeight());
            try {
                nav.offsetDescendantRectToMyCoords(view, rect);
            } catch (IllegalArgumentException notInNav) {
                return 0;
            }
            return rect.bottom;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getY() < getPaddingTop()) {
                return false;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
