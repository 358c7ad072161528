/*
 * Tracking timing settings: a wait before tracking, a per-request spacing, a URL set from
 * PhotoPicker and a retry waterfall. The waterfall is kept as the raw JSON array it was parsed
 * from and only interpreted on read, where null entries are dropped and an array with nothing
 * usable is replaced by a fixed default. getRetryWaterfallMillis builds on
 * getRetryWaterfallSeconds, and toJson writes the raw array back, not the resolved values.
 */
package app.config2;

import java.util.ArrayList;
import java.util.List;

import json.JsonArrayImpl;
import json.JsonArrayWrapper;
import json.JsonObjectImpl;
import json.JsonObjectWrapper;
import util.JsonConverter;
import util.TimeUtil;

public final class TrackingConfig implements TrackingSettings {

    private static final double TRACKING_WAIT_DEFAULT = 10;
    private static final double SECONDS_PER_REQUEST_DEFAULT = 0;
    /**
     * Used only when the stored array yields no entry; callers get a clone, so the shared array is
     * never changed through a returned result.
     */
    private static final double[] RETRY_WATERFALL_DEFAULT = new double[] { 7, 30, 300, 1800 };

    public final double trackingWait;
    public final double secondsPerRequest;
    public final ImageRequest urls;
    /**
     * May hold entries that are not numbers; filtering happens in getRetryWaterfallSeconds, not on
     * construction.
     */
    public final JsonArrayWrapper retryWaterfall;

    /**
     * The empty array given here makes the waterfall resolve to the default 7, 30, 300, 1800.
     */
    public TrackingConfig() {
        this(
                TRACKING_WAIT_DEFAULT,
                SECONDS_PER_REQUEST_DEFAULT,
                PhotoPicker.createDefault(),
                JsonArrayImpl.create()
        );
    }

    public TrackingConfig(double trackingWait, double secondsPerRequest, ImageRequest urls, JsonArrayWrapper retryWaterfall) {
        this.trackingWait = trackingWait;
        this.secondsPerRequest = secondsPerRequest;
        this.urls = urls;
        this.retryWaterfall = retryWaterfall;
    }

    public static TrackingSettings parse(JsonObjectWrapper node) {

        double trackingWait = node.optDouble("tracking_wait", TRACKING_WAIT_DEFAULT);
        double secondsPerRequest = node.optDouble("seconds_per_request", SECONDS_PER_REQUEST_DEFAULT);
        ImageRequest urls = PhotoPicker.parse(node.getJsonObject("urls", true));
        JsonArrayWrapper retryWaterfall = node.getJsonArray("retry_waterfall", true);

        return new TrackingConfig(trackingWait, secondsPerRequest, urls, retryWaterfall);
    }

    public static TrackingSettings createDefault() {
        return new TrackingConfig(
                TRACKING_WAIT_DEFAULT,
                SECONDS_PER_REQUEST_DEFAULT,
                PhotoPicker.createDefault(),
                JsonArrayImpl.create()
        );
    }

    @Override
    public long[] getRetryWaterfallMillis() {

        double[] retryWaterfallSeconds = getRetryWaterfallSeconds();
        long[] result = new long[retryWaterfallSeconds.length];
        for (int i = 0; i < result.length; i++) {
            // Rounds rather than truncates, so 0.0015 becomes 2 and 7 becomes 7000; an array with
            // no usable entry gives 7000, 30000, 300000, 1800000.
            result[i] = Math.round(retryWaterfallSeconds[i] * 1000.0);
        }
        return result;
    }

    @Override
    public ImageRequest getUrls() {
        return urls;
    }

    @Override
    public long getTrackingWaitMillis() {
        return TimeUtil.toMillis(trackingWait);
    }

    @Override
    public long getSecondsPerRequestMillis() {
        // A negative value turns the per-request spacing off
        if(secondsPerRequest < 0) {
            // Any negative value, whatever its size, maps to -1 without conversion; zero, the
            // default, goes on to TimeUtil.toMillis.
            return -1;
        }
        return TimeUtil.toMillis(secondsPerRequest);
    }

    @Override
    public JsonObjectWrapper toJson() {

        JsonObjectWrapper node = JsonObjectImpl.create();
        node.putDouble("tracking_wait", trackingWait);
        node.putDouble("seconds_per_request", secondsPerRequest);
        node.putObject("urls", urls.toJson());
        node.putArray("retry_waterfall", retryWaterfall);

        return node;
    }

    public final double[] getRetryWaterfallSeconds() {

        List<Double> retryWaterfallSeconds = new ArrayList<>();
        for (int i = 0; i < retryWaterfall.length(); i++) {
            // Entries that optDouble returns as null are skipped, and the rest keep their order.
            Double waterfallEntry = retryWaterfall.optDouble(i, null);
            if (waterfallEntry != null) {
                retryWaterfallSeconds.add(waterfallEntry);
            }
        }

        // Without any usable entry the default waterfall is used
        return retryWaterfallSeconds.isEmpty()
                ? RETRY_WATERFALL_DEFAULT.clone()
                : JsonConverter.toDoubleArray(retryWaterfallSeconds);
    }
}
