/*
 * Holds a start date string and a URL array, read from and written to JSON under the keys
 * start_ymd and urls.
 */
package variation;

import android.net.Uri;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.DataUtils;

public final class VariationImpl implements Variation {
    public final String key_start_ymd;
    public final Uri[] keyUrls;

    public static Variation buildWithJson(JsonObjectAccessor json) {
        // A missing start_ymd becomes the empty string.
        return new VariationImpl(json.getString("start_ymd", ""), DataUtils.jsonArrayToUriArray(json.getJsonArray("urls", true)));
    }

    public VariationImpl(String key_start_ymd, Uri[] keyUrls) {
        this.key_start_ymd = key_start_ymd;
        this.keyUrls = keyUrls;
    }

    @Override
    public String getStartYmd() {
        return this.key_start_ymd;
    }

    @Override
    public int getStartYmdInt() {
        // Uses 0 as the default for DataUtils.optInt; VariationSetImpl.getVariation compares dates
        // through this value.
        return DataUtils.optInt(this.key_start_ymd, Integer.valueOf(0));
    }

    @Override
    public Uri[] getUrls() {
        return this.keyUrls;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setString("start_ymd", this.key_start_ymd);
        json.setJsonArray("urls", DataUtils.uriArrayToJsonArray(this.keyUrls));
        return json;
    }
}
