/*
 * Holds two GDPR flags, enabled and applies, built from defaults or from JSON, and written back by
 * toJson under the same keys. The flags are independent booleans; the code never derives one from
 * the other.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

public final class DefaultGdprConfig implements GdprConfig {

    public final boolean gdprEnabled;
    public final boolean gdprApplies;

    /**
     * Both flags default to false, the same values buildWithJson uses when a key is absent.
     */
    public DefaultGdprConfig() {
        this.gdprEnabled = false;
        this.gdprApplies = false;
    }

    public DefaultGdprConfig(final boolean gdprEnabled, final boolean gdprApplies) {
        this.gdprEnabled = gdprEnabled;
        this.gdprApplies = gdprApplies;
    }

    public static GdprConfig build() {
        return new DefaultGdprConfig();
    }

    public static GdprConfig buildWithJson(final JsonObjectAccessor json) {
        final boolean gdprEnabled = json.getBoolean("gdpr_enabled", Boolean.FALSE);
        final boolean gdprApplies = json.getBoolean("gdpr_applies", Boolean.FALSE);

        return new DefaultGdprConfig(gdprEnabled, gdprApplies);
    }

    @Override
    public boolean isGdprApplies() {
        return gdprApplies;
    }

    @Override
    public boolean isGdprEnabled() {
        return gdprEnabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        final JsonObjectAccessor json = JsonObjectImpl.build();

        json.setBoolean("gdpr_enabled", gdprEnabled);
        json.setBoolean("gdpr_applies", gdprApplies);

        return json;
    }
}
