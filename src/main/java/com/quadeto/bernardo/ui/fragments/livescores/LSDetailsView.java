/*
 * Display callbacks the details presenter drives: no internet, and showing or hiding progress.
 */
package com.quadeto.bernardo.ui.fragments.livescores;

public interface LSDetailsView {
    void showNoInternet();
    void showProgressBar();
    void hideProgressBar();
}
