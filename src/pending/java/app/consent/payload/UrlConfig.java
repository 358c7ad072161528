/*
 * Declares URL configuration: a base URL and per-name URLs, override URLs for init and testing,
 * and rotation state made of a date, an index and a rotated flag that can be loaded, incremented
 * and reset.
 */
package app.consent.payload;

import android.net.Uri;

import variation.VariationSet;

public interface UrlConfig {
    String getAction();

    String getKey();

    int getRotationUrlDate();

    int getRotationUrlIndex();

    Uri getUrl();

    Uri getUrl(String name);

    void incrementRotationUrlIndex();

    boolean isRotationUrlRotated();

    void loadRotationUrl(int date, int index, boolean rotated);

    void reset();

    void setInitEventNameOverrideUrl(String eventName, Uri uri);

    void setInitOverrideUrl(Uri uri);

    void setTestingOverrideRotationUrl(VariationSet variationSet);

    void setTestingOverrideUrl(Uri uri);
}
