/*
 * Carries the links and switches of the main data file's header as a plain mutable bean: each
 * setter stores its argument unchanged and each getter returns its field, with no parsing,
 * trimming or checks. Values keep the file's text form, so flags, timestamps and ids are Strings
 * and each caller decides how to read them. Only oddBoost, appMaintenance, appVersionProtect and
 * topNewsLimit are ints. SponsorIntegrationClickListener reads sponsorUrl and ParseHomeMatchOdds
 * reads homeMatchID, the latter from MyApplication under allLinks.
 */
package com.quadeto.bernardo.models.pojo;

/**
 * Links and feature switches from the header of the main data file. Every String starts as ""
 * because callers compare them without a null check; dimQuiz has no element in the file and stays "".
 */
public class AllLinks {

    /**
     * A setter passed null stores null and undoes the "" default, so whoever fills this object
     * should pass "" for a missing value.
     */
    private String sponsorId = "";
    private String sponsorTitle = "";
    private String sponsorName = "";
    /**
     * SponsorIntegrationClickListener treats null and "" alike and shows the not-available notice;
     * any other text goes through Uri.parse into an ACTION_VIEW intent exactly as it stands,
     * scheme or not.
     */
    private String sponsorUrl = "";
    private String sponsorBannerLink = "";
    /**
     * Timestamps stay in the file's text form and nothing here parses them, so comparing one with
     * a saved stamp compares text, where "9" sorts after "10".
     */
    private String sponsorBannerLinkTimeStamp = "";
    private String sponsor24Dialog = "";
    private String sponsorDlgTopIcon = "";
    private String sponsorDlgButton = "";
    private String sponsorHomeBg = "";
    private String sponsorHomeLogo = "";
    private String bannerTimeStamp = "";
    /**
     * The switches from here to betGameBirthScroll are text, not booleans: each caller decides
     * which text means on, and the "" default fails any equals test against a non-empty value.
     */
    private String sponsor_api_integration = "";
    private String droidBetGameEnabled = "";
    private String activeRealBetSafary = "";
    private String droidRealBet = "";
    private String activeRealBetFromDate = "";
    private String droidBetPopup = "";
    private String droidConfBetPopup = "";
    private String droidGameIcons = "";
    private String droidGameUnreg = "";
    private String droidGameTurtorialImg = "";
    private String droidGameTurtorialImgTs = "";
    private String betGameDollarEnabled = "";
    private String betGameBirthScroll = "";
    /**
     * The int fields default to 0, not "", when the file never sets them, and their setters take
     * any value, zero or negative included.
     */
    private int oddBoost;
    private String eclecticaLink = "";
    private String clubIcons = "";
    /**
     * Store, social and magazine links are kept as text with no URL check, so code that opens one
     * must cope with "" and with text that is not a link.
     */
    private String storeURL = "";
    private String facebookURL = "";
    private String twitterURL = "";
    private String ticketsURL = "";
    private String instagramURL = "";
    private String youtubeUrl = "";
    private String magazineUrl = "";
    /**
     * ParseHomeMatchOdds compares String.valueOf of each schedule match's int id with this text,
     * so "0700101" or " 700101" finds no match for id 700101 and homeMatchOdds becomes null.
     */
    private String homeMatchID = "";
    private String homeMatchTourId = "";
    private String homeTournamentName = "";
    private int appMaintenance;
    private String app_maintenance_off_android = "";
    private int appVersionProtect;
    private String arn_url = "";
    private int topNewsLimit;
    private String gcmApiKey = "";
    private String dimQuiz = "";

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    /**
     * Returns the stored String as it is, null included if a setter put null there; that is why
     * the click listener checks for null before equals("").
     */
    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getSponsorBannerLink() {
        return sponsorBannerLink;
    }

    public void setSponsorBannerLink(String sponsorBannerLink) {
        this.sponsorBannerLink = sponsorBannerLink;
    }

    public String getSponsorBannerLinkTimeStamp() {
        return sponsorBannerLinkTimeStamp;
    }

    public void setSponsorBannerLinkTimeStamp(String sponsorBannerLinkTimeStamp) {
        this.sponsorBannerLinkTimeStamp = sponsorBannerLinkTimeStamp;
    }

    public String getSponsor24Dialog() {
        return sponsor24Dialog;
    }

    public void setSponsor24Dialog(String sponsor24Dialog) {
        this.sponsor24Dialog = sponsor24Dialog;
    }

    public String getSponsorDlgTopIcon() {
        return sponsorDlgTopIcon;
    }

    public void setSponsorDlgTopIcon(String sponsorDlgTopIcon) {
        this.sponsorDlgTopIcon = sponsorDlgTopIcon;
    }

    public String getSponsorDlgButton() {
        return sponsorDlgButton;
    }

    public void setSponsorDlgButton(String sponsorDlgButton) {
        this.sponsorDlgButton = sponsorDlgButton;
    }

    public void setSponsorHomeBg(String sponsorHomeBg) {
        this.sponsorHomeBg = sponsorHomeBg;
    }

    public void setSponsorHomeLogo(String sponsorHomeLogo) {
        this.sponsorHomeLogo = sponsorHomeLogo;
    }

    public String getBannerTimeStamp() {
        return bannerTimeStamp;
    }

    public void setBannerTimeStamp(String bannerTimeStamp) {
        this.bannerTimeStamp = bannerTimeStamp;
    }

    public void setSponsor_api_integration(String sponsor_api_integration) {
        this.sponsor_api_integration = sponsor_api_integration;
    }

    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public void setDroidBetGameEnabled(String droidBetGameEnabled) {
        this.droidBetGameEnabled = droidBetGameEnabled;
    }

    public void setActiveRealBetSafary(String activeRealBetSafary) {
        this.activeRealBetSafary = activeRealBetSafary;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public void setDroidRealBet(String droidRealBet) {
        this.droidRealBet = droidRealBet;
    }

    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }

    public void setActiveRealBetFromDate(String activeRealBetFromDate) {
        this.activeRealBetFromDate = activeRealBetFromDate;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public void setDroidBetPopup(String droidBetPopup) {
        this.droidBetPopup = droidBetPopup;
    }

    public void setDroidConfBetPopup(String droidConfBetPopup) {
        this.droidConfBetPopup = droidConfBetPopup;
    }

    public String getDroidGameIcons() {
        return droidGameIcons;
    }

    public void setDroidGameIcons(String droidGameIcons) {
        this.droidGameIcons = droidGameIcons;
    }

    public void setDroidGameUnreg(String droidGameUnreg) {
        this.droidGameUnreg = droidGameUnreg;
    }

    public String getDroidGameTurtorialImg() {
        return droidGameTurtorialImg;
    }

    public void setDroidGameTurtorialImg(String droidGameTurtorialImg) {
        this.droidGameTurtorialImg = droidGameTurtorialImg;
    }

    public String getDroidGameTurtorialImgTs() {
        return droidGameTurtorialImgTs;
    }

    public void setDroidGameTurtorialImgTs(String droidGameTurtorialImgTs) {
        this.droidGameTurtorialImgTs = droidGameTurtorialImgTs;
    }

    public String getBetGameDollarEnabled() {
        return betGameDollarEnabled;
    }

    public void setBetGameDollarEnabled(String betGameDollarEnabled) {
        this.betGameDollarEnabled = betGameDollarEnabled;
    }

    public void setBetGameBirthScroll(String betGameBirthScroll) {
        this.betGameBirthScroll = betGameBirthScroll;
    }

    public int getOddBoost() {
        return oddBoost;
    }

    public void setOddBoost(int oddBoost) {
        this.oddBoost = oddBoost;
    }

    public String getEclecticaLink() {
        return eclecticaLink;
    }

    public void setEclecticaLink(String eclecticaLink) {
        this.eclecticaLink = eclecticaLink;
    }

    public String getClubIcons() {
        return clubIcons;
    }

    public void setClubIcons(String clubIcons) {
        this.clubIcons = clubIcons;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getTicketsURL() {
        return ticketsURL;
    }

    public void setTicketsURL(String ticketsURL) {
        this.ticketsURL = ticketsURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    /**
     * ParseHomeMatchOdds passes this as the argument to equals, so a null here matches no match
     * rather than throwing.
     */
    public String getHomeMatchID() {
        return homeMatchID;
    }

    public void setHomeMatchID(String homeMatchID) {
        this.homeMatchID = homeMatchID;
    }

    public String getHomeMatchTourId() {
        return homeMatchTourId;
    }

    public void setHomeMatchTourId(String homeMatchTourId) {
        this.homeMatchTourId = homeMatchTourId;
    }

    public String getHomeTournamentName() {
        return homeTournamentName;
    }

    public void setHomeTournamentName(String homeTournamentName) {
        this.homeTournamentName = homeTournamentName;
    }

    public int getAppMaintenance() {
        return appMaintenance;
    }

    public void setAppMaintenance(int appMaintenance) {
        this.appMaintenance = appMaintenance;
    }

    public String getApp_maintenance_off_android() {
        return app_maintenance_off_android;
    }

    public void setApp_maintenance_off_android(String app_maintenance_off_android) {
        this.app_maintenance_off_android = app_maintenance_off_android;
    }

    public int getAppVersionProtect() {
        return appVersionProtect;
    }

    public void setAppVersionProtect(int appVersionProtect) {
        this.appVersionProtect = appVersionProtect;
    }

    public void setArn_url(String arn_url) {
        this.arn_url = arn_url;
    }

    public int getTopNewsLimit() {
        return topNewsLimit;
    }

    public void setTopNewsLimit(int topNewsLimit) {
        this.topNewsLimit = topNewsLimit;
    }

    public String getGcmApiKey() {
        return gcmApiKey;
    }

    public void setGcmApiKey(String gcmApiKey) {
        this.gcmApiKey = gcmApiKey;
    }

    public String getDimQuiz() {
        return dimQuiz;
    }
}
