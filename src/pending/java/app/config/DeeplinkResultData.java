/*
 * Immutable deeplink result that can be built empty, from explicit values or from JSON, and
 * serialized back. Unlike the settings classes, its detail and deeplink may be null, and toJson
 * leaves out whichever is null instead of writing it.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

public final class DeeplinkResultData implements DeeplinkResult {
    public final boolean match;
    public final String detail;
    public final JsonObjectAccessor deeplink;

    public DeeplinkResultData() {
        // The default has a null detail but a fresh JsonObjectImpl object as deeplink. Its toJson
        // therefore writes "match": false and a "deeplink" entry, and no "detail".
        this(false, null, JsonObjectImpl.build());
    };

    public DeeplinkResultData(boolean match, String detail, JsonObjectAccessor deeplink) {
        this.match = match;
        this.detail = detail;
        this.deeplink = deeplink;
    };

    public static DeeplinkResult build() {
        return new DeeplinkResultData();
    }

    public static DeeplinkResult build(boolean match, String detail, JsonObjectAccessor deeplink) {
        return new DeeplinkResultData(match, detail, deeplink);
    }

    public static DeeplinkResult buildWithJson(JsonObjectAccessor json) {
        boolean match = json.getBoolean("match", false);
        // A null fallback means a missing "detail" stays missing after a round trip through
        // toJson.
        String detail = json.getString("detail", null);
        JsonObjectAccessor deeplink = json.getJsonObject("deeplink", false);
        return new DeeplinkResultData(match, detail, deeplink);
    }

    @Override
    public JsonObjectAccessor getDeeplink() {
        return deeplink;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    @Override
    public boolean isMatch() {
        return match;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setBoolean("match", match);
        if (detail != null)
            json.setString("detail", detail);
        if (deeplink != null)
            json.setJsonObject("deeplink", deeplink);
        return json;
    };
}
