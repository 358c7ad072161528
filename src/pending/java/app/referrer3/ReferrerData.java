/*
 * Contract for gathered referrer data: JSON forms, support, gathered and validity flags, and
 * gather time.
 */
package app.referrer3;

import app.json.JsonObjectAccessor;

public interface ReferrerData {
    JsonObjectAccessor toJson();
    JsonObjectAccessor buildForPayload();
    boolean isSupported();
    boolean isGathered();
    boolean isValid();
    long getGatherTimeMillis();
}
