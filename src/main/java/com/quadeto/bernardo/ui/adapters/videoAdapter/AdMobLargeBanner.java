package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a large AdMob banner goes in the video list. It carries no data: VideoAdapter finds the
 * feed entry by the row's position.
 */
public class AdMobLargeBanner extends com.quadeto.bernardo.ui.adapters.newsAdapter.AdMobLargeBanner {

    public AdMobLargeBanner() {
        super(null);
    }
}
