// Stand-in for the maker's library com.dinamicmeritummenu (not published): the drawer menu that MainXmlDataParser fills and CreateDrawerAdapter draws.
package com.dinamicmeritummenu.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The menu style (header) and its rows, keyed "0", "1", ... in file order.
 */
public class WraperParser implements Serializable {

    private Header header;
    private LinkedHashMap<String, MenuRow> menuRowmap;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRowmap() {
        return menuRowmap;
    }

    public void setMenuRowmap(LinkedHashMap<String, MenuRow> menuRowmap) {
        this.menuRowmap = menuRowmap;
    }
}
