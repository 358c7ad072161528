/*
 * Immutable retry policy made of an on/off switch, a retry count, a retry wait and a timeout,
 * created from defaults or parsed from JSON with a fallback per key. Only the timeout is converted
 * to milliseconds here; the retry wait is reachable just through its public field and toJson.
 */
package app.config2;

import json.JsonObjectImpl;
import json.JsonObjectWrapper;
import util.TimeUtil;

public final class RetryConfig implements NetworkState {

    /**
     * With these defaults retries are on, with one retry, a retry wait of 1 and a timeout of 10.
     */
    private static final boolean ENABLED_DEFAULT = true;
    private static final int RETRIES_DEFAULT = 1;
    private static final double RETRY_WAIT_DEFAULT = 1;
    private static final double TIMEOUT_DEFAULT = 10;

    public final boolean enabled;
    public final int retries;
    public final double retryWait;
    public final double timeout;

    public RetryConfig() {
        this(ENABLED_DEFAULT, RETRIES_DEFAULT, RETRY_WAIT_DEFAULT, TIMEOUT_DEFAULT);
    }

    public RetryConfig(boolean enabled, int retries, double retryWait, double timeout) {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWait = retryWait;
        this.timeout = timeout;
    }

    public static NetworkState createDefault() {
        return new RetryConfig(ENABLED_DEFAULT, RETRIES_DEFAULT, RETRY_WAIT_DEFAULT, TIMEOUT_DEFAULT);
    }

    /**
     * Missing keys fall back one by one, e.g. {"retries":3} yields enabled true, 3 retries, wait 1
     * and timeout 10.
     */
    public static NetworkState parse(JsonObjectWrapper node) {

        boolean enabled = node.optBoolean("enabled", ENABLED_DEFAULT);
        int retries = node.optInt("retries", RETRIES_DEFAULT);
        double retryWait = node.optDouble("retry_wait", RETRY_WAIT_DEFAULT);
        double timeout = node.optDouble("timeout", TIMEOUT_DEFAULT);

        return new RetryConfig(enabled, retries, retryWait, timeout);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getRetries() {
        return retries;
    }

    @Override
    public JsonObjectWrapper toJson() {

        JsonObjectWrapper node = JsonObjectImpl.create();
        node.putBoolean("enabled", enabled);
        node.putInt("retries", retries);
        node.putDouble("retry_wait", retryWait);
        node.putDouble("timeout", timeout);

        return node;
    }

    @Override
    public long getTimeoutMillis() {
        return TimeUtil.toMillis(timeout);
    }
}
