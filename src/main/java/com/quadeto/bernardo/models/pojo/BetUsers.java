/*
 * Holds one ranking row as four plain strings behind getters and setters, with no logic of its
 * own; callers fill it through the setters and read it back.
 */
package com.quadeto.bernardo.models.pojo;

/**
 * One row of the prediction-game ranking.
 */
public class BetUsers {

    /**
     * Every field starts as the empty string, so a getter returns "" rather than null until a
     * setter stores another value.
     */
    private String appId = "";
    private String userNick = "";
    private String userRank = "";
    private String score = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
