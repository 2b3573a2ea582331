/*
 * Field-less predictions-list entry whose only behaviour is reporting Item.TYPE_NO_BETS.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

public class NoBetsItem extends Item {

    public NoBetsItem() {

    }//Constructor

    @Override
    public int getTypeItem() {
        return Item.TYPE_NO_BETS;
    }

}//NoBetsItem
