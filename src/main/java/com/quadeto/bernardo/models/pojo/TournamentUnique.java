package com.quadeto.bernardo.models.pojo;

/**
 * A unique tournament's name, stored in "tournamentUnique" under its TourUID.
 */
public class TournamentUnique {

    private int tourUID;
    private String term;

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
