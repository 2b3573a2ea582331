/*
 * Base for match list rows. Subclasses report one of five distinct view-type constants, numbered 0
 * to 4.
 */
package com.quadeto.bernardo.ui.adapters.homematchesadapter;

public abstract class Item {

    public static final int TYPE_LIVE_UPCOMING = 0;
    public static final int TYPE_LEAGUE_NAME = 1;
    public static final int TYPE_GAME_LIVE = 2;
    public static final int TYPE_GAME_UPCOMING = 3;
    public static final int TYPE_NO_GAME = 4;

    public abstract int getTypeItem();
}
