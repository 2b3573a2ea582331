package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class ClubCommercial extends Item {
    /**
     * This row carries no data.
     */
    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
