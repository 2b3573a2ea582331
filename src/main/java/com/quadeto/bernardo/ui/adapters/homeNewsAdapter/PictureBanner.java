package com.quadeto.bernardo.ui.adapters.homeNewsAdapter;

public class PictureBanner extends Item {
    /**
     * Returns 3, equal to Item.PICTURE_BANNER. This row carries no data.
     */
    @Override
    public int getTypeItem() {
        return 3;
    }
}
