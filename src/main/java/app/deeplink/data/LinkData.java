/*
 * Contract for link results: destination, raw JSON, and full JSON form.
 */
package app.deeplink.data;

import org.json.JSONObject;

public interface LinkData {
    String getDestination();

    JSONObject getRaw();

    JSONObject toJson();
}
