/*
 * Holds a type id and an array of variations, parsed from and written to JSON under type_id and
 * variations. parseRotationUrls turns a JSON array into a list of sets, and getVariation picks the
 * variation in effect for a given int date by comparing start dates.
 */
package variation;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonArrayAccessor;
import app.json.JsonArrayImpl;
import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

public final class VariationSetImpl implements VariationSet {
    public final String key_type_id;
    public final Variation[] key_variations;

    /**
     * Empty set: the type id is the empty string and getVariation returns null for every date.
     */
    public VariationSetImpl() {
        this.key_type_id = "";
        this.key_variations = new Variation[0];
    }

    public static VariationSet build() {
        return new VariationSetImpl();
    }

    public static VariationSet buildWithJson(JsonObjectAccessor json) {
        return new VariationSetImpl(json.getString("type_id", ""), parseVariations(json.getJsonArray("variations", true)));
    }

    public static List<VariationSet> parseRotationUrls(JsonArrayAccessor jsonArrayAccessor) {
        List<VariationSet> list = new ArrayList();
        for (int i = 0; i < jsonArrayAccessor.length(); i++) {
            JsonObjectAccessor json = jsonArrayAccessor.getJsonObject(i, false);
            // Entries that getJsonObject returns as null are skipped instead of being added.
            if (json != null) {
                list.add(buildWithJson(json));
            }
        }
        return list;
    }

    public static JsonArrayAccessor variationsToJsonArray(Variation[] variations) {
        JsonArrayAccessor array = JsonArrayImpl.build();
        for (Variation variation : variations) {
            // Null array entries are left out of the JSON.
            if (variation != null) {
                array.addJsonObject(variation.toJson(), true);
            }
        }
        return array;
    }

    public static Variation[] parseVariations(JsonArrayAccessor jsonArrayAccessor) {
        List<Variation> list = new ArrayList();
        for (int i = 0; i < jsonArrayAccessor.length(); i++) {
            JsonObjectAccessor json = jsonArrayAccessor.getJsonObject(i, false);
            if (json != null) {
                list.add(VariationImpl.buildWithJson(json));
            }
        }
        return (Variation[]) list.toArray(new Variation[0]);
    }

    public VariationSetImpl(String key_type_id, Variation[] key_variations) {
        this.key_type_id = key_type_id;
        this.key_variations = key_variations;
    }

    @Override
    public String getTypeId() {
        return this.key_type_id;
    }

    // Returns the last variation whose start date is not after the given date.
    @Override
    public Variation getVariation(int ymdInt) {
        // Scanning from the end gives the latest matching start only when the array is sorted by
        // ascending start. Example: with starts 100 and 200 and date 150, index 1 fails (150 <
        // 200) and index 0 matches. Date 50 matches neither, which gives null.
        for (int i = this.key_variations.length - 1; i >= 0; i--) {
            if (ymdInt >= this.key_variations[i].getStartYmdInt()) {
                return this.key_variations[i];
            }
        }
        return null;
    }

    @Override
    public Variation[] getVariations() {
        return this.key_variations;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setString("type_id", this.key_type_id);
        json.setJsonArray("variations", variationsToJsonArray(this.key_variations));
        return json;
    }
}
