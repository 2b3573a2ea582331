/*
 * Carries the data of one schedule row as mutable fields behind getters and setters, with no
 * checks or conversions: each value is stored and returned exactly as given. Because it is
 * Serializable and every field is a String, Date or int, a whole object can be written out with
 * standard Java serialization.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One match of a schedule file. flag: 0 finished, 1 live, 2 upcoming, 3 ad row. Scores and odds are "-" when
 * there are none; matchState is a key into appTerms. Strings start as "" (callers compare them).
 */
public class Games implements Serializable {

    /**
     * matchID and flag are primitives, so they read 0 before their setters run; for flag that is
     * the value the class comment gives for a finished match.
     */
    private int matchID;
    private String homeID = "";
    private String awayID = "";
    private String homeName = "";
    private String awayName = "";
    private String homeShortName = "";
    private String awayShortName = "";
    /**
     * Scores and odds are kept as text, not numbers, since the class comment allows "-" for a
     * missing value; any arithmetic needs the caller to parse them first.
     */
    private String homeScore = "";
    private String awayScore = "";
    private String homeOdd = "";
    private String xOdd = "";
    private String awayOdd = "";
    /**
     * Stays null until setDtime is called; the setter keeps the given Date reference itself, so
     * later changes to that Date object show through getDtime.
     */
    private Date dtime;
    private int flag;
    /**
     * Unlike the other strings, matchState has no "" default and is null until set, so calling
     * equals on it before setMatchState throws a NullPointerException.
     */
    private String matchState;

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    public String getxOdd() {
        return xOdd;
    }

    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }

    public Date getDtime() {
        return dtime;
    }

    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }
}
