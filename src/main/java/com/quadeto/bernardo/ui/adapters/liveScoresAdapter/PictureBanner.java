package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Picture banner row. BannerVideoItem already is this row (one banner, PICTURE_BANNER type), so
 * this only gives it the name the list builders use.
 */
public class PictureBanner extends BannerVideoItem {

    public PictureBanner(Banner banner) {
        super(banner);
    }
}
