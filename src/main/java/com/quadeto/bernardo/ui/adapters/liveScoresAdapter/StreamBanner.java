/*
 * Data-free live scores row whose only job is to report TYPE_STREAM_BANNER.
 */
package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

public class StreamBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
