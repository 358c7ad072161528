/*
 * Holds one JSON value of any kind: a scalar, an array or object wrapper, the JSON null, or an
 * invalid marker. The kind is classified on demand with ValueType.getType. Typed factories build
 * instances directly, wrap maps arbitrary objects, and parse chooses the kind from text. equals,
 * hashCode and toString all branch on that classification, and the constructor guarantees the
 * stored value is never null.
 */
package json;

import org.json.JSONObject;

import util.JsonConverter;

public final class JsonValueImpl implements JsonValueWrapper {
    /**
     * The org.json null sentinel. Storing it instead of Java null keeps the constructor's non-null
     * rule.
     */
    public static final Object nullValue = JSONObject.NULL;
    /**
     * One shared object stored for every value whose type is Invalid, which is why equals and
     * hashCode treat all such values alike.
     */
    public static final Object invalidMarker = new Object();
    public final Object value;

    public JsonValueImpl(final Object value) {
        if (value == null) throw new IllegalArgumentException("Argument cannot be null");
        this.value = value;
    }

    public static JsonValueWrapper ofNull() {
        return new JsonValueImpl(nullValue);
    }

    public static JsonValueWrapper ofString(final String value) {
        return new JsonValueImpl(value);
    }

    public static JsonValueWrapper ofBoolean(final boolean value) {
        return new JsonValueImpl(value);
    }

    public static JsonValueWrapper ofInt(final int value) {
        return new JsonValueImpl(value);
    }

    public static JsonValueWrapper ofLong(final long value) {
        return new JsonValueImpl(value);
    }

    public static JsonValueWrapper ofDouble(final double value) {
        return new JsonValueImpl(value);
    }

    public static JsonValueWrapper ofArray(final JsonArrayWrapper source) {
        return new JsonValueImpl(source);
    }

    public static JsonValueWrapper ofObject(final JsonObjectWrapper source) {
        return new JsonValueImpl(source);
    }

    public static JsonValueWrapper wrap(final Object value) {
        final ValueType type = ValueType.getType(value);
        // Java null and values classified as Null both become nullValue, and Invalid ones become
        // invalidMarker, so the original invalid object is not kept.
        if (value == null || type == ValueType.Null)
            return new JsonValueImpl(nullValue);
        else if (type == ValueType.Invalid)
            return new JsonValueImpl(invalidMarker);
        else
            return new JsonValueImpl(value);
    }

    // Tries an object first, then an array, and falls back to a plain string.
    public static JsonValueWrapper parse(final String source) {
        final JsonObjectWrapper objectWrapper = JsonObjectImpl.parse(source, false);
        if (objectWrapper != null)
            return JsonValueImpl.ofObject(objectWrapper);

        final JsonArrayWrapper arrayWrapper = JsonArrayImpl.parse(source, false);
        if (arrayWrapper != null)
            return JsonValueImpl.ofArray(arrayWrapper);

        // Reached only when both strict parses have failed, so text such as "abc" becomes a string
        // value. Text like "[1,2]" fails the object parse first and is then taken as an array.
        return JsonValueImpl.ofString(source);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other)
            return true;

        if (other == null || other.getClass() != JsonValueImpl.class)
            return false;

        final JsonValueImpl otherValue = (JsonValueImpl) other;
        final ValueType type = getType();
        if (type != otherValue.getType())
            return false;

        // Two Null values, or two Invalid values, are equal whatever they hold; every other kind
        // is compared through JsonConverter.areEqual.
        if (type == ValueType.Invalid || type == ValueType.Null)
            return true;

        return JsonConverter.areEqual(value, otherValue.value);
    }

    @Override
    public ValueType getType() {
        return ValueType.getType(value);
    }

    @Override
    public int hashCode() {
        final ValueType type = getType();
        // Appends the type to the text before hashing, so values of different kinds with the same
        // text produce different hashed strings. All Invalid values hash alike, consistent with
        // equals.
        return ((type == ValueType.Invalid ? "invalid" : value.toString()) + type).hashCode();
    }

    @Override
    public boolean isValid() {
        return getType() != ValueType.Invalid;
    }

    @Override
    public String toString() {
        return getType() == ValueType.Invalid ? "invalid" : value.toString();
    }

    @Override
    public JsonArrayWrapper asArray() {
        return JsonConverter.toJsonArray(value, true);
    }

    @Override
    public String asString() {
        return JsonConverter.toStringOrDefault(value, "");
    }

    @Override
    public boolean isNull() {
        return getType() == ValueType.Null;
    }

    @Override
    public JsonObjectWrapper asObject() {
        return JsonConverter.toJsonObject(value, true);
    }

    @Override
    public Object unwrap() {
        return value;
    }
}
