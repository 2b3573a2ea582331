/*
 * Row marker for an AdMob video banner that carries no data and only reports
 * TYPE_AD_MOB_VIDEO_BANNER.
 */
package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

public class AdMobVideoBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
