package com.quadeto.bernardo.ui.adapters.newsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

/**
 * Picture banner row holding the home screen news it was built from. Its getAdMobId is the
 * position of the banner that goes in this row.
 */
public class PictureBanner extends Item {
    private HomeScreenNews hsnObject;

    public PictureBanner(HomeScreenNews iHsnObject) {
        hsnObject = iHsnObject;
    }//Constructor

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }//getTypeItem

}//PictureBanner
