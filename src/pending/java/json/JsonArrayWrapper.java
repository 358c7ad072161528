/*
 * Read-and-append contract for a JSON array: optional reads take a fallback value, and appends
 * report whether an element was actually added. unwrap exposes the underlying org.json array.
 */
package json;

import org.json.JSONArray;

public interface JsonArrayWrapper {
    public int length();

    public String toPrettyString();

    public String optString(final int index, final String defaultValue);

    public Integer optInt(final int index, final Integer defaultValue);

    public Double optDouble(final int index, final Double defaultValue);

    public JsonObjectWrapper getObject(final int index, final boolean createIfMissing);

    public boolean addValue(final String value, final boolean allowDuplicates);

    public boolean addObject(final JsonObjectWrapper object, final boolean allowDuplicates);

    public JSONArray unwrap();
}
