/*
 * Contract with the same members as InstallReferrer: an enabled flag, retries, a retry wait and
 * timeout in milliseconds, and a JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface SamsungReferrer {
    int getRetries();

    long getRetryWaitMillis();

    long getTimeoutMillis();

    boolean isEnabled();

    JsonObjectAccessor toJson();
}
