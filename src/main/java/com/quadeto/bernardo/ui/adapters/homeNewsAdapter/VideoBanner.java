package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class VideoBanner extends Item {
    /**
     * Returns 4, equal to Item.VIDEO_BANNER. This row carries no data.
     */
    @Override
    public int getTypeItem() {
        return 4;
    }
}
