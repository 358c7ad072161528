/*
 * Empty marker type selecting ActionTask's builder that takes an argument.
 */
package app.task.core;

public interface CallbackMarker {
}
