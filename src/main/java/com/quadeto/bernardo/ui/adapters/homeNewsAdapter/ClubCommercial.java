package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class ClubCommercial extends Item {
    /**
     * Returns 2, equal to Item.CLUB_COMMERCIAL. This row carries no data.
     */
    @Override
    public int getTypeItem() {
        return 2;
    }
}
