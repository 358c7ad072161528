/*
 * Write side of PayloadQuery: PayloadCollector.build returns this type, and its holder uses it to
 * push consent, gather and filter settings, register deeplink wrapper domains and reach the device
 * and identifier data point objects, while the narrower PayloadQuery view exposes only reads,
 * timing and fillPayload.
 */
package app.payload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.consent.payload.Consent;
import app.consent.payload.PayloadType;

public interface PayloadController
	extends PayloadQuery
{
	// Synchronization isn't needed on interface methods since the class methods already use it.
	
	@NonNull
	DeviceDataPoints getDataPointInstance();
	
	@NonNull
	DataPointIdentifiers getDataPointIdentifiers();
	
	void setConsentEnabled(boolean consentEnabled);
	
	void setGatherAllowed(boolean gatherAllowed);
	
	void setCustomIdAllowList(@NonNull List<String> customIdAllowList);
	
	void setDatapointDenyList(@NonNull List<String> datapointDenyList);
	
	/**
	 * In PayloadCollector, when the flag is true only listed event names pass isEventNameAllowed;
	 * when it is false the list has no effect.
	 */
	void setEventNameAllowList(@NonNull List<String> eventNameAllowList, boolean eventNameAllowListOnly);
	
	void setEventNameDenyList(@NonNull List<String> eventNameDenyList);
	
	void setIdentityLinkDenyList(@NonNull List<String> identityLinkDenyList);
	
	void setPayloadConsent(@Nullable Consent payloadConsent);
	
	void setPayloadDenyList(@NonNull List<PayloadType> payloadDenyList);
	
	void setPrivacyProfileDatapointDenyList(@NonNull List<String> privacyProfileDatapointDenyList);
	
	void setPrivacyProfilePayloadDenyList(@NonNull List<PayloadType> privacyProfilePayloadDenyList);
	
	void appendDeeplinkWrapperDomain(@NonNull String deeplinkWrapperDomain);

	boolean isDeeplinkWrapperDomain(@NonNull String deeplinkWrapperDomain);
}
