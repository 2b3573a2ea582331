package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a picture banner goes in the video list. It carries no data: VideoAdapter finds the
 * feed entry by the row's position.
 */
public class PictureBanner extends com.quadeto.bernardo.ui.adapters.newsAdapter.PictureBanner {

    public PictureBanner() {
        super(null);
    }
}
