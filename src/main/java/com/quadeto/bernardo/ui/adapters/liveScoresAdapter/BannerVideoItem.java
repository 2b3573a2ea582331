/*
 * Live scores list row that wraps one Banner and reports PICTURE_BANNER as its view type.
 */
package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

public class BannerVideoItem extends Item {

    public Banner banner;

    public BannerVideoItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
