/*
 * Contract for attribution settings: a wait in milliseconds, an enabled flag and a JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface AttributionSettings {
    long getWaitMillis();

    boolean isEnabled();

    JsonObjectAccessor toJson();
}
