/*
 * Field-less predictions-list entry whose only behaviour is reporting Item.TYPE_HEADER.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

public class HeaderItem extends Item {

    /** EMPTY */
    public HeaderItem() {

    }//Constructor

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }

}//HeaderItem
