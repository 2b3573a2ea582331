package com.quadeto.bernardo.fantasygame;

/**
 * A dialog that hands the sponsor (real bet) click to SponsorIntegrationClickListener: its spinner
 * runs while the sponsor's page is opened, then the dialog is closed.
 */
public interface BetDialogsView {

    void showProgress();

    void hideProgress();

    void removeDialog();
}
