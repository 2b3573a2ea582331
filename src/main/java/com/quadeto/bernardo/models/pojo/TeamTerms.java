package com.quadeto.bernardo.models.pojo;

/**
 * A team's name and logo time stamp, stored in "teamTerms" under the team id.
 */
public class TeamTerms {

    private String term;
    private String ts;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
