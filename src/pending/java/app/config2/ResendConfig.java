/*
 * Immutable resend switch plus resend identifier, built from defaults or from a JSON node, and
 * serialized back under the keys enabled and resend_id. The switch defaults to off.
 */
package app.config2;

import json.JsonObjectImpl;
import json.JsonObjectWrapper;

public final class ResendConfig implements ResendSettings {

    private static final boolean ENABLED_DEFAULT = false;
    private static final String RESEND_ID_DEFAULT = "";

    /**
     * Both fields are final; a changed setting needs a new instance from the constructor or parse.
     */
    public final boolean enabled;
    public final String resendId;

    public ResendConfig() {
        this(ENABLED_DEFAULT, RESEND_ID_DEFAULT);
    }

    public ResendConfig(boolean enabled, String resendId) {
        this.enabled = enabled;
        this.resendId = resendId;
    }

    public static ResendSettings createDefault() {
        return new ResendConfig(ENABLED_DEFAULT, RESEND_ID_DEFAULT);
    }

    public static ResendSettings parse(JsonObjectWrapper node) {

        boolean enabled = node.optBoolean("enabled", ENABLED_DEFAULT);
        // Unlike enabled, the identifier goes through getString with a default, and toJson writes
        // back whatever string this produced.
        String resendId = node.getString("resend_id", RESEND_ID_DEFAULT);

        return new ResendConfig(enabled, resendId);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getResendId() {
        return resendId;
    }

    @Override
    public JsonObjectWrapper toJson() {

        JsonObjectWrapper node = JsonObjectImpl.create();
        node.putBoolean("enabled", enabled);
        node.putString("resend_id", resendId);

        return node;
    }
}
