package com.quadeto.bernardo.ui.adapters.managers;

/**
 * Section header row of the managers list, holding its title text.
 */
public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String iHeaderText) {
        HeaderText = iHeaderText;
    }//Constructor

    public String getHeaderText() {
        return HeaderText;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }

}//HeaderItem
