/*
 * Immutable holder of two GDPR flags, built from defaults or read from a JSON node and written
 * back under the same keys. Both defaults are false, so any missing key leaves that flag off.
 */
package app.config2;

import json.JsonObjectImpl;
import json.JsonObjectWrapper;

public final class GdprConfig implements GdprSettings {

    private static final boolean GDPR_ENABLED_DEFAULT = false;
    private static final boolean GDPR_APPLIES_DEFAULT = false;

    public final boolean gdprEnabled;
    public final boolean gdprApplies;

    public GdprConfig() {
        this(GDPR_ENABLED_DEFAULT, GDPR_APPLIES_DEFAULT);
    }

    public GdprConfig(boolean gdprEnabled, boolean gdprApplies) {
        this.gdprEnabled = gdprEnabled;
        this.gdprApplies = gdprApplies;
    }

    public static GdprSettings createDefault() {
        return new GdprConfig(GDPR_ENABLED_DEFAULT, GDPR_APPLIES_DEFAULT);
    }

    /**
     * Each key is read on its own: a node with only gdpr_enabled set to true gives enabled true
     * and applies false.
     */
    public static GdprSettings parse(JsonObjectWrapper node) {

        boolean gdprEnabled = node.optBoolean("gdpr_enabled", GDPR_ENABLED_DEFAULT);
        boolean gdprApplies = node.optBoolean("gdpr_applies", GDPR_APPLIES_DEFAULT);

        return new GdprConfig(gdprEnabled, gdprApplies);
    }

    @Override
    public boolean isGdprEnabled() {
        return gdprEnabled;
    }

    @Override
    public boolean isGdprApplies() {
        return gdprApplies;
    }

    @Override
    public JsonObjectWrapper toJson() {

        // Key names match parse exactly; renaming one side breaks reading of previously written
        // output.
        JsonObjectWrapper node = JsonObjectImpl.create();
        node.putBoolean("gdpr_enabled", gdprEnabled);
        node.putBoolean("gdpr_applies", gdprApplies);

        return node;
    }
}
