/*
 * Base for rankings-list entries; the package-private constructor and TYPE_ITEM keep both
 * subclassing and that code within this package.
 */
package com.quadeto.bernardo.ui.adapters.rankingsAdapter;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    private String itemTitle;

    /**********************/
    /*** CONSTRUCTOR ****/
    /********************/
    Item() {
    }//Constructor

    public abstract int getTypeItem();

}//Item
