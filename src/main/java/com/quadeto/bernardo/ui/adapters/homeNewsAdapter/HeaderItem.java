/*
 * Section header row for the news list. It holds one text string that the constructor sets and the
 * setter replaces, and it reports TYPE_HEADER.
 */
package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    /**
     * The row holds only its text.
     */
    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
