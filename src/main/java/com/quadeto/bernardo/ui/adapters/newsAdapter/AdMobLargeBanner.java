package com.quadeto.bernardo.ui.adapters.newsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

/**
 * Large AdMob row holding the home screen news it was built from. Its getAdMobId is the ad unit
 * id to load.
 */
public class AdMobLargeBanner extends Item {
    private HomeScreenNews hsnObject;

    public AdMobLargeBanner(HomeScreenNews iHsnObject) {
        hsnObject = iHsnObject;
    }//Constructor

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }//getTypeItem

}//AdMobLargeBanner
