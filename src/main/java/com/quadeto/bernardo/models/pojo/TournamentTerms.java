package com.quadeto.bernardo.models.pojo;

/**
 * A tournament's name, stored in "tournamentTerms" under the tournament id.
 */
public class TournamentTerms {

    private String term;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
