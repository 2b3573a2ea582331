/*
 * Holds one user bet as a plain mutable bean: every field has a getter and a setter that return or
 * store the value unchanged, with no checks or conversion, and Serializable lets a whole bet
 * travel as one serialized object.
 */
package com.quadeto.bernardo.fantasygame;

import java.io.Serializable;
import java.util.Date;

/**
 * One bet of the user in the prediction game, as the server lists it (DownloadUserBets).
 * betValue: "1" home, "2" away, "3" draw. betResult: "0" pending, "1" won, "2" lost, "3" push
 * (stake given back). isHistory: 0 while the bet is in play, 1 once it has a result. Scores are
 * "-" until the match has them.
 */
public class UserBet implements Serializable {

    /**
     * Unlike the schedule's Games, whose match id is an int, this is a String, so matching a bet
     * to a schedule match needs a conversion such as String.valueOf.
     */
    private String matchId;
    private String homeTeamId;
    private String awayTeamId;
    private String homeTeamName;
    private String awayTeamName;
    /**
     * Scores stay Strings so the "-" placeholder fits beside numbers; any sum or comparison must
     * parse them and handle "-" first.
     */
    private String homeScore;
    private String awayScore;
    /**
     * A mutable Date; the getter hands out this same instance, so a caller that changes it changes
     * the bet too.
     */
    private Date matchTime;
    private String betValue;
    /**
     * Odd and amount are text as well, with no number format fixed here, so parsing them is the
     * caller's task.
     */
    private String betOdd;
    private String betAmount;
    private String betResult;
    /**
     * An int rather than a boolean; only 0 and 1 have a meaning, and the setter rejects no other
     * value.
     */
    private int isHistory;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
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

    public Date getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Date matchTime) {
        this.matchTime = matchTime;
    }

    public String getBetValue() {
        return betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
    }

    public String getBetOdd() {
        return betOdd;
    }

    public void setBetOdd(String betOdd) {
        this.betOdd = betOdd;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetResult() {
        return betResult;
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }
}
