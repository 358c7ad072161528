/*
 * Immutable description of one data point: its key, whether it sits in the envelope or the data
 * section, three behaviour flags, and the payload types it belongs to. The two static builders fix
 * the location and return the value as a DialogClickListener, whose getters the class overrides.
 * Callers read the flags through those getters and test membership with isInPayload.
 */
package app.payload;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.consent.payload.PayloadType;

public final class DataPointDescriptor
    implements DialogClickListener
{
    /**
     * Same as the constructor with the location fixed to Data; the PayloadType varargs may be
     * empty, in which case isInPayload is false for every type.
     */
    @NonNull
    public static DialogClickListener buildData(
        @NonNull final String key,
        boolean allowBackFill,
        boolean allowOverwrite,
        boolean mergedValue,
        @NonNull final PayloadType... payloadKeys)
    {
        return new DataPointDescriptor(key, PayloadLocation.Data, allowBackFill, allowOverwrite, mergedValue, payloadKeys);
    }

    @NonNull
    public static DialogClickListener buildEnvelope(
        @NonNull final String key,
        boolean allowBackFill,
        boolean allowOverwrite,
        boolean mergedValue, @NonNull final PayloadType... payloadKeys)
    {
        return new DataPointDescriptor(key, PayloadLocation.Envelope, allowBackFill, allowOverwrite, mergedValue, payloadKeys);
    }

    @NonNull public final String key;
    @NonNull public final PayloadLocation location;
    public final boolean allowBackFill;
    public final boolean allowOverwrite;
    public final boolean mergedValue;
    @NonNull public final List<PayloadType> payloadKeys;

    public DataPointDescriptor(
        @NonNull final String key,
        @NonNull final PayloadLocation location,
        boolean allowBackFill,
        boolean allowOverwrite,
        boolean mergedValue,
        @NonNull final PayloadType... payloadKeys)
    {
        this.key = key;
        this.location = location;
        this.allowBackFill = allowBackFill;
        this.allowOverwrite = allowOverwrite;
        this.mergedValue = mergedValue;
        // Copies the varargs array into a new list, so later writes to the caller's array do not
        // change which payload types match.
        this.payloadKeys = new ArrayList<>(Arrays.asList(payloadKeys));
    }

    @NonNull
    @Override
    public String getKey() {
        return key;
    }

    @NonNull
    @Override
    public PayloadLocation getLocation() {
        return location;
    }

    @Override
    public boolean isAllowBackFill() {
        return allowBackFill;
    }

    @Override
    public boolean isAllowOverwrite() {
        return allowOverwrite;
    }

    @Override
    public boolean isInPayload(@NonNull final PayloadType payloadType) {
        // Linear search over payloadKeys; duplicate types passed to a builder change nothing.
        return payloadKeys.contains(payloadType);
    }

    @Override
    public boolean isMergedValue() {
        return mergedValue;
    }
}
