package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where an AdMob video banner goes in the video list. It carries no data: VideoAdapter finds the
 * feed entry by the row's position.
 */
public class AdMobVideoBanner extends com.quadeto.bernardo.ui.adapters.newsAdapter.AdMobVideoBanner {

    public AdMobVideoBanner() {
        super(null);
    }
}
