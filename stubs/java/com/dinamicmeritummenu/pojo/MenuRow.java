// Stand-in for the maker's library com.dinamicmeritummenu (not published): one row of drawer cells.
package com.dinamicmeritummenu.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the drawer menu.
 */
public class MenuRow implements Serializable {

    private List<MenuCell> menuCells = new ArrayList<>();

    public List<MenuCell> getMenuCells() {
        return menuCells;
    }
}
