/*
 * Wraps one HomeScreenNews object as a news-list entry whose getTypeItem reports
 * TYPE_STREAM_BANNER, so an adapter can choose the row layout by type and read the object back.
 */
package com.quadeto.bernardo.ui.adapters.newsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

public class StreamBanner extends Item {
    private HomeScreenNews hsnObject;

    public StreamBanner(HomeScreenNews iHsnObject) {
        hsnObject = iHsnObject;
    }//Constructor

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }//getHsnObject

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }//getTypeItem

}//StreamBanner
