/*
 * Callback contract notified when a drag starts and when it ends with a boolean result.
 */
package app.drag;

public interface DragLifecycleListener {
    void onDragStart();
    void onDragEnd(boolean result);
}
