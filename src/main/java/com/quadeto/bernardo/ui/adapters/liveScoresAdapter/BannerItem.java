/*
 * Live scores list row that wraps one Banner and reports CLUB_COMMERCIAL as its view type.
 */
package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

public class BannerItem extends Item {

    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
