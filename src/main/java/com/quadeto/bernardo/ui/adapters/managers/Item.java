/*
 * Base of the managers grid rows, whose package-private constructor keeps subclasses inside this
 * package.
 */
package com.quadeto.bernardo.ui.adapters.managers;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    private String itemTitle;

    Item() {
    }

    public abstract int getTypeItem();

}
