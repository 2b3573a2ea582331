/*
 * Holds one row of picture, text and point count, set and read through accessors; the Bitmap is
 * the decoded image itself, not a path to it.
 */
package com.quadeto.bernardo.models.pojo;

import android.graphics.Bitmap;

/**
 * One row of a team's score overview.
 */
public class PointData {

    private Bitmap picture;
    private String description;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int points;

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
