package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Row that carries one video banner and reports the VIDEO_BANNER view type.
 */
public class VideoBanner extends Item {

    public Banner banner;

    public VideoBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
