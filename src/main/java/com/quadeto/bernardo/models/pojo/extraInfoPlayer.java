/*
 * Holds one id, value and fact name for a player, set and read through accessors, and is
 * Serializable so it can be serialized along with Player.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;

/**
 * An extra fact about a player; termID names the fact (player_height, ...).
 */
public class extraInfoPlayer implements Serializable {

    private String infoID;
    /**
     * Only infoValue defaults to ""; infoID and termID read null until set.
     */
    private String infoValue = "";
    private String termID;

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }
}
