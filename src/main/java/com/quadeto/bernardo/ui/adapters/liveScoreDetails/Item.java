package com.quadeto.bernardo.ui.adapters.liveScoreDetails;

/**
 * ChildItem returns TYPE_HISTORY_GAME, and Holder branches only on the live and upcoming values.
 */
public abstract class Item {

    public static final int TYPE_HISTORY_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_UPCOMING_GAME = 2;
    public static final int TYPE_BANNER = 3;

    public abstract int getTypeItem();
}
