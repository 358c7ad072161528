/*
 * Holds the install referrer section: an enabled flag, a retry count, and a retry wait and timeout
 * kept as decimal seconds. Values come from the "enabled", "retries", "retry_wait" and "timeout"
 * keys with fallbacks of true, 1, 1.0 and 10.0, and toJson writes them back under the same keys.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class InstallReferrerSettings implements InstallReferrer {
    public final boolean enabled;
    public final double retryWaitSeconds;
    public final double timeoutSeconds;
    public final int retries;

    public InstallReferrerSettings() {
        // Arguments follow the constructor's order, not the field declaration order: 1 retry, then
        // a 1.0-second retry wait, then a 10.0-second timeout.
        this(true, 1, 1.0, 10.0);
    }

    public InstallReferrerSettings(boolean enabled, int retries, double retryWaitSeconds, double timeoutSeconds) {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    public static InstallReferrer build() {
        return new InstallReferrerSettings();
    }

    public static InstallReferrer buildWithJson(JsonObjectAccessor json) {
        boolean enabled = json.getBoolean("enabled", true);
        int retries = json.getInt("retries", 1);
        double retryWaitSeconds = json.getDouble("retry_wait", 1.0);
        double timeoutSeconds = json.getDouble("timeout", 10.0);
        return new InstallReferrerSettings(enabled, retries, retryWaitSeconds, timeoutSeconds);
    }

    @Override
    public int getRetries() {
        return retries;
    }

    @Override
    public long getRetryWaitMillis() {
        // Both durations are converted per call through Clock.secondsDecimalToMillis; the stored
        // seconds are what toJson emits.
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
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setBoolean("enabled", enabled);
        json.setInt("retries", retries);
        json.setDouble("retry_wait", retryWaitSeconds);
        json.setDouble("timeout", timeoutSeconds);
        return json;
    }
}
