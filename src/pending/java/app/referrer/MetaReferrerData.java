/*
 * Immutable install referrer record holding its gather time, the isCt value, a timestamp and the
 * referrer JSON. The factories set up three states: not ready has gather time 0, failure is
 * gathered now with an empty referrer, and success is gathered now with real data. buildWithJson
 * and toJson round-trip the same four keys, while buildForPayload leaves out the gather time.
 */
package app.referrer;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class MetaReferrerData implements MetaReferrer {
    public final long gatherTimeMillis;
    public final int isCt;
    public final long actualTimestamp;
    public final JsonObjectAccessor installReferrer;

    /**
     * Gather time 0 makes isGathered false; buildNotReady uses this constructor for the not-ready
     * state.
     */
    public MetaReferrerData() {
        this.gatherTimeMillis = 0;
        this.isCt = 0;
        this.actualTimestamp = 0;
        this.installReferrer = JsonObjectImpl.build();
    }

    public MetaReferrerData(long gatherTimeMillis,
                             int isCt,
                             long actualTimestamp,
                             JsonObjectAccessor installReferrer) {
        this.gatherTimeMillis = gatherTimeMillis;
        this.isCt = isCt;
        this.actualTimestamp = actualTimestamp;
        this.installReferrer = installReferrer;
    }

    /**
     * Stamped with the current time, so the record counts as gathered, but isValid stays false
     * because the referrer object is empty.
     */
    public static MetaReferrer buildFailure() {
        return new MetaReferrerData(
                Clock.currentTimeMillis(),
                0,
                0,
                JsonObjectImpl.build()
        );
    }

    public static MetaReferrer buildNotReady() {
        return new MetaReferrerData();
    }

    public static MetaReferrer buildSuccess(int isCt,
                                            long actualTimestamp,
                                            JsonObjectAccessor installReferrer) {
        return new MetaReferrerData(
                Clock.currentTimeMillis(),
                isCt,
                actualTimestamp,
                installReferrer
        );
    }

    /**
     * Reads the keys written by toJson. Missing numbers default to 0, so a stored record without
     * gather_time_millis loads as not gathered.
     */
    public static MetaReferrer buildWithJson(JsonObjectAccessor json) {
        return new MetaReferrerData(
                json.getLong("gather_time_millis", 0L),
                json.getInt("is_ct", 0),
                json.getLong("actual_timestamp", 0L),
                json.getJsonObject("install_referrer", true)
        );
    }

    @Override
    public JsonObjectAccessor buildForPayload() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setInt("is_ct", this.isCt);
        json.setLong("actual_timestamp", this.actualTimestamp);
        json.setJsonObject("install_referrer", this.installReferrer);
        return json;
    }

    @Override
    public long getGatherTimeMillis() {
        return gatherTimeMillis;
    }

    @Override
    public boolean isGathered() {
        // Only a positive time counts; 0 from the default constructor or from a missing JSON key
        // does not.
        return gatherTimeMillis > 0;
    }

    @Override
    public boolean isValid() {
        // A valid record needs both a gather time and at least one entry in installReferrer.
        return isGathered() && installReferrer.length() > 0;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setLong("gather_time_millis", this.gatherTimeMillis);
        json.setInt("is_ct", this.isCt);
        json.setLong("actual_timestamp", this.actualTimestamp);
        json.setJsonObject("install_referrer", this.installReferrer);
        return json;
    }
}
