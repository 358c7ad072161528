/* Stand-in for the Kochava SDK's standard event types (see com.kochava.tracker.Tracker): the one the app sends. */
package com.kochava.tracker.events;

public enum EventType {
    SUBSCRIBE("Subscribe");

    final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }
}
