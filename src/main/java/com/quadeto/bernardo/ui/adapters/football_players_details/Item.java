/*
 * Abstract base for rows whose subclasses report a view type; TYPE_ITEM is zero.
 */
package com.quadeto.bernardo.ui.adapters.football_players_details;

abstract class Item {
    static final int TYPE_ITEM = 0;

    private String itemTitle;

    public abstract int getTypeItem();
}
