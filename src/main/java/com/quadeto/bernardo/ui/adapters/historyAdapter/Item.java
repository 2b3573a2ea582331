package com.quadeto.bernardo.ui.adapters.historyAdapter;

/**
 * These values must match the literals returned by HeaderItem and ChildItem.
 */
public abstract class Item {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_CHILD = 2;

    public abstract int getTypeItem();
}
