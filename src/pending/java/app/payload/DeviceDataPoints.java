/*
 * Contract for the device data point source that PayloadCollector holds and exposes through
 * getDataPointInstance. Other code pushes values in through the setters and the deeplink
 * augmentation methods. fillPayload later calls retrieveDataPoints as the first of its retrievers,
 * with the payload, the gather flags and the filter lists, so the implementation can write into
 * payloadJson and otherJson. The interface fixes no order among the setters.
 */
package app.payload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.config.DeeplinkResult;
import app.consent.payload.Payload;
import app.deeplink2.JsonConvertible;
import app.install.DeviceIdentity;
import app.json.JsonArrayAccessor;
import app.json.JsonObjectAccessor;

public interface DeviceDataPoints
	extends DataPointRetriever
{
	/**
	 * Re-declared from DataPointRetriever with the same parameters; PayloadCollector passes its
	 * current list fields here directly, not copies.
	 */
	@Override
	void retrieveDataPoints(
		@NonNull Context context,
		@NonNull Payload payload,
		boolean gatherPass,
		boolean gatherAllowed,
		@NonNull List<String> customIdAllowList,
		@NonNull List<String> datapointDenyList,
		@NonNull List<String> privacyProfileDatapointDenyList,
		@NonNull List<String> identityLinkDenyList,
		@NonNull JsonObjectAccessor payloadJson,
		@NonNull JsonObjectAccessor otherJson);

	/**
	 * Adds one deeplink with its raw form; clearDeeplinksAugmentation is the only declared way to
	 * drop what was appended.
	 */
	void appendDeeplinksAugmentation(@NonNull String deeplink, @NonNull String raw);

	void clearDeeplinksAugmentation();

	void setPartnerName(@NonNull String partnerName);

	void setAppGuid(@NonNull String appGuid);

	void setInitToken(@NonNull String initToken);

	void setPlatform(@NonNull String platform);

	/**
	 * This setter and setPushToken are the only setters here that accept null.
	 */
	void setDeviceId(@Nullable String deviceId);

	void setCustomValues(@NonNull JsonObjectAccessor customValues);

	void setPushToken(@Nullable String pushToken);

	void setIdentityLink(@NonNull JsonObjectAccessor identityLink);

	void setSdkProtocol(@NonNull String sdkProtocol);

	void setSdkVersion(@NonNull String sdkVersion);

	void setInstanceId(@NonNull String instanceId);

	void setStartCount(long startCount);

	void setLastInstall(@NonNull DeviceIdentity lastInstall);

	void setInstantAppDeeplinks(@NonNull JsonConvertible instantAppDeeplinks);

	void setDeeplinksDeferredPrefetch(@NonNull DeeplinkResult deeplinksDeferredPrefetch);

	void setSdkCapabilities(@NonNull String sdkCapabilities);

	void setModules(@NonNull JsonArrayAccessor modules);
}
