/*
 * Holds the filtering configuration for outgoing payloads and runs the data point retrievers that
 * fill them. Configuration arrives through the setters and the wrapper-domain and timing methods.
 * fillPayload passes the current flags and lists to the device, identifier and other retrievers,
 * and to the network retriever if it resolved, in that order, then on a gather pass strips denied
 * keys from the JSON they produced. The is*Allowed queries apply the same lists so callers can
 * skip denied events, keys and payload types up front. Every interface method is synchronized on
 * the instance, so all of them share one lock over this state.
 */
package app.payload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.consent.payload.Consent;
import app.consent.payload.Payload;
import app.consent.payload.PayloadType;
import app.json.JsonObjectAccessor;
import app.time.Clock;

/*
 This class is responsible for gathering payload data points.
*/
public final class PayloadCollector
	implements PayloadController
{
	/**
	 * Returns a fresh collector with empty lists, gathering off and the timing string started at
	 * the current time.
	 */
	@NonNull
	public static PayloadController build() {
		return new PayloadCollector();
	}

	
	// Internal values.
	@NonNull public final Map<String, Boolean> timingKeys = new HashMap<>();
	/**
	 * Like timingKeys, used as a set of lowercased domains; the values are always TRUE.
	 */
	@NonNull public final Map<String, Boolean> deeplinkWrapperDomains = new HashMap<>();

	
	// Configured values.
	public boolean gatherAllowed = false;
	/**
	 * The lists start empty, so until they are set nothing is denied and, with
	 * eventNameAllowListOnly false, every event name is allowed.
	 */
	@NonNull public List<String> customIdAllowList = new ArrayList<>();
	@NonNull public List<String> datapointDenyList = new ArrayList<>();
	@NonNull public List<PayloadType> payloadDenyList = new ArrayList<>();
	@NonNull public List<String> eventNameDenyList = new ArrayList<>();
	@NonNull public List<String> eventNameAllowList = new ArrayList<>();
	public boolean eventNameAllowListOnly = false;
	@NonNull public List<String> identityLinkDenyList = new ArrayList<>();
	@NonNull public List<String> privacyProfileDatapointDenyList = new ArrayList<>();
	@NonNull public List<PayloadType> privacyProfilePayloadDenyList = new ArrayList<>();
	public boolean consentEnabled = false;
	@Nullable public Consent payloadConsent = null;
	/**
	 * Time of the last recorded timing action, or of construction; appendSdkTimingAction measures
	 * each gap from here.
	 */
	public long lastTimingMillis = Clock.currentTimeMillis();
	/**
	 * Begins as the construction time in milliseconds as a decimal string; each new action appends
	 * a comma, its key and the elapsed milliseconds.
	 */
	@NonNull public String sdkTiming = "" + lastTimingMillis;
	
	
	// Data point instances.
	@NonNull public final DeviceDataPoints deviceDataPoints =
		new DeviceDataPointProvider();
	@NonNull public final DataPointIdentifiers dataPointIdentifiers =
		new AccountRestoreViewModel();
	@NonNull public final DataPointRetriever otherDataPoints =
		new DataPointCollector();
	/**
	 * Looked up by class name at construction; it can be null, and fillPayload then skips it.
	 */
	@Nullable public final DataPointRetriever dataPointNetwork =
		ClassResolver.resolve("com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork");
	
	
	public PayloadCollector() {}
	
	// Synchronization isn't needed on interface methods since the class methods already use it.

	@Override
	public synchronized void appendDeeplinkWrapperDomain(@NonNull final String deeplinkWrapperDomain) {
		// Use lower case to allow checking only lowercase.
		deeplinkWrapperDomains.put(
			deeplinkWrapperDomain.toLowerCase(Locale.US),
			Boolean.TRUE);
	}

    /**
     * Records each key once. Example: created at 1000 ms, key a at 1250 and key b at 1400 give
     * "1000,a250,b150"; a second a is ignored and does not move lastTimingMillis.
     */
    @Override
	public synchronized void appendSdkTimingAction(@NonNull final SdkTimingAction sdkTimingAction)
	{
		if(timingKeys.containsKey(sdkTimingAction.key)) {
			return;
		}
		
		final long currentTimeMillis = Clock.currentTimeMillis();
		final long timeMillis = currentTimeMillis - lastTimingMillis;
		lastTimingMillis = currentTimeMillis;
		sdkTiming = sdkTiming + "," + sdkTimingAction.key + timeMillis;
		timingKeys.put(sdkTimingAction.key, Boolean.TRUE);
	}

	/**
	 * The retrievers run before any removal, so a denied key written by any of them is still
	 * stripped on a gather pass; on other passes their output is left as it is.
	 */
	@Override
	public synchronized void fillPayload(
		@NonNull final Context context,
		@NonNull final Payload payload,
		boolean gatherPass,
		@NonNull final JsonObjectAccessor payloadJson,
		@NonNull final JsonObjectAccessor otherJson)
	{
		deviceDataPoints
			.retrieveDataPoints(
				context,
				payload,
				gatherPass,
				gatherAllowed,
				customIdAllowList,
				datapointDenyList,
				privacyProfileDatapointDenyList,
				identityLinkDenyList,
				payloadJson,
				otherJson);
				
		dataPointIdentifiers
			.retrieveDataPoints(
				context,
				payload,
				gatherPass,
				gatherAllowed,
				customIdAllowList,
				datapointDenyList,
				privacyProfileDatapointDenyList,
				identityLinkDenyList,
				payloadJson,
				otherJson);
				
		otherDataPoints
			.retrieveDataPoints(
				context,
				payload,
				gatherPass,
				gatherAllowed,
				customIdAllowList,
				datapointDenyList,
				privacyProfileDatapointDenyList,
				identityLinkDenyList,
				payloadJson,
				otherJson);
				
		// Check for it being available, as other components may not be.
		if(dataPointNetwork != null) {
			dataPointNetwork
				.retrieveDataPoints(context,
					payload,
					gatherPass,
					gatherAllowed,
					customIdAllowList,
					datapointDenyList,
					privacyProfileDatapointDenyList,
					identityLinkDenyList,
					payloadJson,
					otherJson);
		}
		
		// Removal only happens on gather passes; isKeyAllowed applies the same datapoint and
		// privacy profile rules for callers who check before writing.
		if(!gatherPass) {
			return;
		}
		
		// On gather pass, check keys to remove them.
		
		// General applicability.
		removeKeys(datapointDenyList, payloadJson, otherJson);
		
		// Privacy profiles.
		
		// All payloads except init.
		if(payload.getPayloadType() != PayloadType.Init) {
			// Init payloads keep privacy profile keys, matching isKeyAllowed, which also lets them
			// through for Init.
			removeKeys(privacyProfileDatapointDenyList, payloadJson, otherJson);
		}
		
		// Install payload.
		if(payload.getPayloadType() == PayloadType.Install) {
			// Only install payloads have identity link entries filtered, and only in otherJson.
			removeIdentityLinkKeys(identityLinkDenyList, otherJson);
		}
	}

	@NonNull
    @Override
	public synchronized DataPointIdentifiers getDataPointIdentifiers() {
		return dataPointIdentifiers;
	}

	@NonNull
    @Override
	public synchronized DeviceDataPoints getDataPointInstance() {
		return deviceDataPoints;
	}
	
    @Override
	@Nullable
	public synchronized Consent getPayloadConsent() {
		return payloadConsent;
	}
	
    @Override
	@NonNull
	public synchronized String getSdkTiming() {
		return sdkTiming;
	}

    @Override
	public synchronized boolean isConsentEnabled() {
		return consentEnabled;
	}

	@Override
	public synchronized boolean isDeeplinkWrapperDomain(@NonNull final String deeplinkWrapperDomain) {
		// Use lower case to allow checking only lowercase.
		return deeplinkWrapperDomains.containsKey(deeplinkWrapperDomain.toLowerCase(Locale.US));
	}

    @Override
	public synchronized boolean isEventNameAllowed(@NonNull final String eventName)
	{
		// In allow-list-only mode a name must be on the allow list, and even then the deny list
		// wins. Example: allow [a, b], deny [b], only true gives a allowed, b and c denied.
		if(eventNameAllowListOnly && !eventNameAllowList.contains(eventName)) {
			return false;
		}
		return !eventNameDenyList.contains(eventName);
    }

	@Override
	public synchronized boolean isIdentityLinkAllowed(@NonNull final String identityLinkKey) {
		return !identityLinkDenyList.contains(identityLinkKey);
	}

	/**
	 * Mirrors the gather-pass removal in fillPayload: the general deny list applies to every type,
	 * the privacy profile list to every type but Init.
	 */
	@Override
	public synchronized boolean isKeyAllowed(
		@NonNull final PayloadType payloadType,
		@NonNull final String key)
	{
		// Always remove if in general list. This will control what initially might be put on payload.
		if(datapointDenyList.contains(key)) {
			return false;
		}

		// Only remove from consent for types other than init. This will control what is included from init into consent.
		return payloadType == PayloadType.Init || !privacyProfileDatapointDenyList.contains(key);
	}

    @Override
    public synchronized boolean isPayloadAllowed(@NonNull final PayloadType payloadType)
	{
		// A type is denied if either list holds it; with both lists empty every type is allowed.
		return !payloadDenyList.contains(payloadType) && !privacyProfilePayloadDenyList.contains(payloadType);
    }
	
    @Override
	public synchronized void setConsentEnabled(boolean consentEnabled) {
		this.consentEnabled = consentEnabled;
	}

	@Override
	public synchronized void setCustomIdAllowList(
		@NonNull final List<String> customIdAllowList)
	{
		// Unlike the other list setters, which keep the caller's list itself so later changes by
		// the caller show up here, this one stores a copy.
		this.customIdAllowList = new ArrayList<>(customIdAllowList);
	}

	@Override
	public synchronized void setDatapointDenyList(
		@NonNull final List<String> datapointDenyList)
	{
		this.datapointDenyList = datapointDenyList;
	}

	@Override
	public synchronized void setEventNameAllowList(
		@NonNull final List<String> eventNameAllowList,
		boolean eventNameAllowListOnly)
	{
		this.eventNameAllowList = eventNameAllowList;
		this.eventNameAllowListOnly = eventNameAllowListOnly;
	}

	@Override
	public synchronized void setEventNameDenyList(
		@NonNull final List<String> eventNameDenyList)
	{
		this.eventNameDenyList = eventNameDenyList;
	}

	@Override
	public synchronized void setGatherAllowed(boolean gatherAllowed) {
		this.gatherAllowed = gatherAllowed;
	}

	@Override
	public synchronized void setIdentityLinkDenyList(
		@NonNull final List<String> identityLinkDenyList)
	{
		this.identityLinkDenyList = identityLinkDenyList;
	}

	@Override
	public synchronized void setPayloadConsent(@Nullable final Consent payloadConsent) {
		this.payloadConsent = payloadConsent;
	}

    @Override
    public synchronized void setPayloadDenyList(
		@NonNull final List<PayloadType> payloadDenyList)
	{
		this.payloadDenyList = payloadDenyList;
	}

	@Override
	public synchronized void setPrivacyProfileDatapointDenyList(
		@NonNull final List<String> privacyProfileDatapointDenyList)
	{
        this.privacyProfileDatapointDenyList = privacyProfileDatapointDenyList;
    }

    @Override
    public synchronized void setPrivacyProfilePayloadDenyList(
		@NonNull final List<PayloadType> privacyProfilePayloadDenyList)
	{
        this.privacyProfilePayloadDenyList = privacyProfilePayloadDenyList;
    }

	/**
	 * Removes each non-empty key from both objects; empty keys are skipped.
	 */
	public static void removeKeys(
		@NonNull final List<String> datapointDenyList,
		@NonNull final JsonObjectAccessor payloadJson,
		@NonNull final JsonObjectAccessor otherJson)
	{
		for(String key : datapointDenyList) {
			if(key.isEmpty()) {
				continue;
			}
			
			otherJson.remove(key);
			payloadJson.remove(key);
		}
	}

	public static void removeIdentityLinkKeys(
		@NonNull final List<String> identityLinkDenyList,
		@NonNull final JsonObjectAccessor otherJson)
	{
		// No identity_link object in otherJson means there is nothing to filter.
		final JsonObjectAccessor identityLink = otherJson.getJsonObject("identity_link", false);
		if(identityLink == null) {
			return;
		}

		for(String key : identityLinkDenyList) {
			if(key.isEmpty()) {
				continue;
			}
			identityLink.remove(key);
		}
		
		// If there are no remaining idl values, then remove the idl key.
		if(identityLink.length() == 0) {
			otherJson.remove("identity_link");
		}
	}
}
