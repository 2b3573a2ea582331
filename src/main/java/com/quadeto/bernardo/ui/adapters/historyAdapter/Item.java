package com.quadeto.bernardo.ui.adapters.historyAdapter;

/**
 * Row types; HeaderItem and ChildItem each return one of these.
 */
public abstract class Item {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_CHILD = 2;

    public abstract int getTypeItem();
}
