package com.quadeto.bernardo.ui.adapters.videoAdapter;

/**
 * Row that marks where a stream banner goes in the video list. It carries no data.
 */
public class StreamBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
