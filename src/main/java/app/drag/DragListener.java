/*
 * Callback contract that receives a drag's progress as a float on each update.
 */
package app.drag;

public interface DragListener {
    void onDrag(float progress);
}
