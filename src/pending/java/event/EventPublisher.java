/*
 * Interface for sending an Event out through publish.
 */
package event;

public interface EventPublisher {
    void publish(Event event);
}
