/*
 * Declares a typed group of variations, looked up by int date.
 */
package variation;

import app.json.JsonObjectAccessor;

public interface VariationSet {
    String getTypeId();

    Variation getVariation(int i);

    Variation[] getVariations();

    JsonObjectAccessor toJson();
}
