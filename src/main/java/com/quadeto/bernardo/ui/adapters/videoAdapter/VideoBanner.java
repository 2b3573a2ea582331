package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a video banner goes in the video list. It carries no data: VideoAdapter finds the
 * feed entry by the row's position.
 */
public class VideoBanner extends com.quadeto.bernardo.ui.adapters.newsAdapter.VideoBanner {

    public VideoBanner() {
        super(null);
    }
}
