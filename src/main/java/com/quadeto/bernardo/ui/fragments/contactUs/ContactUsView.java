/*
 * What the presenter may do with the screen: toggle the loader, show messages and clear the
 * fields.
 */
package com.quadeto.bernardo.ui.fragments.contactUs;

public interface ContactUsView {
    void showProggBar();

    void hiddeProggBar();

    void showSuccessMsg(String msg);

    void showErrorMsg(String msg);
    void resetET();

}
