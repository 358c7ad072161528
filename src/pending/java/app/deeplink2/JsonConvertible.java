package app.deeplink2;

import app.json.JsonObjectAccessor;

/**
 * Any class implementing this interface will be able to convert itself to a
 * JsonObjectAccessor independently.
 */
public interface JsonConvertible {
	/**
	 * Generates a JsonObjectAccessor for this object.
	 *
	 * @return a JsonObjectAccessor for this object.
	 */
	JsonObjectAccessor toJson();
}
