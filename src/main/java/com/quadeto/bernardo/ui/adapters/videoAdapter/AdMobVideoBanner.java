package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a AdMob video banner goes in the video list. It carries no data.
 */
public class AdMobVideoBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
