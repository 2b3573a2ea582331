/*
 * Reports TYPE_ITEM, so NewsAdapter.onBindViewHolder casts the row and hands getHsnObject's news
 * to bindNewsItem. NewsAdapter.refresh builds one for every entry whose recycler type is not 3, 4,
 * 5, 7 or 8.
 */
package com.quadeto.bernardo.ui.adapters.newsAdapter;

import com.quadeto.bernardo.models.pojo.HomeScreenNews;

/**
 * News row wrapping one HomeScreenNews.
 */
public class ChildItem extends Item {
    private HomeScreenNews hsnObject;

    public ChildItem(HomeScreenNews iHsnObject) {
        hsnObject = iHsnObject;
    }//Constructor

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }//getTypeItem

}//ChildItem
