/*
 * Contract for a mutable JSON object: typed reads with fallback values, put methods that report
 * success, and whole-object operations such as merge, difference and copy. unwrap exposes the
 * underlying org.json object.
 */
package json;

import java.util.List;

import org.json.JSONObject;

public interface JsonObjectWrapper {
    public int length();

    public String getString(final String key, final String defaultValue);

    public Boolean optBoolean(final String key, final Boolean defaultValue);

    public Integer optInt(final String key, final Integer defaultValue);

    public Long optLong(final String key, final Long defaultValue);

    public Double optDouble(final String key, final Double defaultValue);

    public JsonArrayWrapper getJsonArray(final String key, boolean defaultToEmptyArray);

    public JsonObjectWrapper getJsonObject(final String key, boolean defaultToEmptyObject);

    /**
     * In JsonObjectImpl, a missing key yields null unless defaultToNullNode asks for a null-type
     * value.
     */
    public JsonValueWrapper getValue(final String key, boolean defaultToNullNode);

    public boolean putBoolean(final String key, boolean value);

    public boolean putInt(final String key, int value);

    public boolean putLong(final String key, long value);

    public boolean putDouble(final String key, double value);

    public boolean putString(final String key, final String value);

    public boolean putValue(final String key, final JsonValueWrapper value);

    public boolean putArray(final String key, final JsonArrayWrapper value);

    public boolean putObject(final String key, final JsonObjectWrapper value);

    public boolean valueEquals(final String key, final Object value);

    public boolean has(final String key);

    public boolean remove(final String key);

    @Override
    public String toString();

    public String toPrettyString();

    public JsonValueWrapper asValue();

    public JsonObjectWrapper copy();

    /**
     * In JsonObjectImpl, this copies the other object's entries onto this one, overwriting any
     * entry with the same key.
     */
    public void merge(JsonObjectWrapper otherObject);

    /**
     * In JsonObjectImpl, the result holds the other object's entries that are absent here or
     * differ in value.
     */
    public JsonObjectWrapper difference(JsonObjectWrapper otherObject);

    public List<String> keys();

    public JSONObject unwrap();
}
