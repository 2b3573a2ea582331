/*
 * Stand-in for the maker's library com.esports.service (not published): the callback through which
 * the service tasks (UserLogin, UserRegister, PasswordRecovery, SendData, NewsCounter, UserAdd)
 * hand the server's reply to their caller.
 */
package com.esports.service.main;

public interface AsyncResponse {

    String processFinish(String output);
}
