/*
 * Holds tracking settings: an initial tracking wait, a minimum spacing between requests, a URL
 * config handled by DnsCodec, and a retry waterfall of delays. Times are kept in decimal seconds
 * as read from JSON, and the getters turn them into milliseconds. The waterfall stays as the raw
 * JSON array for toJson and getRetryWaterfallSeconds. parseRetryWaterfall filters that array to
 * readable numbers and supplies a default schedule when none remain.
 */
package app.config;

import app.json.JsonArrayAccessor;
import app.json.JsonArrayImpl;
import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;
import app.time.DataUtils;
import java.util.ArrayList;
import java.util.List;

public final class DefaultTrackingConfig implements Networking {

    public final double trackingWaitSeconds;
    public final double secondsPerRequest;
    public final NetworkUtils urls;
    /**
     * Raw JSON array; entries that getDouble cannot read are kept here but skipped by
     * parseRetryWaterfall.
     */
    public final JsonArrayAccessor retryWaterfallSeconds;

    public DefaultTrackingConfig() {
        this.trackingWaitSeconds = 10.0;
        this.secondsPerRequest = 0.0;
        this.urls = DnsCodec.build();
        // Empty by default, so parseRetryWaterfall falls back to 7, 30, 300 and 1800 seconds.
        this.retryWaterfallSeconds = JsonArrayImpl.build();
    }

    public DefaultTrackingConfig(
        final double trackingWaitSeconds,
        final double secondsPerRequest,
        final NetworkUtils urls,
        final JsonArrayAccessor retryWaterfallSeconds)
    {
        this.trackingWaitSeconds = trackingWaitSeconds;
        this.secondsPerRequest = secondsPerRequest;
        this.urls = urls;
        this.retryWaterfallSeconds = retryWaterfallSeconds;
    }

    public static Networking build() {
        return new DefaultTrackingConfig();
    }

    public static Networking buildWithJson(final JsonObjectAccessor json) {
        final double trackingWait = json.getDouble("tracking_wait", 10.0);
        final double secondsPerRequest = json.getDouble("seconds_per_request", 0.0);
        final NetworkUtils urls = DnsCodec.buildWithJson(json.getJsonObject("urls", true));
        final JsonArrayAccessor retryWaterfall = json.getJsonArray("retry_waterfall", true);

        return new DefaultTrackingConfig(trackingWait, secondsPerRequest, urls, retryWaterfall);
    }

    // A negative rate yields -1
    @Override
    public long getMillisPerRequest() {
        return secondsPerRequest < 0.0
            ? -1
            : Clock.secondsDecimalToMillis(secondsPerRequest);
    }

    @Override
    public long[] getRetryWaterfallMillisAsArray() {
        final double[] secondsArray = parseRetryWaterfall();
        final long[] millisArray = new long[secondsArray.length];
        for (int i = 0, size = millisArray.length; i < size; i += 1) {
            // Rebuilt from parseRetryWaterfall on every call and rounded to the nearest
            // millisecond; the default waterfall maps to 7000, 30000, 300000 and 1800000 ms.
            millisArray[i] = Math.round(secondsArray[i] * 1000.0);
        }
        return millisArray;
    }

    @Override
    public JsonArrayAccessor getRetryWaterfallSeconds() {
        return retryWaterfallSeconds;
    }

    @Override
    public long getTrackingWaitMillis() {
        return Clock.secondsDecimalToMillis(trackingWaitSeconds);
    }

    @Override
    public NetworkUtils getUrls() {
        return urls;
    }

    @Override
    public JsonObjectAccessor toJson() {
        final JsonObjectAccessor json = JsonObjectImpl.build();

        json.setDouble("tracking_wait", trackingWaitSeconds);
        json.setDouble("seconds_per_request", secondsPerRequest);
        json.setJsonObject("urls", urls.toJson());
        // The raw array is written back, unreadable entries included, not the parsed values.
        json.setJsonArray("retry_waterfall", retryWaterfallSeconds);

        return json;
    }

    // Falls back to the default waterfall when no numeric entries are configured
    public final double[] parseRetryWaterfall() {
        final List<Double> list = new ArrayList<Double>();

        for (int i = 0, size = retryWaterfallSeconds.length(); i < size; i += 1) {
            // A null default lets entries that cannot be read as doubles be told apart and dropped
            // instead of read as a number, while the order of the rest is kept.
            final Double waterfallValue = retryWaterfallSeconds.getDouble(i, null);
            if (waterfallValue != null) {
                list.add(waterfallValue);
            }
        }

        // Example: an array of "x" and 5 yields {5.0}, while an array holding only "x" yields the
        // four defaults in a fresh array.
        return (list.isEmpty())
            ? new double[] { 7.0, 30.0, 300.0, 1800.0 }
            : DataUtils.doubleListToArray(list);
    }
}
