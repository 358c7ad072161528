/*
 * Wraps an org.json JSONObject behind JsonObjectAccessor, with the public accessors synchronized
 * on the instance. Reads go through getWrappedValue, which applies DataUtils.wrapValue. Writes go
 * through putValue, which applies DataUtils.unwrapValue and turns any exception from the put into
 * a false result. Typed getters and setters are thin calls to those two. getDiff, isSubset, join
 * and joinRecursive walk the other object's keys, then compare or copy entries with contains and
 * putValue.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.time.DataUtils;

public final class JsonObjectImpl implements JsonObjectAccessor
{
	public static JsonObjectAccessor build()
		{ return new JsonObjectImpl (new JSONObject()); }


	/**
	 * Wraps the given JSONObject without copying it; getDiff, isSubset and the join methods use
	 * this to read another accessor's entries through getWrappedValue.
	 */
	public static JsonObjectAccessor buildWithJSONObject (JSONObject object)
		{ return new JsonObjectImpl (object); }


	public static JsonObjectAccessor buildWithString (String string)
		{ return buildWithString (string, true); }




	/**
	 * Final, so removeAll must clear it in place; toJSONObject hands out this same live object.
	 */
	public final JSONObject object;




	public JsonObjectImpl (JSONObject object)
		{ this.object = object; }


	@Override
	public synchronized boolean contains (String key, Object value)
	{
		Object promotedValue = getWrappedValue (key);
		// A missing key compares as null against a plain probe and as a JSON null element against
		// a JsonElement2 probe.
		Object target = (value instanceof JsonElement2) ? JsonElementValue.fromObject (promotedValue) : promotedValue;
		return DataUtils.isEqual (value, target);
	}


	/**
	 * Round-trips through the JSON text, so nested containers are not shared; a parse failure
	 * yields an empty object.
	 */
	@Override
	public synchronized JsonObjectAccessor copy()
		{ return buildWithString (object.toString()); }


	@Override
	public boolean equals (Object object)
	{
		if (this == object)
			return true;

		if (object == null)
			return false;

		if (getClass() != object.getClass())
			return false;

		JsonObjectImpl that = (JsonObjectImpl)object;

		List<String> keys = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();

		// This side is read under its own lock only, so that is never locked while this is held.
		synchronized (this)
		{
			Iterator<String> iterator = this.object.keys();

			while (iterator.hasNext())
			{
				String key = iterator.next();
				keys.add (key);
				values.add (this.getWrappedValue (key));
			}
		}

		// Key counts must match. Each key of this must then hold an equal value in that, which is
		// checked under that's own lock through contains.
		if (keys.size()	!= that.length())
			return false;

		if (keys.isEmpty())
			return true;

		for (int i = 0; i < keys.size(); i++)
		{
			Object thisValue = values.get (i);
			if (thisValue == null)
				return false;

			if (that.contains (keys.get (i), thisValue) == false)
				return false;
		}

		return true;
	}


	@Override
	public synchronized Boolean getBoolean (String key, Boolean fallback)
		{ return DataUtils.optBoolean (getWrappedValue (key), fallback); }


	@Override
	public synchronized JsonObjectAccessor getDiff (JsonObjectAccessor defaults)
	{
		// Starts from an empty object, so the result holds only the differing entries and this
		// object is left unchanged.
		JsonObjectImpl diff = (JsonObjectImpl)JsonObjectImpl.build();
		// Wraps the same JSONObject as defaults, not a copy, only so that its entries can be read
		// through getWrappedValue.
		JsonObjectImpl copy = (JsonObjectImpl)JsonObjectImpl.buildWithJSONObject (defaults.toJSONObject());
		Iterator<String> iterator = copy.object.keys();

		while (iterator.hasNext())
		{
			String key = iterator.next();
			Object item = copy.getWrappedValue (key);

			if (item == null)
				continue;

			// An entry is kept when this object lacks the key or holds a different value. With
			// defaults b:3 and this b:2 the result gets b:3, and with both at b:2 nothing is
			// added.
			if (contains (key, item) == false)
				diff.putValue (key, item);
		}

		return diff;
	}


	@Override
	public synchronized Double getDouble (String key, Double fallback)
		{ return DataUtils.optDouble (getWrappedValue (key), fallback); }


	@Override
	public synchronized Float getFloat (String key, Float fallback)
		{ return DataUtils.optFloat (getWrappedValue (key), fallback); }


	@Override
	public synchronized Integer getInt (String key, Integer fallback)
		{ return DataUtils.optInt (getWrappedValue (key), fallback); }


	@Override
	public synchronized JsonArrayAccessor getJsonArray (String key, JsonArrayAccessor fallback)
		{ return DataUtils.optJsonArray (getWrappedValue (key), fallback); }


	@Override
	public synchronized JsonArrayAccessor getJsonArray (String key, boolean create)
		{ return DataUtils.optJsonArray (getWrappedValue (key), create); }


	@Override
	public synchronized JsonElement2 getJsonElement (String key, boolean create)
	{
		Object value = getWrappedValue (key);

		if ((value == null) && (create == false))
			return null;

		return JsonElementValue.fromObject (value);
	}


	@Override
	public synchronized JsonObjectAccessor getJsonObject (String key, JsonObjectAccessor fallback)
		{ return DataUtils.optJsonObject (getWrappedValue (key), fallback); }


	@Override
	public synchronized JsonObjectAccessor getJsonObject (String key, boolean create)
		{ return DataUtils.optJsonObject (getWrappedValue (key), create); }


	@Override
	public synchronized Long getLong (String key, Long fallback)
		{ return DataUtils.optLong (getWrappedValue (key), fallback); }


	@Override
	public synchronized String getString (String key, String fallback)
		{ return DataUtils.optString (getWrappedValue (key), fallback); }


	@Override
	public synchronized boolean has (String key)
		{ return object.has (key); }


	/**
	 * Sums only the key hashes, so key order does not matter and values are ignored; keys a and b
	 * give 97 + 98 = 195.
	 */
	@Override
	public synchronized int hashCode()
	{
		int hash = 0;
		Iterator<String> iterator = object.keys();

		while (iterator.hasNext())
			hash += iterator.next().hashCode();

		return hash;
	}


	@Override
	public synchronized boolean isNull (String key)
	{
		Object value = getWrappedValue (key);

		// A missing key and a stored JSON null both count as null.
		if ((value == null) || (value == JsonElementValue.jsonNull))
			return true;

		return false;
	}


	@Override
	public synchronized boolean isSubset (JsonObjectAccessor container)
	{
		// Every key of container must be present here with an equal value. Extra keys here are
		// ignored, and an empty container gives true.
		JsonObjectImpl that = (JsonObjectImpl)JsonObjectImpl.buildWithJSONObject (container.toJSONObject());
		Iterator<String> iterator = that.object.keys();

		while (iterator.hasNext())
		{
			String key = iterator.next();

			Object thatValue = that.getWrappedValue (key);
			if (thatValue == null)
				return false;

			if (contains (key, thatValue) == false)
				return false;
		}

		return true;
	}


	@Override
	public synchronized void join (JsonObjectAccessor source)
	{
		// Each non-null entry of source is written here and replaces any value under the same key;
		// nested objects are replaced, not merged.
		JsonObjectImpl copy = (JsonObjectImpl)JsonObjectImpl.buildWithJSONObject (source.toJSONObject());

		Iterator<String> iterator = copy.object.keys();

		while (iterator.hasNext())
		{
			String key = iterator.next();
			Object item = copy.getWrappedValue (key);

			if (item == null)
				continue;

			putValue (key, item);
		}
	}


	@Override
	public synchronized void joinRecursive (JsonObjectAccessor source)
	{
		JsonObjectImpl copy = (JsonObjectImpl)JsonObjectImpl.buildWithJSONObject (source.toJSONObject());
		Iterator<String> iterator = copy.object.keys();

		while (iterator.hasNext())
		{
			String key = iterator.next();
			Object value = copy.getWrappedValue (key);

			if (value == null)
				continue;

			// The two are merged only when the source value is a JSONObject and getJsonObject
			// finds an object here, and then only one level deep through join. When getJsonObject
			// returns null, or for any other value, putValue overwrites.
			if (value instanceof JSONObject)
			{
				JsonObjectAccessor thisObject = getJsonObject (key, false);

				if (thisObject != null)
				{
					thisObject.join (buildWithJSONObject ((JSONObject)value));
					continue;
				}
			}

			putValue (key, value);
		}
	}


	/**
	 * Returns a snapshot list, so callers can remove keys while walking it without disturbing the
	 * JSONObject's own iterator.
	 */
	@Override
	public synchronized List<String> keys()
	{
		List<String> list = new ArrayList<String>();
		Iterator<String> iterator = object.keys();

		while (iterator.hasNext())
			list.add (iterator.next());

		return list;
	}


	@Override
	public synchronized int length()
		{ return object.length(); }


	@Override
	public synchronized String prettyPrint()
	{
		try
		{
			String string = object.toString (2);
			string = string.replace ("\\/", "/");
			return string;
		}
		catch (Exception e)
			{ return "{}"; }
	}


	/**
	 * True only when a value was actually stored under the key, since JSONObject.remove returns
	 * the previous value or null.
	 */
	@Override
	public synchronized boolean remove (String key)
		{ return (object.remove (key) != null); }


	@Override
	public synchronized void removeAll()
	{
		// Removes keys through the iterator because the field is final, so anyone holding the
		// JSONObject from toJSONObject sees it emptied.
		Iterator<String> iterator = object.keys();

		while (iterator.hasNext())
		{
			iterator.next();
			iterator.remove();
		}
	}


	@Override
	public synchronized boolean setBoolean (String key, boolean value)
		{ return putValue (key, Boolean.valueOf (value)); }


	@Override
	public synchronized boolean setDouble (String key, double value)
		{ return putValue (key, Double.valueOf (value)); }


	@Override
	public synchronized boolean setFloat (String key, float value)
		{ return putValue (key, Float.valueOf (value)); }


	@Override
	public synchronized boolean setInt (String key, int value)
		{ return putValue (key, Integer.valueOf (value)); }


	@Override
	public synchronized boolean setJsonArray (String key, JsonArrayAccessor value)
		{ return putValue (key, value); }


	@Override
	public synchronized boolean setJsonElement (String key, JsonElement2 value)
	{
		// The raw object is stored, so an element from fromNull stores JSONObject.NULL under the
		// key.
		Object item = value.asObject();
		return putValue (key, item);
	}


	@Override
	public synchronized boolean setJsonObject (String key, JsonObjectAccessor value)
		{ return putValue (key, value); }


	@Override
	public synchronized boolean setLong (String key, long value)
		{ return putValue (key, Long.valueOf (value)); }


	@Override
	public synchronized boolean setNull (String key)
		{ return putValue (key, JsonElementValue.jsonNull); }


	@Override
	public synchronized boolean setString (String key, String value)
		{ return putValue (key, value); }


	@Override
	public synchronized JSONObject toJSONObject()
		{ return object; }


	@Override
	public synchronized JsonElement2 toJsonElement()
		{ return JsonElementValue.fromJsonObject (this); }


	@Override
	public synchronized String toString()
	{
		String string = object.toString();
		return (string == null) ? "{}" : string;
	}




	public final Object getWrappedValue (String key)
	{
		// Not synchronized itself. A null from opt for a missing key is returned as is instead of
		// being wrapped.
		Object value = object.opt (key);

		if (value == null)
			return null;

		return DataUtils.wrapValue (value);
	}


	public final boolean putValue (String key, Object value)
	{
		try
		{
			// Any exception here returns false, for example when JSONObject.put rejects a null key
			// or a NaN or infinite double.
			Object item = DataUtils.unwrapValue (value);
			object.put (key, item);
			return true;
		}
		catch (Exception e)
			{ return false; }
	}


	/**
	 * Any exception while parsing gives an empty object when createIfMissing is true and null
	 * otherwise; fromParsedString uses that null to tell objects apart from other text.
	 */
	public static JsonObjectAccessor buildWithString (String string, boolean createIfMissing)
	{
		try
			{ return new JsonObjectImpl (new JSONObject (string)); }
		catch (Exception e)
		{
			if (createIfMissing)
				return new JsonObjectImpl (new JSONObject());

			return null;
		}
	}
}
