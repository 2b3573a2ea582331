package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a picture banner goes in the video list. It carries no data.
 */
public class PictureBanner extends Item {
    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
