/*
 * Wraps an org.json JSONObject behind JsonObjectWrapper. Every typed getter and setter funnels
 * through getRaw, which unwraps values via JsonConverter, or putRaw, which wraps them. Public
 * methods lock on the wrapper, and the two helpers are reached from code holding that lock. merge,
 * difference, copy and value-based equality are built on these accessors and read other objects
 * key by key with getRaw.
 */
package json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import util.JsonConverter;

public final class JsonObjectImpl implements JsonObjectWrapper {
    /**
     * Exposed and also returned as is by unwrap, so changes made directly on the JSONObject show
     * up here without taking this lock.
     */
    public final JSONObject object;

    public JsonObjectImpl(final JSONObject object) {
        this.object = object;
    }

    public static JsonObjectWrapper create() {
        return new JsonObjectImpl(new JSONObject());
    }

    public static JsonObjectWrapper wrap(final JSONObject object) {
        return new JsonObjectImpl(object);
    }

    public static JsonObjectWrapper parseOrEmpty(final String source) {
        return parse(source, true);
    }

    /**
     * Any parse exception gives an empty object when defaultOnError is true and null otherwise,
     * including for text that is a JSON array. JsonValueImpl.parse uses the null result to try an
     * array next.
     */
    public static JsonObjectWrapper parse(final String source, boolean defaultOnError) {
        try {
            return new JsonObjectImpl(new JSONObject(source));
        } catch (final Exception ex) {
            return defaultOnError ? new JsonObjectImpl(new JSONObject()) : null;
        }
    }

    /**
     * A missing key gives null because opt returns null for it. Present values are converted by
     * JsonConverter.unwrapValue.
     */
    public final Object getRaw(final String key) {
        final Object value = object.opt(key);
        return value == null ? null : JsonConverter.unwrapValue(value);
    }

    /**
     * Any exception from conversion or from put becomes a false result, so the typed putters
     * report failure instead of throwing.
     */
    public final boolean putRaw(final String key, final Object value) {
        try {
            object.put(key, JsonConverter.wrapValue(value));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public synchronized int length() {
        return object.length();
    }

    @Override
    public synchronized String getString(final String key, final String defaultValue) {
        return JsonConverter.toStringOrDefault(getRaw(key), defaultValue);
    }

    @Override
    public synchronized boolean putBoolean(final String key, final boolean value) {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putInt(final String key, final int value) {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putLong(final String key, final long value) {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putDouble(final String key, final double value) {
        return putRaw(key, value);
    }

    @Override
    public synchronized boolean putString(final String key, final String value) {
        return putRaw(key, value);
    }

    /**
     * Returns true only when the key held a value; removing an absent key returns false and
     * changes nothing.
     */
    @Override
    public synchronized boolean remove(final String key) {
        return object.remove(key) != null;
    }

    @Override
    public synchronized String toString() {
        final String result = object.toString();
        return result == null ? "{}" : result;
    }

    @Override
    public synchronized JsonValueWrapper asValue() {
        return JsonValueImpl.ofObject(this);
    }

    @Override
    public synchronized JsonArrayWrapper getJsonArray(final String key, final boolean defaultToEmptyArray) {
        return JsonConverter.toJsonArray(getRaw(key), defaultToEmptyArray);
    }

    @Override
    public synchronized JsonObjectWrapper getJsonObject(final String key, final boolean defaultToEmptyObject) {
        return JsonConverter.toJsonObject(getRaw(key), defaultToEmptyObject);
    }

    @Override
    public synchronized Boolean optBoolean(final String key, final Boolean defaultValue) {
        return JsonConverter.toBoolean(getRaw(key), defaultValue);
    }

    @Override
    public synchronized Integer optInt(final String key, final Integer defaultValue) {
        return JsonConverter.toInteger(getRaw(key), defaultValue);
    }

    @Override
    public synchronized Long optLong(final String key, final Long defaultValue) {
        return JsonConverter.toLong(getRaw(key), defaultValue);
    }

    @Override
    public synchronized Double optDouble(final String key, final Double defaultValue) {
        return JsonConverter.toDouble(getRaw(key), defaultValue);
    }

    /**
     * A missing key returns null unless defaultToNullNode is set; in that case wrap turns the null
     * into a null-type value.
     */
    @Override
    public synchronized JsonValueWrapper getValue(String key, boolean defaultToNullNode) {
        Object valueSource = getRaw(key);
        if (valueSource == null && !defaultToNullNode)
            return null;

        return JsonValueImpl.wrap(valueSource);
    }

    @Override
    public synchronized boolean putArray(String key, JsonArrayWrapper array) {
        return putRaw(key, array);
    }

    @Override
    public synchronized List<String> keys() {
        // Copies the keys into a new list, so callers can iterate or modify it without touching
        // the object's own keys.
        final List<String> list = new ArrayList<>();
        final Iterator<String> it = object.keys();
        while (it.hasNext())
            list.add(it.next());
        return list;
    }

    @Override
    public synchronized boolean putObject(String key, JsonObjectWrapper object) {
        return putRaw(key, object);
    }

    @Override
    public synchronized boolean putValue(String key, JsonValueWrapper value) {
        // Stores the raw object held inside the wrapper, not the wrapper itself; value must be
        // non-null because unwrap is called on it.
        return putRaw(key, value.unwrap());
    }

    @Override
    public synchronized boolean has(String key) {
        return object.has(key);
    }

    @Override
    public synchronized String toPrettyString() {
        try {
            String source = object.toString(2);
            // org.json escapes forward slashes; undo that for readability
            source = source.replace("\\/", "/");
            return source;
        } catch (Exception e) {
            return "{}";
        }
    }

    // Returns the entries of the other object that are missing here or hold a different value.
    @Override
    public synchronized JsonObjectWrapper difference(JsonObjectWrapper other) {
        final JsonObjectImpl result = (JsonObjectImpl) JsonObjectImpl.create();
        // Rewrapping the other side's JSONObject makes getRaw available whatever implementation it
        // is. The wrapper shares that object's data rather than copying it.
        final JsonObjectImpl source = (JsonObjectImpl) JsonObjectImpl.wrap(other.unwrap());

        final Iterator<String> it = source.object.keys();
        while (it.hasNext()) {
            final String key = it.next();
            final Object value = source.getRaw(key);
            // Keys present only in this object never appear in the result. For example, this
            // {a:1,b:2} and other {a:1,b:3,c:4} give {b:3,c:4}.
            if (value != null && !valueEquals(key, value))
                result.putRaw(key, value);
        }

        return result;
    }

    @Override
    public synchronized boolean valueEquals(final String name, Object value) {
        // A JsonValueWrapper probe is compared against the stored value wrapped the same way, so a
        // wrapped value is never compared directly with a raw one.
        final Object valueAtKey = getRaw(name);
        return JsonConverter.areEqual(value,
                value instanceof JsonValueWrapper ? JsonValueImpl.wrap(valueAtKey) : valueAtKey);
    }

    @Override
    public synchronized void merge(JsonObjectWrapper object) {
        // Entries from the argument overwrite same-named ones here, keys found only here keep
        // their values, and entries whose raw value is null are skipped. For example, merging
        // {b:3,c:4} into {a:1,b:2} gives {a:1,b:3,c:4}.
        JsonObjectImpl source = (JsonObjectImpl) JsonObjectImpl.wrap(object.unwrap());
        final Iterator<String> it = source.object.keys();
        while (it.hasNext()) {
            final String key = it.next();
            final Object value = source.getRaw(key);
            if (value == null)
                continue;

            putRaw(key, value);
        }
    }

    @Override
    public synchronized JSONObject unwrap() {
        return object;
    }

    @Override
    public synchronized JsonObjectWrapper copy() {
        // Round-trips through text, so the copy shares no nested objects with this one. If the
        // text fails to parse, the copy is empty.
        return JsonObjectImpl.parseOrEmpty(object.toString());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other == null || other.getClass() != JsonObjectImpl.class)
            return false;

        final JsonObjectImpl o = (JsonObjectImpl) other;

        // This side is read under its own lock only, so o is never locked while this is held.
        final List<String> keys = new ArrayList<>();
        final List<Object> values = new ArrayList<>();
        synchronized (this) {
            final Iterator<String> it = this.object.keys();
            while (it.hasNext()) {
                final String key = it.next();
                keys.add(key);
                values.add(this.getRaw(key));
            }
        }

        // The key counts must match first; then each snapshot value is checked against o under the
        // same key. For example, {a:1,b:2} equals {b:2,a:1} but not {a:1,b:2,c:3}.
        if (keys.size() != o.length())
            return false;

        if (keys.isEmpty())
            return true;

        for (int i = 0; i < keys.size(); i++) {
            Object value = values.get(i);
            if (value == null || !o.valueEquals(keys.get(i), value))
                return false;
        }

        return true;
    }

    @Override
    public synchronized int hashCode() {
        // From the keys alone, so objects that are equal with their keys in another order hash alike.
        int hash = 0;
        // The sum may overflow and wrap around; the result is still the same for the same set of
        // keys.
        final Iterator<String> it = object.keys();
        while (it.hasNext())
            hash += it.next().hashCode();
        return hash;
    }
}
