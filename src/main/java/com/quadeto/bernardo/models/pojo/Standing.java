/*
 * Holds one team row of a table as a team id, name and position plus twenty-one int counters in
 * three groups of seven, over all, home and away matches, each with points, played, won, draw,
 * lost, scored and conceded. Setters store values as given and getters return them; nothing here
 * computes or checks one counter from another. It is Serializable, and every field is an int or a
 * String.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;

/**
 * One team row of a tournament table; teamID is -1 when the file gives none.
 */
public class Standing implements Serializable {

    /**
     * Starts at -1 rather than Java's default 0, so a row that never got setTeamID keeps -1, the
     * value the class comment gives for no id; test for -1 before using it as a key.
     */
    private int teamID = -1;
    /**
     * The only field without a number type; it reads null until setTeamName is called.
     */
    private String teamName;
    /**
     * Stored as given; the class keeps no link between position and the points below, so the order
     * of a table comes entirely from the values the filling code sets.
     */
    private int position;
    /**
     * The total counters are kept apart from the home and away ones; for example a team with home
     * points 10 and away points 7 holds total points 17 only if the filling code sets it so, as no
     * getter here adds them.
     */
    private int totalPoints;
    private int totalPlayed;
    private int totalWon;
    private int totalDraw;
    private int totalLost;
    private int totalScored;
    private int totalConceded;
    /**
     * Home counters start at 0 like every int here except teamID, so a row filled only with totals
     * reports zero home matches played.
     */
    private int homePoints;
    private int homePlayed;
    private int homeWon;
    private int homeDraw;
    private int homeLost;
    private int homeScored;
    private int homeConceded;
    /**
     * Away counters mirror the home group field for field; no goal difference is stored, so a
     * reader wanting one computes scored minus conceded, for example 12 scored and 9 conceded
     * gives 3.
     */
    private int awayPoints;
    private int awayPlayed;
    private int awayWon;
    private int awayDraw;
    private int awayLost;
    private int awayScored;
    private int awayConceded;

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(int totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public int getTotalWon() {
        return totalWon;
    }

    public void setTotalWon(int totalWon) {
        this.totalWon = totalWon;
    }

    public int getTotalDraw() {
        return totalDraw;
    }

    public void setTotalDraw(int totalDraw) {
        this.totalDraw = totalDraw;
    }

    public int getTotalLost() {
        return totalLost;
    }

    public void setTotalLost(int totalLost) {
        this.totalLost = totalLost;
    }

    public int getTotalScored() {
        return totalScored;
    }

    public void setTotalScored(int totalScored) {
        this.totalScored = totalScored;
    }

    public int getTotalConceded() {
        return totalConceded;
    }

    public void setTotalConceded(int totalConceded) {
        this.totalConceded = totalConceded;
    }

    public int getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(int homePoints) {
        this.homePoints = homePoints;
    }

    public int getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(int homePlayed) {
        this.homePlayed = homePlayed;
    }

    public int getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(int homeWon) {
        this.homeWon = homeWon;
    }

    public int getHomeDraw() {
        return homeDraw;
    }

    public void setHomeDraw(int homeDraw) {
        this.homeDraw = homeDraw;
    }

    public int getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(int homeLost) {
        this.homeLost = homeLost;
    }

    public int getHomeScored() {
        return homeScored;
    }

    public void setHomeScored(int homeScored) {
        this.homeScored = homeScored;
    }

    public int getHomeConceded() {
        return homeConceded;
    }

    public void setHomeConceded(int homeConceded) {
        this.homeConceded = homeConceded;
    }

    public int getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(int awayPoints) {
        this.awayPoints = awayPoints;
    }

    public int getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(int awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public int getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(int awayWon) {
        this.awayWon = awayWon;
    }

    public int getAwayDraw() {
        return awayDraw;
    }

    public void setAwayDraw(int awayDraw) {
        this.awayDraw = awayDraw;
    }

    public int getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(int awayLost) {
        this.awayLost = awayLost;
    }

    public int getAwayScored() {
        return awayScored;
    }

    public void setAwayScored(int awayScored) {
        this.awayScored = awayScored;
    }

    public int getAwayConceded() {
        return awayConceded;
    }

    public void setAwayConceded(int awayConceded) {
        this.awayConceded = awayConceded;
    }
}
