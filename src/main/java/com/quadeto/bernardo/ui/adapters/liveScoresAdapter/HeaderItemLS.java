/*
 * Live scores section header that holds one text, which can be read and replaced after
 * construction, and whose view type is always TYPE_HEADER.
 */
package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

public class HeaderItemLS extends Item {
    private String HeaderText;

    public HeaderItemLS(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
