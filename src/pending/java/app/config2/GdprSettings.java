package app.config2;

import json.JsonObjectWrapper;

/**
 * Read side of the two GDPR flags, plus the JSON form used to write them back.
 */
public interface GdprSettings {
    boolean isGdprEnabled();

    JsonObjectWrapper toJson();

    boolean isGdprApplies();
}
