package app.job;

/**
 * Defines a runtime timeout for an operation.
 */
public interface Timeout {
    /**
     * Returns the timeout duration in milliseconds.
     *
     * @return timeout value where {@code -1} indicates an indefinite timeout.
     */
    long getTimeoutMillis();
}
