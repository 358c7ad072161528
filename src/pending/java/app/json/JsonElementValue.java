/*
 * Holds one JSON value of any kind behind JsonElement2. It classifies that value on each call
 * through ValueType.getType and converts it through DataUtils opt methods with fixed defaults. The
 * factories box primitives and wrap accessors, and they map absent or unclassifiable input onto
 * two shared sentinels, so the stored value is never null. fromParsedString tries the text as an
 * object, then as an array, before keeping it as a plain string. equals and hashCode treat all
 * null elements as one value, and all invalid elements as one value.
 */
package app.json;

import org.json.JSONObject;

import app.time.DataUtils;

public final class JsonElementValue implements JsonElement2
{
	/**
	 * The org.json null sentinel, used for explicit JSON null across this package, including
	 * addNull, setNull and the isNull checks.
	 */
	public static final Object jsonNull = JSONObject.NULL;

	/**
	 * Identity-only sentinel for values that ValueType classifies as Invalid; nothing else ever
	 * equals it.
	 */
	public static final Object invalidMarker = new Object();


	public static JsonElement2 fromBoolean (boolean value)
		{ return new JsonElementValue (Boolean.valueOf (value)); }


	public static JsonElement2 fromDouble (double value)
		{ return new JsonElementValue (Double.valueOf (value)); }


	public static JsonElement2 fromFloat (float value)
		{ return new JsonElementValue (Float.valueOf (value)); }


	public static JsonElement2 fromInt (int value)
		{ return new JsonElementValue (Integer.valueOf (value)); }


	public static JsonElement2 fromInvalid()
		{ return new JsonElementValue (invalidMarker); }


	public static JsonElement2 fromJsonArray (JsonArrayAccessor object)
		{ return new JsonElementValue (object); }


	public static JsonElement2 fromJsonObject (JsonObjectAccessor object)
		{ return new JsonElementValue (object); }


	public static JsonElement2 fromLong (long value)
		{ return new JsonElementValue (Long.valueOf (value)); }


	public static JsonElement2 fromNull()
		{ return new JsonElementValue (jsonNull); }


	public static JsonElement2 fromObject (Object object)
	{
		ValueType type = ValueType.getType (object);

		// A null argument becomes JSON null instead of reaching the constructor, which rejects
		// null.
		if ((object == null) || (type == ValueType.Null))
			return new JsonElementValue (jsonNull);

		if (type == ValueType.Invalid)
			return new JsonElementValue (invalidMarker);

		return new JsonElementValue (object);
	}


	public static JsonElement2 fromParsedString (String value)
	{
		// Order matters: {"a":1} becomes an object, [1,2] fails as an object and becomes an array,
		// and abc fails both and is kept as a string.
		JsonObjectAccessor jsonObject = JsonObjectImpl.buildWithString (value, false);

		if (jsonObject != null)
			return JsonElementValue.fromJsonObject (jsonObject);

		JsonArrayAccessor jsonArray = JsonArrayImpl.buildWithString (value, false);

		if (jsonArray != null)
			return JsonElementValue.fromJsonArray (jsonArray);

		return JsonElementValue.fromString (value);
	}


	public static JsonElement2 fromString (String value)
		{ return new JsonElementValue (value); }




	public final Object value;




	/**
	 * Null is rejected so that toString and hashCode can call value.toString() without a check;
	 * absent values go through fromNull or fromObject.
	 */
	public JsonElementValue (Object object)
	{
		if (object == null)
			throw new IllegalArgumentException ("Argument cannot be null");

		value = object;
	}




	/**
	 * When DataUtils cannot give a boolean, false is returned; the numeric as methods fall back to
	 * 0 and asString falls back to an empty string in the same way.
	 */
	@Override
	public boolean asBoolean()
		{ return DataUtils.optBoolean (value, Boolean.FALSE).booleanValue(); }


	@Override
	public double asDouble()
		{ return DataUtils.optDouble (value, Double.valueOf (0)).doubleValue(); }


	@Override
	public float asFloat()
		{ return DataUtils.optFloat (value, Float.valueOf (0)).floatValue(); }


	@Override
	public int asInt()
		{ return DataUtils.optInt (value, Integer.valueOf (0)).intValue(); }


	/**
	 * Passes true, so DataUtils.optJsonArray runs in its create mode instead of returning a
	 * fallback.
	 */
	@Override
	public JsonArrayAccessor asJsonArray()
		{ return DataUtils.optJsonArray (value, true); }


	@Override
	public JsonObjectAccessor asJsonObject()
		{ return DataUtils.optJsonObject (value, true); }


	@Override
	public long asLong()
		{ return DataUtils.optLong (value, Long.valueOf (0)).longValue(); }


	@Override
	public Object asObject()
		{ return value; }


	@Override
	public String asString()
		{ return DataUtils.optString (value, ""); }


	@Override
	public boolean equals (Object object)
	{
		if (this == object)
			return true;

		if (object == null)
			return false;

		if (getClass() != object.getClass())
			return false;

		JsonElementValue that = (JsonElementValue)object;
		ValueType thisType = getType();
		ValueType thatType = that.getType();

		if (thisType != thatType)
			return false;

		// Two null elements, or two invalid elements, are equal whatever object they hold, without
		// any value comparison.
		if ((thisType == ValueType.Invalid) || (thisType == ValueType.Null))
			return true;

		return DataUtils.isEqual (value, that.value);
	}


	@Override
	public ValueType getType()
		{ return ValueType.getType (value); }


	@Override
	public int hashCode()
	{
		ValueType type = getType();

		// Invalid elements hash the word invalid rather than the marker's identity, so they all
		// share a hash, as equals requires. The type is appended, so the number 1 and the string 1
		// hash different text.
		String string = ((type == ValueType.Invalid) ? "invalid" : value.toString());
		string += type;

		return string.hashCode();
	}


	@Override
	public boolean isBoolean()
	{
		ValueType type = getType();
		return (type == ValueType.Boolean);
	}


	@Override
	public boolean isJsonArray()
	{
		ValueType type = getType();
		return (type == ValueType.JsonArray);
	}


	@Override
	public boolean isJsonObject()
	{
		ValueType type = getType();
		return (type == ValueType.JsonObject);
	}


	@Override
	public boolean isNull()
	{
		ValueType type = getType();
		return (type == ValueType.Null);
	}


	@Override
	public boolean isNumber()
	{
		ValueType type = getType();

		// Only the four numeric ValueType constants count; every other type, Null included, is not
		// a number.
		return ((type == ValueType.Int) ||
				(type == ValueType.Long) ||
				(type == ValueType.Float) ||
				(type == ValueType.Double));
	}


	@Override
	public boolean isString()
	{
		ValueType type = getType();
		return (type == ValueType.String);
	}


	@Override
	public boolean isValid()
	{
		ValueType type = getType();
		return (type != ValueType.Invalid);
	}


	@Override
	public String toString()
	{
		// The marker is a bare Object whose own toString would print an identity string, so
		// invalid prints as that word instead.
		if (getType() == ValueType.Invalid)
			return "invalid";

		return value.toString();
	}
}
