/* Stand-in for the Kochava SDK's event sender (see com.kochava.tracker.Tracker): it keeps, in order, each event sent. */
package com.kochava.tracker.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Events {
    private static final Events INSTANCE = new Events();

    public final List<Event> sent = new CopyOnWriteArrayList<>();

    public static Events getInstance() {
        return INSTANCE;
    }

    public void sendWithEvent(Event event) {
        sent.add(event);
    }
}
