/*
 * Stand-in for the maker's library com.esports.service (not published): the callback through which
 * SendToken hands the server's reply to its caller.
 */
package com.esports.service.main;

public interface AsyncResponsePush {

    String beginPushResponse(String output);
}
