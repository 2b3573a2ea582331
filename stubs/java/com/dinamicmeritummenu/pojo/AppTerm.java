// Stand-in for the maker's library com.dinamicmeritummenu (not published): a label text the drawer shows, keyed by its term key.
package com.dinamicmeritummenu.pojo;

import java.io.Serializable;

/**
 * One label text for the drawer.
 */
public class AppTerm implements Serializable {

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
