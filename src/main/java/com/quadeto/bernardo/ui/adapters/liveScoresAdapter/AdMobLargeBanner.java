package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

/**
 * Row that marks where a large AdMob banner goes, with the ad unit id it loads.
 */
public class AdMobLargeBanner extends Item {

    private String unitId;

    public AdMobLargeBanner(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
