package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a video banner goes in the video list. It carries no data.
 */
public class VideoBanner extends Item {
    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
