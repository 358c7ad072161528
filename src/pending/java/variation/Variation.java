/*
 * Declares a start date string, its int form, URLs and JSON form.
 */
package variation;

import android.net.Uri;

import app.json.JsonObjectAccessor;

public interface Variation {
    String getStartYmd();

    int getStartYmdInt();

    Uri[] getUrls();

    JsonObjectAccessor toJson();
}
