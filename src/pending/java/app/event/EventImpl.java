/*
 * Builds one event as a name plus two JSON maps, event data and receipt data, which the setters
 * fill and getData assembles. Every setter funnels into one of a few core writers, which pass each
 * argument through ParameterSanitizer and write only when every sanitized argument comes back
 * non-null. Otherwise the call silently does nothing and still returns this, so chaining
 * continues. getData and all interface setters are synchronized on the instance.
 */
package app.event;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.events.Events;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import app.time.DataUtils;
import app.time.ServerLikeManager;
import app.time.Clock;

import app.json.JsonObjectAccessor;

import app.json.JsonObjectImpl;

import app.logging.ClassLogger;

import logging.Diagnostics;

import app.util.ParameterSanitizer;

public final class EventImpl
        implements EventBuilder
{
    public static final @NonNull ClassLogger LOGGER = Diagnostics.getInstance().buildClassLogger("Events", "Event");

    /**
     * The name is sanitized with a 256 bound. A null or blank result still yields an event, named
     * with the empty string, so this factory never returns null.
     */
    @NonNull
    public static EventBuilder buildWithEventName(@Nullable final String eventName) {
        final String sanitizedEventName = ParameterSanitizer.sanitizeStringParameter(
                eventName, 256, false, LOGGER, "buildWithEventName", "eventName");

        return new EventImpl(ServerLikeManager.isNullOrBlank(sanitizedEventName) ? "" : sanitizedEventName);
    }

    /**
     * Unlike buildWithEventName, this uses the type's name exactly as returned, without
     * ParameterSanitizer. Only a null type is rejected: it logs a warning and produces an event
     * with the empty name.
     */
    @NonNull
    public static EventBuilder buildWithEventType(@Nullable final EventType eventType) {
        if (eventType == null) {
            Diagnostics.warnInvalidParameter(LOGGER, "buildWithEventType", "eventType", null);
            return new EventImpl("");
        }

        return new EventImpl(eventType.getEventName());
    }

    public final @NonNull String eventName;
    /**
     * Holds the parameters written by the setters; getData nests it under "event_data" only when
     * it has at least one entry.
     */
    public final @NonNull JsonObjectAccessor eventData = JsonObjectImpl.build();
    /**
     * Kept apart from eventData so the receipt appears under its own "receipt" key. Only
     * setGooglePlayReceipt writes to it.
     */
    public final @NonNull JsonObjectAccessor receiptData = JsonObjectImpl.build();

    public EventImpl(@NonNull final String eventName) {
        this.eventName = eventName;
    }

    /**
     * Builds a new JSON object on each call instead of exposing the fields. event_name is always
     * set; event_data and receipt are added from copy() of their maps only when non-empty.
     * Example: an event built as "purchase" with setPrice(9.99) and no receipt gives
     * {"event_name":"purchase","event_data":{"price":9.99}}, with no receipt key. Because it is
     * synchronized, it cannot interleave with the synchronized setters on the same instance.
     */
    @Override
    public synchronized @NonNull JSONObject getData() {
        final JsonObjectAccessor jsonObjectAccessor = JsonObjectImpl.build();
        jsonObjectAccessor.setString("event_name", eventName);

        if (eventData.length() > 0) {
            jsonObjectAccessor.setJsonObject("event_data", eventData.copy());
        }

        if (receiptData.length() > 0) {
            jsonObjectAccessor.setJsonObject("receipt", receiptData.copy());
        }

        return jsonObjectAccessor.toJSONObject();
    }

    /**
     * Needs no lock because eventName is final and assigned once in the constructor.
     */
    @Override
    public @NonNull String getEventName() {
        return eventName;
    }

    /**
     * Each overload converts its input with DataUtils.optJsonObject(value, true) and hands it to
     * mergeDictionary.
     */
    @Override
    public synchronized @NonNull EventBuilder mergeCustomDictionary(@Nullable final Map<String, Object> value) {
        return mergeDictionary(DataUtils.optJsonObject(value, true));
    }

    @Override
    public synchronized @NonNull EventBuilder mergeCustomDictionary(@Nullable final JSONObject value) {
        return mergeDictionary(DataUtils.optJsonObject(value, true));
    }

    @Override
    public synchronized @NonNull EventBuilder mergeCustomDictionary(@Nullable final Bundle value) {
        return mergeDictionary(DataUtils.optJsonObject(value, true));
    }

    /**
     * Takes no lock. It passes the builder itself, not a getData snapshot, to the Events
     * singleton's sendWithEvent.
     */
    @Override
    public void send()
    {
        Events.getInstance().sendWithEvent(this);
    }

    @Override
    public synchronized @NonNull EventBuilder setAction(@Nullable final String value) {
        return setCustomStringValue("action", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdCampaignId(@Nullable final String value) {
        return setCustomStringValue("ad_campaign_id", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdCampaignName(@Nullable final String value) {
        return setCustomStringValue("ad_campaign_name", value);
    }

    /**
     * The stored key is "device_type", without the "ad_" prefix used by most other ad setters;
     * setAdPlacement likewise stores "placement".
     */
    @Override
    public synchronized @NonNull EventBuilder setAdDeviceType(@Nullable final String value) {
        return setCustomStringValue("device_type", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdGroupId(@Nullable final String value) {
        return setCustomStringValue("ad_group_id", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdGroupName(@Nullable final String value) {
        return setCustomStringValue("ad_group_name", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdMediationName(@Nullable final String value) {
        return setCustomStringValue("ad_mediation_name", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdNetworkName(@Nullable final String value) {
        return setCustomStringValue("ad_network_name", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdPlacement(@Nullable final String value) {
        return setCustomStringValue("placement", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdSize(@Nullable final String value) {
        return setCustomStringValue("ad_size", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setAdType(@Nullable final String value) {
        return setCustomStringValue("ad_type", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setBackground(boolean value) {
        return setCustomBoolValue("background", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setCheckoutAsGuest(@Nullable final String value) {
        return setCustomStringValue("checkout_as_guest", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setCompleted(boolean value) {
        return setCustomBoolValue("completed", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setContentId(@Nullable final String value) {
        return setCustomStringValue("content_id", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setContentType(@Nullable final String value) {
        return setCustomStringValue("content_type", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setCurrency(@Nullable final String value) {
        return setCustomStringValue("currency", value);
    }

    /**
     * The primitive is boxed and passed through sanitizeBoolParameter. A single null check covers
     * both a rejected name and a null value from the sanitizer. When either is null, nothing is
     * written and the builder is returned unchanged.
     */
    @Override
    public synchronized @NonNull EventBuilder setCustomBoolValue(@Nullable final String name, final boolean value) {
        final String sanitizedName = ParameterSanitizer.sanitizeStringParameter(
                name, 256, false, LOGGER, "setCustomBoolValue", "name");

        final Boolean sanitizedValue = ParameterSanitizer.sanitizeBoolParameter(
                value, false, LOGGER, "setCustomBoolValue", "value");

        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }

        eventData.setBoolean(sanitizedName, sanitizedValue.booleanValue());
        return this;
    }

    /**
     * Dates are stored as text. The sanitized Date is formatted as an ISO 8601 string by
     * Clock.formatDateIso8601 before it goes into eventData.
     */
    @Override
    public synchronized @NonNull EventBuilder setCustomDateValue(@Nullable final String name, @Nullable final Date value) {
        final String sanitizedName = ParameterSanitizer.sanitizeStringParameter(
                name, 256, false, LOGGER, "setCustomDateValue", "name");

        final Date sanitizedValue = ParameterSanitizer.sanitizeDateParameter(
                value, false, LOGGER, "setCustomDateValue", "value");

        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }

        eventData.setString(sanitizedName, Clock.formatDateIso8601(sanitizedValue));
        return this;
    }

    /**
     * The value passes through sanitizeDoubleParameter and is stored with setDouble. Example:
     * setQuantity(3) stores the double 3.0 under "quantity" if the sanitizer accepts it.
     */
    @Override
    public synchronized @NonNull EventBuilder setCustomNumberValue(@Nullable final String name, final double value) {
        final String sanitizedName = ParameterSanitizer.sanitizeStringParameter(
                name, 256, false, LOGGER, "setCustomNumberValue", "name");

        final Double sanitizedValue = ParameterSanitizer.sanitizeDoubleParameter(
                value, false, LOGGER, "setCustomNumberValue", "value");

        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }

        eventData.setDouble(sanitizedName, sanitizedValue.doubleValue());
        return this;
    }

    /**
     * Names are sanitized with the 256 bound, while values get -1 in that position, so the two
     * halves of the pair are checked differently. Every one-argument String setter in this class
     * is a one-line wrapper over this method with a fixed key.
     */
    @Override
    public synchronized @NonNull EventBuilder setCustomStringValue(@Nullable final String name, @Nullable final String value) {
        final String sanitizedName = ParameterSanitizer.sanitizeStringParameter(
                name, 256, false, LOGGER, "setCustomStringValue", "name");

        final String sanitizedValue = ParameterSanitizer.sanitizeStringParameter(
                value, -1, false, LOGGER, "setCustomStringValue", "value");

        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }

        eventData.setString(sanitizedName, sanitizedValue);
        return this;
    }

    /**
     * Stores the URI's toString form, so setUriNative and setUri both leave a string under "uri".
     */
    @Override
    public synchronized @NonNull EventBuilder setCustomUriValue(@Nullable final String name, @Nullable final Uri value) {
        final String sanitizedName = ParameterSanitizer.sanitizeStringParameter(
                name, 256, false, LOGGER, "setCustomUriValue", "name");

        final Uri sanitizedValue = ParameterSanitizer.sanitizeUriParameter(
                value, false, LOGGER, "setCustomUriValue", "value");

        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }

        eventData.setString(sanitizedName, sanitizedValue.toString());
        return this;
    }

    @Override
    public synchronized @NonNull EventBuilder setDate(@Nullable final String value) {
        return setCustomStringValue("date", value);
    }

    /**
     * Writes the same "date" key as setDate, but from a Date that setCustomDateValue formats. The
     * end date and start date native setters pair with their string setters in the same way.
     */
    @Override
    public synchronized @NonNull EventBuilder setDateNative(@Nullable final Date value) {
        return setCustomDateValue("date", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setDescription(@Nullable final String value) {
        return setCustomStringValue("description", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setDestination(@Nullable final String value) {
        return setCustomStringValue("destination", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setDuration(double value) {
        return setCustomNumberValue("duration", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setEndDate(@Nullable final String value) {
        return setCustomStringValue("end_date", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setEndDateNative(@Nullable final Date value) {
        return setCustomDateValue("end_date", value);
    }

    /**
     * Both receipt parts must survive sanitizing. If either is rejected, neither is written, so
     * this method never leaves purchaseData without dataSignature. The pair goes into receiptData,
     * not eventData.
     */
    @Override
    public synchronized @NonNull EventBuilder setGooglePlayReceipt(@Nullable final String receiptJson,
                                                                   @Nullable final String receiptSignature)
    {
        final String sanitizedReceiptJson = ParameterSanitizer.sanitizeStringParameter(
                receiptJson, -1, false, LOGGER, "setGooglePlayReceipt", "receiptJson");
        final String sanitizedReceiptSignature = ParameterSanitizer.sanitizeStringParameter(
                receiptSignature, -1, false, LOGGER, "setGooglePlayReceipt", "receiptSignature");

        if (sanitizedReceiptJson == null || sanitizedReceiptSignature == null) {
            return this;
        }

        receiptData.setString("purchaseData", sanitizedReceiptJson);
        receiptData.setString("dataSignature", sanitizedReceiptSignature);
        return this;
    }

    @Override
    public synchronized @NonNull EventBuilder setItemAddedFrom(@Nullable final String value) {
        return setCustomStringValue("item_added_from", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setLevel(@Nullable final String value) {
        return setCustomStringValue("level", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setMaxRatingValue(double value) {
        return setCustomNumberValue("max_rating_value", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setName(@Nullable final String value) {
        return setCustomStringValue("name", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setOrderId(@Nullable final String value) {
        return setCustomStringValue("order_id", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setOrigin(@Nullable final String value) {
        return setCustomStringValue("origin", value);
    }

    /**
     * All three overloads convert their input with DataUtils.optJsonObject(value, true) and store
     * it through putDictionary as one nested object under "payload".
     */
    @Override
    public synchronized @NonNull EventBuilder setPayload(@Nullable final Map<String, Object> value) {
        return putDictionary("payload", DataUtils.optJsonObject(value, true));
    }

    @Override
    public synchronized @NonNull EventBuilder setPayload(@Nullable final JSONObject value) {
        return putDictionary("payload", DataUtils.optJsonObject(value, true));
    }

    @Override
    public synchronized @NonNull EventBuilder setPayload(@Nullable final Bundle value) {
        return putDictionary("payload", DataUtils.optJsonObject(value, true));
    }

    @Override
    public synchronized @NonNull EventBuilder setPrice(double value) {
        return setCustomNumberValue("price", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setQuantity(double value) {
        return setCustomNumberValue("quantity", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setRatingValue(double value) {
        return setCustomNumberValue("rating_value", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setReceiptId(@Nullable final String value) {
        return setCustomStringValue("receipt_id", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setReferralFrom(@Nullable final String value) {
        return setCustomStringValue("referral_from", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setRegistrationMethod(@Nullable final String value) {
        return setCustomStringValue("registration_method", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setResults(@Nullable final String value) {
        return setCustomStringValue("results", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setScore(@Nullable final String value) {
        return setCustomStringValue("score", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setSearchTerm(@Nullable final String value) {
        return setCustomStringValue("search_term", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setSource(@Nullable final String value) {
        return setCustomStringValue("source", value);
    }

    /**
     * The spatial setters store each coordinate under its own numeric key (spatial_x, spatial_y,
     * spatial_z), so any subset can be set.
     */
    @Override
    public synchronized @NonNull EventBuilder setSpatialX(double value) {
        return setCustomNumberValue("spatial_x", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setSpatialY(double value) {
        return setCustomNumberValue("spatial_y", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setSpatialZ(double value) {
        return setCustomNumberValue("spatial_z", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setStartDate(@Nullable final String value) {
        return setCustomStringValue("start_date", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setStartDateNative(@Nullable final Date value) {
        return setCustomDateValue("start_date", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setSuccess(@Nullable final String value) {
        return setCustomStringValue("success", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setUri(@Nullable final String value) {
        return setCustomStringValue("uri", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setUriNative(@Nullable final Uri value) {
        return setCustomUriValue("uri", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setUserId(@Nullable final String value) {
        return setCustomStringValue("user_id", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setUserName(@Nullable final String value) {
        return setCustomStringValue("user_name", value);
    }

    @Override
    public synchronized @NonNull EventBuilder setValidated(@Nullable final String value) {
        return setCustomStringValue("validated", value);
    }

    /**
     * Core writer behind setPayload. It takes no lock of its own, so calls from setPayload run
     * under that method's lock. Sanitizer warnings are labelled "setCustomDictionary", so problems
     * from setPayload appear under that name. A rejected name or value leaves eventData untouched.
     */
    public final @NonNull EventBuilder putDictionary(@Nullable final String name, @Nullable final JsonObjectAccessor value) {
        final String sanitizedName = ParameterSanitizer.sanitizeStringParameter(
                name, 256, false, LOGGER, "setCustomDictionary", "name");

        final JsonObjectAccessor sanitizedValue = ParameterSanitizer.sanitizeJsonObjectParameter(
                value, -1, false, 256, LOGGER, "setCustomDictionary", "value");

        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }

        eventData.setJsonObject(sanitizedName, sanitizedValue);
        return this;
    }

    /**
     * Core writer behind mergeCustomDictionary. With no name to check, only the value is sanitized
     * before eventData.join combines it into the existing event data. Like putDictionary, it
     * relies on its synchronized callers for locking.
     */
    public final @NonNull EventBuilder mergeDictionary(@Nullable final JsonObjectAccessor value) {
        final JsonObjectAccessor sanitizedValue = ParameterSanitizer.sanitizeJsonObjectParameter(
                value, -1, false, 256, LOGGER, "mergeCustomDictionary", "value");

        if (sanitizedValue == null) {
            return this;
        }

        eventData.join(sanitizedValue);
        return this;
    }
}
