/*
 * Holds a resend enabled flag and a resend id behind the PushNotifications interface, built from
 * defaults or from JSON. toJson writes enabled and resend_id, the same keys buildWithJson reads,
 * so the values survive a round trip.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

public final class DefaultResendConfig implements PushNotifications {

    public final boolean enabled;
    public final String resendId;

    /**
     * Disabled with an empty id by default; buildWithJson uses these same fallbacks for absent
     * keys.
     */
    public DefaultResendConfig() {
        this.enabled = false;
        this.resendId = "";
    }

    public DefaultResendConfig(final boolean enabled, final String resendId) {
        this.enabled = enabled;
        this.resendId = resendId;
    }

    public static PushNotifications build() {
        return new DefaultResendConfig();
    }

    public static PushNotifications buildWithJson(final JsonObjectAccessor json) {
        final boolean enabled = json.getBoolean("enabled", Boolean.FALSE);
        final String resendId = json.getString("resend_id", "");

        return new DefaultResendConfig(enabled, resendId);
    }

    @Override
    public String getResendId() {
        return resendId;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        final JsonObjectAccessor json = JsonObjectImpl.build();

        json.setBoolean("enabled", enabled);
        json.setString("resend_id", resendId);

        return json;
    }
}
