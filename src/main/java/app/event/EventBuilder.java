/*
 * Declares a chainable contract for building a named event. Each setter stores one value under a
 * fixed key and returns a builder, so calls can be chained. getData exposes what has been
 * collected as JSON, and send submits it. In EventImpl, the implementation shown here, the typed
 * setters wrap a few generic custom-value setters, and rejected input leaves the builder
 * unchanged.
 */
package app.event;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public interface EventBuilder
{
    @NonNull String getEventName();

    /**
     * Marked nullable here, although EventImpl always returns a new object holding at least
     * event_name, so callers working through the interface still have to handle null.
     */
    @Nullable JSONObject getData();

    /**
     * The merge overloads accept one dictionary in three forms; EventImpl joins its keys into the
     * event data at the top level instead of nesting them.
     */
    @NonNull EventBuilder mergeCustomDictionary(@Nullable Map<String, Object> value);

    @NonNull EventBuilder mergeCustomDictionary(@Nullable JSONObject value);

    @NonNull EventBuilder mergeCustomDictionary(@Nullable Bundle value);

    /**
     * Takes no arguments; EventImpl forwards the builder object itself to the shared Events
     * instance.
     */
    void send();

    @NonNull
    EventBuilder setAction(@Nullable String value);

    @NonNull
    EventBuilder setAdCampaignId(@Nullable String value);

    @NonNull
    EventBuilder setAdCampaignName(@Nullable String value);

    @NonNull
    EventBuilder setAdDeviceType(@Nullable String value);

    @NonNull
    EventBuilder setAdGroupId(@Nullable String value);

    @NonNull
    EventBuilder setAdGroupName(@Nullable String value);

    @NonNull
    EventBuilder setAdMediationName(@Nullable String value);

    @NonNull
    EventBuilder setAdNetworkName(@Nullable String value);

    @NonNull
    EventBuilder setAdPlacement(@Nullable String value);

    @NonNull
    EventBuilder setAdSize(@Nullable String value);

    @NonNull
    EventBuilder setAdType(@Nullable String value);

    @NonNull
    EventBuilder setBackground(boolean value);

    @NonNull
    EventBuilder setCheckoutAsGuest(@Nullable String value);

    @NonNull
    EventBuilder setCompleted(boolean value);

    @NonNull
    EventBuilder setContentId(@Nullable String value);

    @NonNull
    EventBuilder setContentType(@Nullable String value);

    @NonNull
    EventBuilder setCurrency(@Nullable String value);

    /**
     * The generic setters take any name, and the named setters below map onto them with fixed
     * keys; in EventImpl a null or rejected name or value makes the call do nothing.
     */
    @NonNull
    EventBuilder setCustomBoolValue(@Nullable String name, boolean value);

    @NonNull
    EventBuilder setCustomDateValue(@Nullable String name, @Nullable Date value);

    @NonNull
    EventBuilder setCustomNumberValue(@Nullable String name, double value);

    @NonNull
    EventBuilder setCustomStringValue(@Nullable String name, @Nullable String value);

    @NonNull
    EventBuilder setCustomUriValue(@Nullable String name, @Nullable Uri value);

    /**
     * setDate and setDateNative write the same key, one from a string and one from a Date, as do
     * the start date, end date and uri pairs.
     */
    @NonNull
    EventBuilder setDate(@Nullable String value);

    @NonNull
    EventBuilder setDateNative(@Nullable Date value);

    @NonNull
    EventBuilder setDescription(@Nullable String value);

    @NonNull
    EventBuilder setDestination(@Nullable String value);

    @NonNull
    EventBuilder setDuration(double value);

    @NonNull
    EventBuilder setEndDate(@Nullable String value);

    @NonNull
    EventBuilder setEndDateNative(@Nullable Date value);

    /**
     * Takes both receipt parts together; EventImpl stores them only as a pair, kept apart from the
     * other parameters.
     */
    @NonNull
    EventBuilder setGooglePlayReceipt(@Nullable String receiptJson, @Nullable String receiptSignature);

    @NonNull
    EventBuilder setItemAddedFrom(@Nullable String value);

    @NonNull
    EventBuilder setLevel(@Nullable String value);

    @NonNull
    EventBuilder setMaxRatingValue(double value);

    @NonNull
    EventBuilder setName(@Nullable String value);

    @NonNull
    EventBuilder setOrderId(@Nullable String value);

    @NonNull
    EventBuilder setOrigin(@Nullable String value);

    /**
     * Unlike mergeCustomDictionary, the payload is kept as one nested object under its own key.
     */
    @NonNull
    EventBuilder setPayload(@Nullable Map<String, Object> value);

    @NonNull
    EventBuilder setPayload(@Nullable JSONObject value);

    @NonNull
    EventBuilder setPayload(@Nullable Bundle value);

    @NonNull
    EventBuilder setPrice(double value);

    @NonNull
    EventBuilder setQuantity(double value);

    @NonNull
    EventBuilder setRatingValue(double value);

    @NonNull
    EventBuilder setReceiptId(@Nullable String value);

    @NonNull
    EventBuilder setReferralFrom(@Nullable String value);

    @NonNull
    EventBuilder setRegistrationMethod(@Nullable String value);

    @NonNull
    EventBuilder setResults(@Nullable String value);

    @NonNull
    EventBuilder setScore(@Nullable String value);

    @NonNull
    EventBuilder setSearchTerm(@Nullable String value);

    @NonNull
    EventBuilder setSource(@Nullable String value);

    @NonNull
    EventBuilder setSpatialX(double value);

    @NonNull
    EventBuilder setSpatialY(double value);

    @NonNull
    EventBuilder setSpatialZ(double value);

    @NonNull
    EventBuilder setStartDate(@Nullable String value);

    @NonNull
    EventBuilder setStartDateNative(@Nullable Date value);

    @NonNull
    EventBuilder setSuccess(@Nullable String value);

    @NonNull
    EventBuilder setUri(@Nullable String value);

    @NonNull
    EventBuilder setUriNative(@Nullable Uri value);

    @NonNull
    EventBuilder setUserId(@Nullable String value);

    @NonNull
    EventBuilder setUserName(@Nullable String value);

    @NonNull
    EventBuilder setValidated(@Nullable String value);
}
