package com.quadeto.bernardo.models.pojo;

/**
 * One text of the terms file, stored in "appTerms" under its key.
 */
public class AppTerm {

    private String termID;
    private String term;

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
