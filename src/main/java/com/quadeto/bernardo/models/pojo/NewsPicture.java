/*
 * Describes one stored size of a picture by width, height, address and change time, set and read
 * through accessors with no checks.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;

/**
 * One size of a picture; picChangeTime versions the cached copy.
 */
public class NewsPicture implements Serializable {

    /**
     * Width and height are ints that read 0 until set; picURL and picChangeTime read null until
     * set.
     */
    private int picWidth;
    private int picHeight;
    private String picURL;
    private String picChangeTime;

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
