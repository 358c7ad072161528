/*
 * Declares a queued payload that can be filled from a PayloadQuery, checked against one with
 * isAllowed, serialized to JSON with an envelope and data, and sent with transmit, which returns a
 * TransmitResult.
 */
package app.consent.payload;

import android.content.Context;
import android.net.Uri;

import app.json.JsonObjectAccessor;
import app.payload.PayloadQuery;
import transmit.TransmitResult;

public interface Payload2 {
    void fill(Context context, PayloadQuery payloadQuery);

    long getCreationStartCount();

    long getCreationStartTimeMillis();

    long getCreationTimeMillis();

    JsonObjectAccessor getData();

    JsonObjectAccessor getEnvelope();

    int getLifetimeAttemptCount();

    PayloadType getPayloadType();

    Uri getUrl();

    boolean isAllowed(Context context, PayloadQuery payloadQuery);

    JsonObjectAccessor toJson();

    TransmitResult transmit(Context context, int i, long[] values);
}
