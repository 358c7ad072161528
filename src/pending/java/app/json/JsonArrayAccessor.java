/*
 * Declares the operations callers use on a JSON array without reaching the org.json JSONArray
 * directly. It covers appending typed values with optional duplicate suppression, typed reads by
 * index that either fall back or create, membership tests, copying and serialising. JsonArrayImpl
 * implements it, and JsonElement2 and JsonObjectAccessor carry nested values.
 */
package app.json;

import org.json.JSONArray;

public interface JsonArrayAccessor
{
	/**
	 * With allowDuplicates false, JsonArrayImpl first scans the whole array and returns false
	 * without appending when an equal value is already present.
	 */
	boolean addBoolean(boolean value, boolean allowDuplicates);
	boolean addDouble(double value, boolean allowDuplicates);
	boolean addFloat(float value, boolean allowDuplicates);
	boolean addInt(int value, boolean allowDuplicates);
	boolean addJsonArray(JsonArrayAccessor value, boolean allowDuplicates);
	boolean addJsonElement(JsonElement2 value, boolean allowDuplicates);
	boolean addJsonObject(JsonObjectAccessor value, boolean allowDuplicates);
	boolean addLong(long value, boolean allowDuplicates);
	boolean addNull(boolean allowDuplicates);
	boolean addString(String value, boolean allowDuplicates);

	boolean contains(Object value);
	boolean contains(Object value, int index);

	JsonArrayAccessor copy();

	Boolean getBoolean(int index, Boolean fallback);
	Double getDouble(int index, Double fallback);
	Float getFloat(int index, Float fallback);
	Integer getInt(int index, Integer fallback);
	JsonArrayAccessor getJsonArray(int index, JsonArrayAccessor fallback);
	JsonArrayAccessor getJsonArray(int index, boolean create);
	/**
	 * In JsonArrayImpl, a missing index gives null when create is false and a JSON null element
	 * when create is true.
	 */
	JsonElement2 getJsonElement(int index, boolean create);
	JsonObjectAccessor getJsonObject(int index, JsonObjectAccessor fallback);
	JsonObjectAccessor getJsonObject(int index, boolean create);
	Long getLong(int index, Long fallback);
	String getString(int index, String fallback);

	boolean isNull(int index);

	int length();

	String prettyPrint();

	boolean remove(int index);
	void removeAll();

	JSONArray toJSONArray();
	JsonElement2 toJsonElement();
	@Override
	String toString();
}
