/*
 * Wraps an org.json JSONArray behind JsonArrayAccessor, and every public accessor is synchronized
 * on the instance. Values read out go through getWrappedValue, which hands raw elements to
 * DataUtils.wrapValue. Values written in go through addValue, which converts them back with
 * DataUtils.unwrapValue before storing. Typed getters pass the wrapped value and the caller's
 * fallback to the matching DataUtils opt method. contains and equals compare with
 * DataUtils.isEqual, and they promote stored values to JsonElementValue when the probe is a
 * JsonElement2.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.time.DataUtils;

public final class JsonArrayImpl implements JsonArrayAccessor
{
	public static JsonArrayAccessor build()
		{ return new JsonArrayImpl (new JSONArray()); }


	/**
	 * The given JSONArray is wrapped as is, not copied, so later changes made through either
	 * reference are visible through both.
	 */
	public static JsonArrayAccessor buildWithJSONArray (JSONArray array)
		{ return new JsonArrayImpl (array); }


	public static JsonArrayAccessor buildWithString (String string)
		{ return buildWithString (string, true); }




	/**
	 * Live backing array; toJSONArray returns this same object rather than a copy.
	 */
	public JSONArray array;




	public JsonArrayImpl (JSONArray array)
		{ this.array = array; }


	@Override
	public synchronized boolean addBoolean (boolean value, boolean allowDuplicates)
		{ return addValue (Boolean.valueOf (value), allowDuplicates); }


	@Override
	public synchronized boolean addDouble (double value, boolean allowDuplicates)
		{ return addValue (Double.valueOf (value), allowDuplicates); }


	@Override
	public synchronized boolean addFloat (float value, boolean allowDuplicates)
		{ return addValue (Float.valueOf (value), allowDuplicates); }


	@Override
	public synchronized boolean addInt (int value, boolean allowDuplicates)
		{ return addValue (Integer.valueOf (value), allowDuplicates); }


	@Override
	public synchronized boolean addJsonArray (JsonArrayAccessor value, boolean allowDuplicates)
		{ return addValue (value, allowDuplicates); }


	@Override
	public synchronized boolean addJsonElement (JsonElement2 value, boolean allowDuplicates)
	{
		// The element's raw object is stored, so a null element adds JSONObject.NULL.
		Object item = value.asObject();
		return addValue (item, allowDuplicates);
	}


	@Override
	public synchronized boolean addJsonObject (JsonObjectAccessor value, boolean allowDuplicates)
		{ return addValue (value, allowDuplicates); }


	@Override
	public synchronized boolean addLong (long value, boolean allowDuplicates)
		{ return addValue (Long.valueOf (value), allowDuplicates); }


	@Override
	public synchronized boolean addNull (boolean allowDuplicates)
		{ return addValue (JsonElementValue.jsonNull, allowDuplicates); }


	@Override
	public synchronized boolean addString (String value, boolean allowDuplicates)
		{ return addValue (value, allowDuplicates); }


	@Override
	public synchronized boolean contains (Object value)
	{
		// Linear scan that re-reads length() on each pass; the instance lock is reentrant, so the
		// nested synchronized calls do not block.
		for (int i = 0; i < length(); i++)
		{
			Object promotedValue = getWrappedValue (i);
			// A JsonElement2 probe is compared with the stored value promoted to an element, not
			// with the raw stored object.
			Object target = (value instanceof JsonElement2) ? JsonElementValue.fromObject (promotedValue) : promotedValue;
			if (DataUtils.isEqual (value, target))
				return true;
		}

		return false;
	}


	@Override
	public synchronized boolean contains (Object value, int index)
	{
		Object promotedValue = getWrappedValue (index);
		Object target = (value instanceof JsonElement2) ? JsonElementValue.fromObject (promotedValue) : promotedValue;
		return DataUtils.isEqual (value, target);
	}


	/**
	 * Round-trips through the JSON text, so the copy shares no nested containers with this one;
	 * the one-argument buildWithString yields an empty array if parsing fails.
	 */
	@Override
	public synchronized JsonArrayAccessor copy()
		{ return buildWithString (array.toString()); }


	@Override
	public boolean equals (Object object)
	{
		if (this == object)
			return true;

		if (object == null)
			return false;

		if (getClass() != object.getClass())
			return false;

		JsonArrayImpl that = (JsonArrayImpl)object;

		List<Object> values = new ArrayList<Object>();

		// This side is read under its own lock only, so that is never locked while this is held.
		synchronized (this)
		{
			for (int i = 0; i < this.length(); i++)
				values.add (getWrappedValue (i));
		}

		if (values.size() != that.length())
			return false;

		if (values.isEmpty())
			return true;

		// Each value is checked at the same index through that.contains, which takes only that's
		// lock, so order matters: [1,2] and [2,1] are not equal.
		for (int i = 0; i < values.size(); i++)
		{
			Object thisValue = values.get (i);
			if (thisValue == null)
				return false;

			if (that.contains (thisValue, i) == false)
				return false;
		}

		return true;
	}


	@Override
	public synchronized Boolean getBoolean (int index, Boolean fallback)
		{ return DataUtils.optBoolean (getWrappedValue (index), fallback); }


	@Override
	public synchronized Double getDouble (int index, Double fallback)
		{ return DataUtils.optDouble (getWrappedValue (index), fallback); }


	@Override
	public synchronized Float getFloat (int index, Float fallback)
		{ return DataUtils.optFloat (getWrappedValue (index), fallback); }


	@Override
	public synchronized Integer getInt (int index, Integer fallback)
		{ return DataUtils.optInt (getWrappedValue (index), fallback); }


	@Override
	public synchronized JsonArrayAccessor getJsonArray (int index, JsonArrayAccessor fallback)
		{ return DataUtils.optJsonArray (getWrappedValue (index), fallback); }


	@Override
	public synchronized JsonArrayAccessor getJsonArray (int index, boolean create)
		{ return DataUtils.optJsonArray (getWrappedValue (index), create); }


	@Override
	public synchronized JsonElement2 getJsonElement (int index, boolean create)
	{
		Object value = getWrappedValue (index);

		// A missing index gives null only when create is false; otherwise fromObject turns the
		// null into a JSON null element.
		if ((value == null) && (create == false))
			return null;

		return JsonElementValue.fromObject (value);
	}


	@Override
	public synchronized JsonObjectAccessor getJsonObject (int index, JsonObjectAccessor fallback)
		{ return DataUtils.optJsonObject (getWrappedValue (index), fallback); }


	@Override
	public synchronized JsonObjectAccessor getJsonObject (int index, boolean create)
		{ return DataUtils.optJsonObject (getWrappedValue (index), create); }


	@Override
	public synchronized Long getLong (int index, Long fallback)
		{ return DataUtils.optLong (getWrappedValue (index), fallback); }


	@Override
	public synchronized String getString (int index, String fallback)
		{ return DataUtils.optString (getWrappedValue (index), fallback); }


	/**
	 * Hashes the serialized text, so two arrays with identical JSON text share a hash.
	 */
	@Override
	public synchronized int hashCode()
		{ return toString().hashCode(); }


	@Override
	public synchronized boolean isNull (int index)
	{
		Object value = getWrappedValue (index);

		// An out-of-range index counts as null, because opt returns null for it.
		if ((value == null) || (value == JsonElementValue.jsonNull))
			return true;

		return false;
	}


	@Override
	public synchronized int length()
		{ return array.length(); }


	@Override
	public synchronized String prettyPrint()
	{
		try
		{
			String string = array.toString (2);
			// org.json may write a forward slash as \/, and this turns it back into a plain / for
			// display.
			string = string.replace ("\\/", "/");
			return string;
		}
		catch (Exception e)
			{ return "[]"; }
	}


	@Override
	public synchronized boolean remove (int index)
	{
		// Only indexes past the end are rejected here: with length 3, index 3 returns false, while
		// index 2 removes the last element.
		if (array.length() <= index)
			return false;

		array.remove (index);
		return true;
	}


	/**
	 * Replaces the array instead of clearing it, so a JSONArray handed out earlier by toJSONArray
	 * keeps its old contents.
	 */
	@Override
	public synchronized void removeAll()
		{ array = new JSONArray(); }


	@Override
	public synchronized JSONArray toJSONArray()
		{ return array; }


	@Override
	public synchronized JsonElement2 toJsonElement()
		{ return JsonElementValue.fromJsonArray (this); }


	@Override
	public synchronized String toString()
	{
		String string = array.toString();
		return (string == null) ? "[]" : string;
	}




	/**
	 * Not synchronized itself; every caller in this class already holds the instance lock. A null
	 * from opt is returned as is instead of being wrapped.
	 */
	public final Object getWrappedValue (int index)
	{
		Object value = array.opt (index);

		if (value == null)
			return null;

		return DataUtils.wrapValue (value);
	}


	public final boolean addValue (Object item, boolean allowDuplicates)
	{
		// The duplicate check runs contains on the still-wrapped item, so the probe has the same
		// form that getWrappedValue produces.
		if (allowDuplicates == false)
		{
			if (contains (item))
				return false;
		}

		// DataUtils.unwrapValue turns the item into the form stored in the JSONArray.
		Object value = DataUtils.unwrapValue (item);
		array.put (value);
		return true;
	}


	/**
	 * Any exception while parsing gives an empty array when createIfMissing is true and null
	 * otherwise; fromParsedString relies on that null to tell arrays apart from other text.
	 */
	public static JsonArrayAccessor buildWithString (String string, boolean createIfMissing)
	{
		try
			{ return new JsonArrayImpl (new JSONArray (string)); }
		catch (Exception e)
		{
			if (createIfMissing)
				return new JsonArrayImpl (new JSONArray());

			return null;
		}
	}
}
