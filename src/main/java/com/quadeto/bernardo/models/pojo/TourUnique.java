/*
 * Keeps the id, time stamp and name of the element being read, with plain accessors; tourUID reads
 * 0 and the two strings read null until set.
 */
package com.quadeto.bernardo.models.pojo;

/**
 * The TourUniqueID element the main data parser is inside.
 */
public class TourUnique {

    private int tourUID;
    private String ts;
    private String name;

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
