/*
 * Declares a single JSON value of any kind, with typed conversions, type tests and a ValueType
 * query; JsonElementValue implements it.
 */
package app.json;

public interface JsonElement2
{
	boolean asBoolean();
	double asDouble();
	float asFloat();
	int asInt();
	JsonArrayAccessor asJsonArray();
	JsonObjectAccessor asJsonObject();
	long asLong();
	Object asObject();
	String asString();

	ValueType getType();

	boolean isBoolean();
	boolean isJsonArray();
	boolean isJsonObject();
	boolean isNull();
	boolean isNumber();
	boolean isString();
	boolean isValid();

	@Override
	String toString();
}
