/*
 * Base class for news list rows. The constants give each row kind its own view type, numbered 0 to
 * 5 with no duplicates.
 */
package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public abstract class Item {

    /**
     * Row types; each subclass returns one of these.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int CLUB_COMMERCIAL = 2;
    public static final int PICTURE_BANNER = 3;
    public static final int VIDEO_BANNER = 4;
    public static final int TYPE_STREAM_BANNER = 5;

    private String itemTitle;

    public abstract int getTypeItem();
}
