/*
 * Read contract for a gathered install referrer record and its two JSON forms.
 */
package app.referrer;

import app.json.JsonObjectAccessor;

public interface MetaReferrer {
    JsonObjectAccessor buildForPayload();
    long getGatherTimeMillis();
    boolean isGathered();
    boolean isValid();
    JsonObjectAccessor toJson();
}
