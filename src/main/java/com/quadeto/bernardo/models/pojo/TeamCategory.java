package com.quadeto.bernardo.models.pojo;

/**
 * Name of a tournament category, stored in "teamCategory" under its id.
 */
public class TeamCategory {

    private String term;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
