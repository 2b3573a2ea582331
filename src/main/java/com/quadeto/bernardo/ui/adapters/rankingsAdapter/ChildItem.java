/*
 * Wraps one Standing as a rankings-list entry of type TYPE_ITEM; the field is final, so each entry
 * keeps the same team data for its lifetime.
 */
package com.quadeto.bernardo.ui.adapters.rankingsAdapter;

import com.quadeto.bernardo.models.pojo.Standing;

public class ChildItem extends Item {

    private final Standing standing;

    public ChildItem(Standing iStanding) {

        standing = iStanding;

    }//Constructor

    public Standing getStanding() {
        return standing;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ITEM;
    }

}//ChildItem
