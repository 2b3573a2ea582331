/*
 * Holds the data behind one history header row: its title, its place in the list, an arrow
 * drawable resource id and a collapsed flag. A ChildItem can be linked to it afterwards. It
 * reports TYPE_HEADER, so the adapter inflates the header layout for it.
 */
package com.quadeto.bernardo.ui.adapters.historyAdapter;

/**
 * Clickable history row. The adapter casts every item reporting TYPE_HEADER to this class.
 */
public class HeaderItem extends Item {

    /**
     * The constructor never sets this, so it stays null until setItem is called.
     */
    private ChildItem item;

    private boolean setCollapsed = false;

    private String headerTitle;

    private int position;

    private int arrowResource;

    public HeaderItem(String headerTitle, int position, int arrowResource, Boolean isCollapsed) {
        this.headerTitle = headerTitle;
        this.position = position;
        this.arrowResource = arrowResource;
        // isCollapsed is a boxed Boolean, so passing null throws NullPointerException here when it
        // is unboxed.
        this.setCollapsed = isCollapsed;
    }

    public ChildItem getItem() {
        return item;
    }

    public void setItem(ChildItem item) {
        this.item = item;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getPosition() {
        return position;
    }

    public int getArrowResource() {
        return arrowResource;
    }

    public boolean isSetCollapsed() {
        return setCollapsed;
    }

    public void setSetCollapsed(boolean setCollapsed) {
        this.setCollapsed = setCollapsed;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
