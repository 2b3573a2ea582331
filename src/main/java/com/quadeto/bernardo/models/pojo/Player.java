/*
 * Holds one player record as text fields plus two lists, pictures and extra facts, with accessors
 * that store and return values unchanged. The lists have no setters; callers add to the lists
 * their getters return. It is Serializable, as are PlayerPicture and extraInfoPlayer, so a player
 * with both lists can be serialized whole.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player of the main data file; playerAge holds the birth date text.
 */
public class Player implements Serializable {

    /**
     * Every text field starts as "", so its getter returns "" instead of null until set;
     * playerNumber is text, not a number.
     */
    private String playerID = "";
    private String playerName = "";
    private String playerNation = "";
    private String playerAge = "";
    private String playerNumber = "";
    private String playerPosition = "";
    private String playerTeamIdx = "";
    /**
     * Both lists are created with the object and never replaced, so each getter returns the same
     * live list, empty rather than null when nothing was added.
     */
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<>();
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<>();

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerTeamIdx() {
        return playerTeamIdx;
    }

    public void setPlayerTeamIdx(String playerTeamIdx) {
        this.playerTeamIdx = playerTeamIdx;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }
}
