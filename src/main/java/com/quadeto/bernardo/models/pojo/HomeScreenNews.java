/*
 * Holds one list row of the home, news or video screens as strings plus a day number and a picture
 * list, with getters and setters that store and return values unchanged. Pictures are added
 * through the list that getNewsPictures returns, since the class has no setter for it. It is
 * Serializable, and NewsPicture is Serializable too, so a row with its pictures can be serialized
 * whole.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A news, video or banner row of the home, news and video lists.
 */
public class HomeScreenNews implements Serializable {

    /**
     * newsID, newsDate, newsTime, newsViews, newsTitle, newsBodyURL, adMobId, youtubeListPosition
     * and nameOfMonth have no default and read null until set, while the four fields given ""
     * below never return null before a setter runs.
     */
    private String newsID;
    private String newsDate;
    private String newsTime;
    private String newsType = "";
    private String newsViews;
    private String newsTitle;
    private String newsBodyURL;
    private String newsYoutubeURL = "";
    private String newsArticleURL = "";
    private String recyclerType = "";
    private String adMobId;
    private String youtubeListPosition;
    /**
     * A primitive, so it reads 0 until setDayOfMonth is called; 0 lies outside the 1 to 31 range
     * of a calendar day.
     */
    private int dayOfMonth;
    private String nameOfMonth;
    /**
     * Created empty with the object and never replaced, so getNewsPictures returns this same list
     * each time; it is empty, never null, when a row has no pictures.
     */
    private ArrayList<NewsPicture> newsPictures = new ArrayList<>();

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(String newsViews) {
        this.newsViews = newsViews;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public String getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(String recyclerType) {
        this.recyclerType = recyclerType;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }

    public String getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public void setYoutubeListPosition(String youtubeListPosition) {
        this.youtubeListPosition = youtubeListPosition;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getNameOfMonth() {
        return nameOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }
}
