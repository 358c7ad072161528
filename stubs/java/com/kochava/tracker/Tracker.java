/*
 * Stand-in for the Kochava attribution SDK's Tracker (not served by the registry).
 * Only the members the app calls. It contacts no service: it keeps the app GUID and identity links
 * it is given and answers every attribution request with "no attribution" (an empty raw object),
 * on the main thread, as the SDK's callback does.
 */
package com.kochava.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kochava.tracker.attribution.InstallAttribution;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private String appGuid;
    private final Map<String, String> identityLinks = new LinkedHashMap<>();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startWithAppGuid(Context context, String appGuid) {
        this.appGuid = appGuid;
    }

    public synchronized void registerIdentityLink(String name, String value) {
        identityLinks.put(name, value);
    }

    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRetrievedInstallAttribution(new InstallAttribution()));
    }
}
