/*
 * Row marker with no data of its own that selects the stream-banner layout.
 */
package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

public class StreamBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
