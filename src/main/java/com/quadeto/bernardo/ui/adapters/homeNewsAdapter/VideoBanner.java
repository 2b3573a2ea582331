package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class VideoBanner extends Item {
    /**
     * This row carries no data.
     */
    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
