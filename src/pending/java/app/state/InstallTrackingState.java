/*
 * Declares the install tracking state contract under the Lifecycle2 load and shutdown pair. It
 * covers limit-ad-tracking flags with update times, send time, count and local-send bookkeeping,
 * and one slot per install referrer source. It also holds the last install identity, attribution,
 * several JSON-backed maps, an instant-app deeplink and a consent payload.
 */
package app.state;

import app.referrer.MetaReferrer;
import app.consent.payload.Payload2;
import app.deeplink2.JsonConvertible;
import app.install.DeviceIdentity;
import app.json.JsonObjectAccessor;
import app.referrer3.ReferrerData;
import app.google.GoogleReferrer;
import app.huawei.HuaweiReferrer;
import app.attribution.Attribution;

public interface InstallTrackingState extends Lifecycle2 {
    @Override
    void load();

    @Override
    void shutdown(boolean shouldSave);

    boolean isAppLimitAdTracking();

    void setAppLimitAdTracking(boolean appLimitAdTracking);

    long getAppLimitAdTrackingUpdatedTimeMillis();

    void setAppLimitAdTrackingUpdatedTimeMillis(long appLimitAdTrackingUpdatedTimeMillis);

    long getSentTimeMillis();

    void setSentTimeMillis(long sentTimeMillis);

    long getSentCount();

    void setSentCount(long sentCount);

    boolean isSentLocally();

    void setSentLocally(boolean sentLocally);

    /**
     * Read-only, like isSent: it has no matching setter. Its value is derived by the
     * implementation rather than set through the stored flag behind isSentLocally.
     */
    boolean isGatheredOrSent();

    boolean isUpdateWatchlistInitialized();

    void setUpdateWatchlistInitialized(boolean updateWatchlistInitialized);

    DeviceIdentity getLastInstallInfo();

    void setLastInstallInfo(DeviceIdentity lastInstallInfo);

    Attribution getAttribution();

    void setAttribution(Attribution attribution);

    /**
     * Each referrer source has its own typed slot. Samsung uses the shared ReferrerData type
     * instead of a dedicated class.
     */
    HuaweiReferrer getHuaweiReferrer();

    void setHuaweiReferrer(HuaweiReferrer huaweiReferrer);

    GoogleReferrer getGoogleReferrer();

    void setGoogleReferrer(GoogleReferrer googleReferrer);

    ReferrerData getSamsungReferrer();

    void setSamsungReferrer(ReferrerData samsungReferrer);

    MetaReferrer getMetaReferrer();

    void setMetaReferrer(MetaReferrer metaReferrer);

    /**
     * These four values share the JsonObjectAccessor type and are exposed only as whole objects
     * through getter and setter pairs.
     */
    JsonObjectAccessor getCustomDeviceIdentifiers();

    void setCustomDeviceIdentifiers(JsonObjectAccessor customDeviceIdentifiers);

    JsonObjectAccessor getUpdateWatchlist();

    void setUpdateWatchlist(JsonObjectAccessor updateWatchlist);

    JsonObjectAccessor getIdentityLink();

    void setIdentityLink(JsonObjectAccessor identityLink);

    JsonObjectAccessor getCustomValues();

    void setCustomValues(JsonObjectAccessor customValues);

    JsonConvertible getInstantAppDeeplink();

    void setInstantAppDeeplink(JsonConvertible instantAppDeeplink);

    Payload2 getPayload();

    void setPayload(Payload2 payload);

    /**
     * Declared apart from isSentLocally and getSentCount, so callers should not assume it equals
     * either of them.
     */
    boolean isSent();
}
