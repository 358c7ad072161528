/*
 * Read-only view of one JSON value: its kind, its validity, and conversions to a string, array,
 * object or the raw stored object.
 */
package json;

public interface JsonValueWrapper {
    public ValueType getType();

    public boolean isValid();

    @Override
    public String toString();

    public JsonArrayWrapper asArray();

    public String asString();

    public boolean isNull();

    public JsonObjectWrapper asObject();

    public Object unwrap();
}
