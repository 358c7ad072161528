/*
 * Declares keyed access to a JSON object. It covers typed reads with a fallback or a create flag,
 * typed writes and key queries. It also covers whole-object operations such as merging, diffing
 * against defaults and subset tests. JsonObjectImpl implements it over an org.json JSONObject.
 */
package app.json;

import java.util.List;

import org.json.JSONObject;

public interface JsonObjectAccessor
{
	boolean contains (String key, Object value);

	JsonObjectAccessor copy();

	Boolean getBoolean (String key, Boolean fallback);
	/**
	 * JsonObjectImpl returns the entries of defaults whose value here is absent or unequal,
	 * carrying the defaults' values.
	 */
	JsonObjectAccessor getDiff (JsonObjectAccessor defaults);
	Double getDouble (String key, Double fallback);
	Float getFloat (String key, Float fallback);
	Integer getInt (String key, Integer fallback);
	JsonArrayAccessor getJsonArray (String key, JsonArrayAccessor fallback);
	JsonArrayAccessor getJsonArray (String key, boolean created);
	JsonElement2 getJsonElement (String key, boolean created);
	JsonObjectAccessor getJsonObject (String key, JsonObjectAccessor fallback);
	JsonObjectAccessor getJsonObject (String key, boolean created);
	Long getLong (String key, Long fallback);
	String getString (String key, String fallback);

	boolean has (String key);

	boolean isNull (String key);
	/**
	 * In JsonObjectImpl this is true when every entry of the argument has an equal value here, so
	 * the argument is the subset and this object is the container.
	 */
	boolean isSubset (JsonObjectAccessor container);

	/**
	 * join overwrites keys one level deep, whereas joinRecursive can merge a nested object into an
	 * existing one instead of replacing it.
	 */
	void join (JsonObjectAccessor other);
	void joinRecursive (JsonObjectAccessor other);

	List<String> keys();

	int length();

	String prettyPrint();

	boolean remove (String key);
	void removeAll();

	boolean setBoolean (String key, boolean value);
	boolean setDouble (String key, double value);
	boolean setFloat (String key, float value);
	boolean setInt (String key, int value);
	boolean setJsonArray (String key, JsonArrayAccessor value);
	boolean setJsonElement (String key, JsonElement2 value);
	boolean setJsonObject (String key, JsonObjectAccessor value);
	boolean setLong (String key, long value);
	boolean setNull (String key);
	boolean setString (String key, String value);

	JSONObject toJSONObject();
	JsonElement2 toJsonElement();
	@Override
	String toString();
}
