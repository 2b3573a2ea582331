/*
 * Declares the send step and the callbacks through which its result comes back: one for success
 * and four failure kinds, each carrying the message to show.
 */
package com.quadeto.bernardo.ui.fragments.contactUs;

import android.content.Context;

public interface ContactUsInteractor {

    interface OnContactUsFinishedListener {
        void onError(String error);

        void onSuccess(String succ);

        void onEmailError(String error);

        void onMandatoryFieldsError(String error);

        void onNetworkError(String error);
    }

    void sendData(Context context, ContactUsPresenterImpl presenter, String email, String name, String message, OnContactUsFinishedListener listener);
}
