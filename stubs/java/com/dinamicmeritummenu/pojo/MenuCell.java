// Stand-in for the maker's library com.dinamicmeritummenu (not published): one drawer cell, with its sub cells.
package com.dinamicmeritummenu.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawer cell: index is the screen it opens, term the key of its label in the terms; a cell with a
 * webUrl opens that page (webOpenInApp "0" browser, "1" in the app).
 */
public class MenuCell implements Serializable {

    private String index;
    private String term;
    private String iconUrl;
    private String iconTs;
    private String cellBgColor;
    private String cellBgAlpha;
    private String webUrl = "";
    private String webOpenInApp = "";
    private List<SubMenuCell> subMenuCells = new ArrayList<>();

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconTs() {
        return iconTs;
    }

    public void setIconTs(String iconTs) {
        this.iconTs = iconTs;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public void setCellBgColor(String cellBgColor) {
        this.cellBgColor = cellBgColor;
    }

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public void setCellBgAlpha(String cellBgAlpha) {
        this.cellBgAlpha = cellBgAlpha;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebOpenInApp() {
        return webOpenInApp;
    }

    public void setWebOpenInApp(String webOpenInApp) {
        this.webOpenInApp = webOpenInApp;
    }

    public List<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }
}
