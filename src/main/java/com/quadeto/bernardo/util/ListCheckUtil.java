package com.quadeto.bernardo.util;

import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

/**
 * Tells whether the downloaded data is in the shared store.
 */
public final class ListCheckUtil {

    private ListCheckUtil() {
    }

    /**
     * True when data every screen needs is missing from MyApplication: the terms ("appTerms"),
     * the links ("allLinks") or the menu ("wParser"). That is the case before the first download
     * and after the process was restarted; the screens then go back to the splash screen, and the
     * download shows its no-data dialog.
     */
    public static boolean chekingData() {
        MyApplication app = MyApplication.getInstance();
        return app.get(SingletoneMapKeys.appTerms) == null
                || app.get(SingletoneMapKeys.allLinks) == null
                || app.get(SingletoneMapKeys.wParser) == null;
    }
}
