/*
 * Read-only pair of GDPR flags, serialisable back to JSON.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface GdprConfig {

    boolean isGdprApplies();

    boolean isGdprEnabled();

    JsonObjectAccessor toJson();
}
