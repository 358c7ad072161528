/*
 * Stand-in for the Kochava SDK's event builder (not served; see com.kochava.tracker.Tracker), with the
 * members the app calls. send() hands the event to Events, which keeps it; nothing leaves the device.
 */
package com.kochava.tracker.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event {
    private final String eventName;
    private final JSONObject data = new JSONObject();

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static Event buildWithEventType(EventType eventType) {
        return new Event(eventType.eventName);
    }

    public Event setName(String value) {
        return put("name", value);
    }

    public Event setCurrency(String value) {
        return put("currency", value);
    }

    public Event setPrice(double value) {
        return put("price", value);
    }

    public Event setOrderId(String value) {
        return put("order_id", value);
    }

    private Event put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public void send() {
        Events.getInstance().sendWithEvent(this);
    }
}
