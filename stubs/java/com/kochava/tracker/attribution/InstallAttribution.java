/* Stand-in for the Kochava SDK's install attribution result: always "not attributed", no raw data. */
package com.kochava.tracker.attribution;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallAttribution {
    private final JSONObject raw = new JSONObject();

    public JSONObject getRaw() {
        return raw;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("raw", raw);
            json.put("attributed", false);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
