/*
 * Carries the league name for a header row, and the adapter's header binder writes that text into
 * the liveSHeader TextView.
 */
package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

public class HeaderItemR extends Item {

    private String HeaderText;

    public HeaderItemR(String HeaderText){
        this.HeaderText = HeaderText;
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
