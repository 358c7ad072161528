// Plain stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here),
// with the members the app calls. It sends nothing anywhere: it keeps, in order, each event it is
// given and the user id last set.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each event logged, oldest first: its name and its parameters (null when it has none). */
    public final List<Map.Entry<String, Bundle>> events = new CopyOnWriteArrayList<>();
    public volatile String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, params));
    }

    public void setUserId(String id) {
        userId = id;
    }
}
