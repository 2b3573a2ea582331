// Stand-in for com.google.firebase.messaging.FirebaseMessaging (com.google.firebase:firebase-messaging).
// The served versions (20.0.1 and later) are AndroidX-based and bring some thirty AndroidX and Play
// services AARs, and their getInstance() needs a default FirebaseApp, which only exists with Firebase's
// merged manifest provider and a google-services configuration this app does not have. No message is
// received here, so subscribing to a topic does nothing.
package com.google.firebase.messaging;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
