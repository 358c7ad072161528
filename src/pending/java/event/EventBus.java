/*
 * Declares subscribing and unsubscribing handlers by event class, with an optional Executor.
 */
package event;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void subscribe(Class<T> cls, Executor executor, EventHandler eventHandler);

    <T> void subscribe(Class<T> cls, EventHandler eventHandler);

    <T> void unsubscribe(Class<T> cls, EventHandler eventHandler);
}
