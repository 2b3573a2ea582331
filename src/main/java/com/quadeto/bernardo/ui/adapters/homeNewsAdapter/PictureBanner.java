package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class PictureBanner extends Item {
    /**
     * This row carries no data.
     */
    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
