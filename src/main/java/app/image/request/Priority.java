package app.image.request;

/**
 * Priority of an image request.
 */
public enum Priority {
    /**
     * Declared from highest to lowest. getNextPriority steps toward IMMEDIATE, the first constant.
     */
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;
}
