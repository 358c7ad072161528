/*
 * Deferred link result that holds a destination and its raw JSON and keeps the two in step: the
 * constructors write the chosen destination back into the raw object under "destination". toJson
 * nests raw under "raw" next to the destination, which is the shape buildWithJson reads back.
 */
package app.deeplink.data;

import org.json.JSONObject;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

public final class DeferredLinkData implements LinkData {
	public static LinkData build(JsonObjectAccessor rawData, String destination) {
		if (rawData != null) {
			return new DeferredLinkData(rawData, destination);
		}
		else {
			// A null rawData is replaced by a freshly built object, so the constructor never
			// receives null.
			return new DeferredLinkData(JsonObjectImpl.build(), destination);
		}
	}
	
	public static LinkData buildEmpty() {
		return new DeferredLinkData();
	}
	
	public static LinkData buildWithJson(JsonObjectAccessor json) {
		String destination = json.getString("destination", "");
		JsonObjectAccessor raw = json.getJsonObject("raw", true);
		return new DeferredLinkData(raw, destination);
	}
	
	public final String destination;
	public final JsonObjectAccessor raw;
	
	public DeferredLinkData() {
		destination = "";
		raw = JsonObjectImpl.build();
		raw.setString("destination", "");
	}
	
	public DeferredLinkData(JsonObjectAccessor rawData, String defaultDestination) {
		destination = rawData.getString("destination", defaultDestination);
		// This changes the caller's object: it gains a destination entry that matches the field.
		rawData.setString("destination", destination);
		raw = rawData;
	}
	
	// @return the destination of the deferred link, or the default destination when the raw data has none
	@Override
	public String getDestination() {
		return destination;
	}
	
	// @return a copy of the raw deferred link data
	@Override
	public JSONObject getRaw() {
		return raw.copy().toJSONObject();
	}
	
	@Override
	public JSONObject toJson() {
		JsonObjectAccessor json = JsonObjectImpl.build();
		json.setString("destination", destination);
		json.setJsonObject("raw", raw);
		return json.toJSONObject();
	}
}
