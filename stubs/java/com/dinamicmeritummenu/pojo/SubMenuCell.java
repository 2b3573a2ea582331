// Stand-in for the maker's library com.dinamicmeritummenu (not published): one cell of a drawer cell's sub menu.
package com.dinamicmeritummenu.pojo;

import java.io.Serializable;

/**
 * A cell of a sub menu; same meaning as MenuCell's fields.
 */
public class SubMenuCell implements Serializable {

    private String subMenuIndex;
    private String subMenuTerm;
    private String subMenuIconUrl;
    private String subMenuIconTs;

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public void setSubMenuIndex(String subMenuIndex) {
        this.subMenuIndex = subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public void setSubMenuTerm(String subMenuTerm) {
        this.subMenuTerm = subMenuTerm;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public void setSubMenuIconUrl(String subMenuIconUrl) {
        this.subMenuIconUrl = subMenuIconUrl;
    }

    public String getSubMenuIconTs() {
        return subMenuIconTs;
    }

    public void setSubMenuIconTs(String subMenuIconTs) {
        this.subMenuIconTs = subMenuIconTs;
    }
}
