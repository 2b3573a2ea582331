package com.quadeto.bernardo.ui.adapters.newsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

/**
 * AdMob video row holding the home screen news it was built from.
 */
public class AdMobVideoBanner extends Item {
    private HomeScreenNews hsnObject;

    public AdMobVideoBanner(HomeScreenNews iHsnObject) {
        hsnObject = iHsnObject;
    }//Constructor

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }//getTypeItem

}//AdMobVideoBanner
