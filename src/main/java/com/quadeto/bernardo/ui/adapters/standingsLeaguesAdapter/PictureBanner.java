package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Row that carries one picture banner. bindPictureBanner reads the banner field directly.
 */
public class PictureBanner extends Item {

    public Banner banner;

    public PictureBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
