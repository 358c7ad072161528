/*
 * Contract for session settings: a minimum and a window in milliseconds, an enabled flag, and a
 * JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface Sessions {
    long getMinimumMillis();

    long getWindowMillis();

    boolean isEnabled();

    JsonObjectAccessor toJson();
}
