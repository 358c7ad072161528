/*
 * Wraps an org.json JSONArray behind JsonArrayWrapper. JsonConverter turns elements into plain
 * Java values on reads and wraps them back on writes. Public methods lock on the wrapper, and the
 * unsynchronized helpers getRaw and addItem are reached only from code holding that lock. Appends
 * can reject values that are already present, and equality compares elements position by position
 * with the same conversion rules.
 */
package json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import util.JsonConverter;

public final class JsonArrayImpl implements JsonArrayWrapper {
    /**
     * This field is public and not final, so the wrapped array can be replaced; every method reads
     * through the field on each call.
     */
    public JSONArray array;

    public JsonArrayImpl(JSONArray array) {
        this.array = array;
    }

    public static JsonArrayWrapper create() {
        return new JsonArrayImpl(new JSONArray());
    }

    public static JsonArrayWrapper wrap(JSONArray source) {
        return new JsonArrayImpl(source);
    }

    /**
     * Any parse exception yields an empty wrapper when orEmpty is true and null otherwise. This
     * includes valid JSON text that is an object rather than an array.
     */
    public static JsonArrayWrapper parse(final String source, final boolean orEmpty) {
        try {
            final JSONArray json = new JSONArray(source);
            return new JsonArrayImpl(json);
        } catch (Exception ex) {
            return orEmpty ? new JsonArrayImpl(new JSONArray()) : null;
        }
    }

    @Override
    public synchronized int length() {
        return array.length();
    }

    @Override
    public synchronized String toString() {
        final String result = array.toString();
        return result == null ? "[]" : result;
    }

    @Override
    public synchronized String toPrettyString() {
        try {
            // Indents two spaces per nesting level. A failure here yields the empty-array text
            // instead.
            String source = array.toString(2);
            // org.json escapes forward slashes; undo that for readability
            source = source.replace("\\/", "/");
            return source;
        } catch (Exception e) {
            return "[]";
        }
    }

    @Override
    public synchronized String optString(final int index, final String defaultValue) {
        return JsonConverter.toStringOrDefault(getRaw(index), defaultValue);
    }

    @Override
    public synchronized Integer optInt(final int index, final Integer defaultValue) {
        return JsonConverter.toInteger(getRaw(index), defaultValue);
    }

    @Override
    public synchronized Double optDouble(final int index, final Double defaultValue) {
        return JsonConverter.toDouble(getRaw(index), defaultValue);
    }

    @Override
    public synchronized boolean addValue(final String item, final boolean allowDuplicates) {
        return addItem(item, allowDuplicates);
    }

    @Override
    public synchronized boolean addObject(JsonObjectWrapper item, final boolean allowDuplicates) {
        return addItem(item, allowDuplicates);
    }

    @Override
    public synchronized JsonObjectWrapper getObject(final int index, final boolean defaultToEmptyObject) {
        return JsonConverter.toJsonObject(getRaw(index), defaultToEmptyObject);
    }

    @Override
    public synchronized JSONArray unwrap() {
        return array;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other == null || other.getClass() != JsonArrayImpl.class)
            return false;

        final JsonArrayImpl o = (JsonArrayImpl) other;

        // This side is read under its own lock only, so o is never locked while this is held.
        final List<Object> values = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < this.length(); i++)
                values.add(this.getRaw(i));
        }

        // o.length and each o.matchesAt lock o on their own, one call at a time.
        if (values.size() != o.length())
            return false;

        if (values.isEmpty())
            return true;

        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            // An element that getRaw gives back as null makes the arrays unequal, whatever the
            // other side holds at that position.
            if (value == null || !o.matchesAt(value, i))
                return false;
        }

        return true;
    }

    @Override
    public synchronized int hashCode() {
        // Built from the serialized text, so the same elements in another order give different
        // text, consistent with equals comparing by position.
        return toString().hashCode();
    }

    /**
     * Not synchronized; every shown caller already holds this lock. opt gives null for an index
     * outside 0..length-1, and that null is returned as is. Any other value goes through
     * JsonConverter.unwrapValue.
     */
    public final Object getRaw(final int index) {
        final Object value = array.opt(index);
        return value == null ? null : JsonConverter.unwrapValue(value);
    }

    public synchronized boolean containsValue(Object value) {
        for (int i = 0; i < length(); i++) {
            Object valueAtIndex = getRaw(i);
            // When the probe is a JsonValueWrapper, each element is wrapped the same way, so
            // areEqual compares like with like.
            if (value instanceof JsonValueWrapper)
                valueAtIndex = JsonValueImpl.wrap(valueAtIndex);

            if (JsonConverter.areEqual(value, valueAtIndex))
                return true;
        }

        return false;
    }

    /**
     * Reached through addValue and addObject, which hold the lock. The duplicate check is a linear
     * scan; for example, adding "a" to ["a","b"] with allowDuplicates false returns false and
     * leaves two elements.
     */
    public final boolean addItem(Object value, final boolean allowDuplicates) {
        if (!allowDuplicates && containsValue(value))
            return false;

        array.put(JsonConverter.wrapValue(value));
        return true;
    }

    /**
     * Applies the same wrapping rule as containsValue, but to a single position; equals calls this
     * on the other array.
     */
    public synchronized boolean matchesAt(Object value, final int index) {
        final Object valueAtIndex = getRaw(index);
        return JsonConverter.areEqual(value,
                value instanceof JsonValueWrapper ? JsonValueImpl.wrap(valueAtIndex) : valueAtIndex);
    }
}
