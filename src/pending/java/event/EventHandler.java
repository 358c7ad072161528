/*
 * Callback interface that receives one Event per handle call.
 */
package event;

public interface EventHandler {
    void handle(Event event);
}
