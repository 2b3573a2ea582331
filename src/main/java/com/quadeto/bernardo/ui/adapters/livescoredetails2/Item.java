/*
 * Row kinds for the match details list, where subclasses return one code from 0 to 3 from
 * getTypeItem.
 */
package com.quadeto.bernardo.ui.adapters.livescoredetails2;

public abstract class Item {
    public static final int TYPE_HISTORY_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_UPCOMING_GAME = 2;
    public static final int TYPE_BANNER = 3;


    public abstract int getTypeItem();
}
