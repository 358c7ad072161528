/*
 * Holds the install-deeplink wait and a clicks-kill flag, either defaulted or read from JSON. The
 * wait is kept in decimal seconds, so toJson writes back the same number that was read. It becomes
 * milliseconds only when getInstallDeeplinkWaitMillis is called.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class DefaultDeeplinkConfig implements DeeplinkConfig {

    public final double installDeeplinkWaitSeconds;
    public final boolean installDeeplinkClicksKill;

    public DefaultDeeplinkConfig() {
        // These are the same values buildWithJson falls back to for missing keys: a 10-second wait
        // and clicks-kill on.
        this.installDeeplinkWaitSeconds = 10.0;
        this.installDeeplinkClicksKill = true;
    }

    public DefaultDeeplinkConfig(
        final double installDeeplinkWaitSeconds,
        final boolean installDeeplinkClicksKill)
    {
        this.installDeeplinkWaitSeconds = installDeeplinkWaitSeconds;
        this.installDeeplinkClicksKill = installDeeplinkClicksKill;
    }

    public static DeeplinkConfig build() {
        return new DefaultDeeplinkConfig();
    }

    public static DeeplinkConfig buildWithJson(final JsonObjectAccessor json) {
        final double installDeeplinkWait =
            json.getDouble("install_deeplink_wait", 10.0);

        final boolean installDeeplinkClicksKill =
            json.getBoolean("install_deeplink_clicks_kill", Boolean.TRUE);

        return new DefaultDeeplinkConfig(installDeeplinkWait, installDeeplinkClicksKill);
    }

    @Override
    public long getInstallDeeplinkWaitMillis() {
        // Converted by Clock on each call; the stored seconds value stays the single source for
        // both this getter and toJson.
        return Clock.secondsDecimalToMillis(installDeeplinkWaitSeconds);
    }

    @Override
    public boolean isInstallDeeplinkClicksKill() {
        return installDeeplinkClicksKill;
    }

    @Override
    public JsonObjectAccessor toJson() {
        final JsonObjectAccessor json = JsonObjectImpl.build();

        json.setDouble("install_deeplink_wait", installDeeplinkWaitSeconds);
        json.setBoolean("install_deeplink_clicks_kill", installDeeplinkClicksKill);

        return json;
    }
}
