// Stand-in for the maker's library com.commericalmeritum (not published): one banner of the main data file.
package com.commericalmeritum.pojo;

/**
 * A banner: appPageIndex is the screen, position its slot in the list, bannerType 1 picture, 2 video,
 * 3 pre-roll, 4 interstitial, 5 stream; bannerUrl is the picture or video it shows.
 */
public class Banner {

    private String bannerId = "";
    private String appPageIndex = "";
    private String position = "";
    private String bannerType = "";
    private String googleAdMobStatus = "";
    private String openInApp = "";
    private String targetUrl = "";
    private String bannerUrl = "";
    private String closeDelay = "";
    private String preRollBetwenCount = "";

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getAppPageIndex() {
        return appPageIndex;
    }

    public void setAppPageIndex(String appPageIndex) {
        this.appPageIndex = appPageIndex;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getGoogleAdMobStatus() {
        return googleAdMobStatus;
    }

    public void setGoogleAdMobStatus(String googleAdMobStatus) {
        this.googleAdMobStatus = googleAdMobStatus;
    }

    public String getOpenInApp() {
        return openInApp;
    }

    public void setOpenInApp(String openInApp) {
        this.openInApp = openInApp;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(String closeDelay) {
        this.closeDelay = closeDelay;
    }

    public String getPreRollBetwenCount() {
        return preRollBetwenCount;
    }

    public void setPreRollBetwenCount(String preRollBetwenCount) {
        this.preRollBetwenCount = preRollBetwenCount;
    }
}
