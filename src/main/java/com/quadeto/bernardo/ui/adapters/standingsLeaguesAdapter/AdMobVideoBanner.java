/*
 * Row marker with no data of its own; the adapter shows a muted AdMob native video ad for it.
 */
package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

public class AdMobVideoBanner  extends Item {




    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
