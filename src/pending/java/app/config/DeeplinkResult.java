/*
 * Contract for a deeplink result: a match flag, detail text, a deeplink JSON payload and its own
 * JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface DeeplinkResult {
    JsonObjectAccessor getDeeplink();

    String getDetail();

    boolean isMatch();

    JsonObjectAccessor toJson();
}
