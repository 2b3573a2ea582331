/*
 * Stand-in for the maker's library com.esports.service (not published): the callback of
 * NoInternetDialog; its retry button calls checkFinish(true).
 */
package com.esports.service.settings;

public interface UtilResponse {

    boolean checkFinish(boolean retry);
}
