/*
 * Stand-in for the maker's library com.esports.service (not published): the callback of
 * NoDataDialog; its retry button calls checkData(true).
 */
package com.esports.service.settings;

public interface DataDialogResponse {

    boolean checkData(boolean retry);
}
