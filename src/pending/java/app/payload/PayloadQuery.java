/*
 * Read-only view of payload filtering plus the two actions, fillPayload and appendSdkTimingAction,
 * that other code needs while building payloads; PayloadCollector implements it through
 * PayloadController.
 */
package app.payload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.consent.payload.Consent;
import app.consent.payload.Payload;
import app.consent.payload.PayloadType;
import app.json.JsonObjectAccessor;

public interface PayloadQuery
{
	// Synchronization isn't needed on interface methods since the class methods already use it.
	
	@Nullable
	Consent getPayloadConsent();

	@NonNull
	String getSdkTiming();

	boolean isConsentEnabled();
	
	boolean isPayloadAllowed(@NonNull PayloadType payloadType);

	boolean isEventNameAllowed(@NonNull String eventName);
	
	/**
	 * In PayloadCollector, key checks follow the same rules that fillPayload uses to strip keys on
	 * a gather pass.
	 */
	boolean isKeyAllowed(@NonNull PayloadType payloadType, @NonNull String key);
	
	boolean isIdentityLinkAllowed(@NonNull String identityLinkKey);
	
	void fillPayload(
		@NonNull Context context,
		@NonNull Payload payload,
		boolean gatherPass,
		@NonNull JsonObjectAccessor payloadJson,
		@NonNull JsonObjectAccessor otherJson);
	
    void appendSdkTimingAction(@NonNull SdkTimingAction sdkTimingAction);
}
