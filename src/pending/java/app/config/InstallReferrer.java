/*
 * Contract for install referrer settings: an enabled flag, a retry count, a retry wait and a
 * timeout in milliseconds, and a JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface InstallReferrer {
    int getRetries();

    long getRetryWaitMillis();

    long getTimeoutMillis();

    boolean isEnabled();

    JsonObjectAccessor toJson();
}
