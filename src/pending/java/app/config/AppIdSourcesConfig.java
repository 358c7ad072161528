/*
 * Read-only app id, source list and enabled flag, exportable as JSON.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface AppIdSourcesConfig {

    String getAppId();

    String[] getSources();

    boolean isEnabled();

    JsonObjectAccessor toJson();
}
