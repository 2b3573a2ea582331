/*
 * Base type for entries in the players grid; subclasses report header or player through
 * getTypeItem.
 */
package com.quadeto.bernardo.ui.adapters.football_players;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    private String itemTitle;

    Item() {

    }

    public abstract int getTypeItem();
}
