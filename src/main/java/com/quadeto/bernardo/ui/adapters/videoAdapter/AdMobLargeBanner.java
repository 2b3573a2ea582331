package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a large AdMob banner goes in the video list. It carries no data.
 */
public class AdMobLargeBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
