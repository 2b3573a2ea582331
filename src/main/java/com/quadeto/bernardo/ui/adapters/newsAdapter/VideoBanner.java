/*
 * Wraps one HomeScreenNews object as a news-list entry reporting VIDEO_BANNER as its type, so an
 * adapter can select the matching row and read the object back.
 */
package com.quadeto.bernardo.ui.adapters.newsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

public class VideoBanner extends Item {
    private HomeScreenNews hsnObject;

    public VideoBanner(HomeScreenNews iHsnObject) {
        hsnObject = iHsnObject;
    }//Constructor

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }//getTypeItem

}//VideoBanner
