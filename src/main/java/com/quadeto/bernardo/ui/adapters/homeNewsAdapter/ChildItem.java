/*
 * Wraps one HomeScreenNews object as a news row that reports TYPE_ITEM. A settable position and a
 * click flag are kept alongside it.
 */
package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

import java.io.Serializable;

/**
 * Serializing this row also serializes hsnObject, so HomeScreenNews must itself be serializable or
 * writing fails with NotSerializableException.
 */
public class ChildItem extends Item implements Serializable {

    /**
     * The constructor does not set this, so it is 0 until setPosition is called.
     */
    private int position;

    private HomeScreenNews hsnObject;
    /**
     * This is false until setActivateClick is called.
     */
    private boolean activateClick;

    public ChildItem(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    public void setHsnObject(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public boolean isActivateClick() {
        return activateClick;
    }

    public void setActivateClick(boolean activateClick) {
        this.activateClick = activateClick;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
