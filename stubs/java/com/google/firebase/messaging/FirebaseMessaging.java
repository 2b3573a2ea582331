// Stand-in for com.google.firebase.messaging.FirebaseMessaging (com.google.firebase:firebase-messaging).
// The served versions (20.0.1 and later) are AndroidX-based and bring some thirty AndroidX and Play
// services AARs, and their getInstance() needs a default FirebaseApp, which only exists with Firebase's
// merged manifest provider and a google-services configuration this app does not have. No message is
// received here: subscribing only records the topic, which getTopics lets a test read.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}
