/*
 * Callbacks through which a presenter reports a filled list or none.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

public interface LiveScoresView {
    void listIsFullLiveS();
    void listIsFullRankings();
    void noListErr();
}
