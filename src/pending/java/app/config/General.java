/*
 * Contract for general settings: app and device ID overrides, a server time in milliseconds, an
 * SDK-disabled flag, and a JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface General {
    String getAppGuidOverride();

    String getDeviceIdOverride();

    long getServerTimeMillis();

    boolean isSdkDisabled();

    JsonObjectAccessor toJson();
}
