/*
 * Pairs a class, used as the event type, with a payload object in final fields; both are checked
 * for null at construction.
 */
package event;

import util.Preconditions;

public class Event {
    public final Object payload;
    public final Class type;

    public Event(Class<Object> type, Object payload) {
        this.type = Preconditions.checkNotNull(type);
        this.payload = Preconditions.checkNotNull(payload);
    }

    public Object getPayload() {
        return this.payload;
    }

    public Class<Object> getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
