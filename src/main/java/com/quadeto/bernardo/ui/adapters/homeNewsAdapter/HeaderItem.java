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
     * Returns 0, equal to Item.TYPE_HEADER. The row holds only its text.
     */
    @Override
    public int getTypeItem() {
        return 0;
    }
}
