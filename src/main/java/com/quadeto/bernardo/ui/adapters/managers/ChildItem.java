package com.quadeto.bernardo.ui.adapters.managers;

import com.quadeto.bernardo.models.pojo.Managers;

import java.io.Serializable;

/**
 * Grid cell that holds one Managers entry, which getManagerObject and setManagerObject read and
 * replace. position stays 0 until it is set.
 */
public class ChildItem extends Item implements Serializable {

    private int position;
    private Managers managers;

    private String playerImage;

    public ChildItem(Managers managers) {
        this.managers = managers;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Managers getManagerObject() {
        return managers;
    }

    public void setManagerObject(Managers managers) {
        this.managers = managers;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ITEM;
    }

}
