package app.job;

/**
 * Stores a fixed timeout duration used by an operation.
 */
public final class FixedTimeout implements Timeout {
    public final long timeoutMillis;

    public FixedTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * @return Timeout that will never expire (default).
     */
    public static Timeout build() {
        // -1 is the indefinite value defined by Timeout; buildWithTimeout can never produce it.
        return new FixedTimeout(-1L);
    }

    /**
     * Timeout with the provided duration, clamped to zero or more.
     * @param timeoutMillis Time (in millis) to wait for this operation before giving up on its completion
     * @return Timeout with the specified time.
     */
    public static Timeout buildWithTimeout(long timeoutMillis) {
        // Negative input is clamped, so -500 becomes 0, never the indefinite -1.
        return new FixedTimeout(Math.max(0L, timeoutMillis));
    }

    @Override
    public long getTimeoutMillis() {
        return timeoutMillis;
    }
}
