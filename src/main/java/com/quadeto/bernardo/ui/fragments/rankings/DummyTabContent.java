/*
 * Supplies a new, empty View as the content of every TabHost tab, whatever its tag, built from the
 * stored Context.
 */
package com.quadeto.bernardo.ui.fragments.rankings;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class DummyTabContent implements TabHost.TabContentFactory {
    private final Context mContext;

    public DummyTabContent(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(mContext);
    }
}
