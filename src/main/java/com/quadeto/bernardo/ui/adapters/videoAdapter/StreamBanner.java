package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a stream banner goes in the video list. It carries no data: VideoAdapter finds the
 * feed entry by the row's position.
 */
public class StreamBanner extends com.quadeto.bernardo.ui.adapters.newsAdapter.StreamBanner {

    public StreamBanner() {
        super(null);
    }
}
