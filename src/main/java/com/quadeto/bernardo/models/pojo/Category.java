package com.quadeto.bernardo.models.pojo;

import java.util.ArrayList;

/**
 * A tournament category of the main data file; getTournamentUniques holds its Tournament objects.
 */
public class Category {

    private int categoryID;
    private String categoryName;
    private ArrayList<Tournament> tournamentUniques = new ArrayList<>();

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<Tournament> getTournamentUniques() {
        return tournamentUniques;
    }
}
