/*
 * Callbacks through which a loaded league list or a load failure is reported.
 */
package com.quadeto.bernardo.ui.fragments.rankings;

public interface LeaguesView {

    void listIsFullRankings();
    void listIsFullLiveS();
    void noListErr();
}
