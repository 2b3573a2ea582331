/*
 * Base for predictions-list entries; each subclass returns one of these codes, which must stay
 * distinct for an adapter to tell rows apart.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

public abstract class Item {

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_NO_BETS = 3;
    public static final int TYPE_WALLET = 10;

    public abstract int getTypeItem();

}//Item
