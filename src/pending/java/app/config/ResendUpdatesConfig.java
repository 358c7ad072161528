/*
 * Read-only resend id and updates-enabled flag, exportable as JSON.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface ResendUpdatesConfig {

    String getResendId();

    boolean isUpdatesEnabled();

    JsonObjectAccessor toJson();
}
