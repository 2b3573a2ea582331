package com.quadeto.bernardo.models.parsers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu indexes this app version can open (MainPresenterImpl.setupFragments). Menu cells of the
 * main data file with any other index are dropped; "" allows a cell that only groups sub cells.
 */
public class MenuIndexesParser {

    private static final String MENU_INDEXES = "[\"\", \"1\", \"10\", \"20\", \"30\", \"50\", \"51\", \"53\", \"61\", \"71\","
            + " \"130\", \"140\", \"151\", \"160\", \"170\", \"190\", \"191\", \"200\", \"210\", \"220\", \"230\", \"240\", \"251\","
            + " \"252\", \"300\", \"460\", \"473\", \"490\", \"510\", \"620\", \"740\", \"820\", \"850\", \"900\"]";

    private final JSONArray indexes;

    public MenuIndexesParser(Context context) throws JSONException {
        indexes = new JSONArray(MENU_INDEXES);
    }

    public List<String> parseJson() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < indexes.length(); i++) {
            list.add(indexes.optString(i));
        }
        return list;
    }
}
