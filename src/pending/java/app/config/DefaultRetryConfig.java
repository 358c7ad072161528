/*
 * Holds retry settings behind the HuaweiReferrer interface: an enabled flag, a retry count, a wait
 * between retries and a timeout. The wait and timeout are kept in decimal seconds, as read from
 * and written to JSON. Clock converts them to milliseconds only in their getters.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class DefaultRetryConfig implements HuaweiReferrer {

    public final boolean enabled;
    public final int retries;
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    /**
     * These match buildWithJson's fallbacks: enabled, one retry, a 1-second wait and a 10-second
     * timeout.
     */
    public DefaultRetryConfig() {
        this.enabled = true;
        this.retries = 1;
        this.retryWaitSeconds = 1.0;
        this.timeoutSeconds = 10.0;
    }

    public DefaultRetryConfig(
        final boolean enabled,
        final int retries,
        final double retryWaitSeconds,
        final double timeoutSeconds)
    {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    public static HuaweiReferrer build() {
        return new DefaultRetryConfig();
    }

    public static HuaweiReferrer buildWithJson(final JsonObjectAccessor json) {
        final boolean enabled = json.getBoolean("enabled", Boolean.TRUE);
        // No range check is applied, so the JSON value reaches getRetries unchanged, including
        // zero or negative counts.
        final int retries = json.getInt("retries", 1);
        final double retryWait = json.getDouble("retry_wait", 1.0);
        final double timeout = json.getDouble("timeout", 10.0);

        return new DefaultRetryConfig(enabled, retries, retryWait, timeout);
    }

    @Override
    public int getRetries() {
        return retries;
    }

    @Override
    public long getRetryWaitMillis() {
        return Clock.secondsDecimalToMillis(retryWaitSeconds);
    }

    @Override
    public long getTimeoutMillis() {
        return Clock.secondsDecimalToMillis(timeoutSeconds);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        final JsonObjectAccessor json = JsonObjectImpl.build();

        json.setBoolean("enabled", enabled);
        // The count is written as an int and the timings as the stored seconds doubles, so
        // buildWithJson on this output rebuilds an equal config.
        json.setInt("retries", retries);
        json.setDouble("retry_wait", retryWaitSeconds);
        json.setDouble("timeout", timeoutSeconds);

        return json;
    }
}
