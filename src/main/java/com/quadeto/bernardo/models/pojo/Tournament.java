/*
 * Holds a tournament's ids, name, game count and time stamp with its list of table rows, set and
 * read through accessors. It is Serializable along with the Standing rows in its list.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tournament with its table; tourUID names its schedule file.
 */
public class Tournament implements Serializable {

    private int tournamentID;
    private int tourUID;
    private String tournamentName;
    private int gameCount;
    private String ts;
    /**
     * Created with the object and never replaced; callers fill the table by adding to the list
     * getStandings returns, whose order is the order rows were added.
     */
    private ArrayList<Standing> standings = new ArrayList<>();

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
