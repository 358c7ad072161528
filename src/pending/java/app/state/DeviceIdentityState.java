/*
 * Declares the device identity state contract. It holds a current device ID, original and override
 * variants, a resolved ID, an app GUID override, and instant-app and start-count bookkeeping,
 * under the load and shutdown pair from Lifecycle2.
 */
package app.state;

public interface DeviceIdentityState extends Lifecycle2 {
    @Override
    void load();

    @Override
    void shutdown(boolean shouldSave);

    String getDeviceId();

    void setDeviceId(String deviceId);

    String getDeviceIdOriginal();

    void setDeviceIdOriginal(String deviceIdOriginal);

    String getDeviceIdOverride();

    void setDeviceIdOverride(String deviceIdOverride);

    /**
     * Has no setter. The interface leaves to implementations how the resolved value relates to the
     * current, original and override IDs.
     */
    String getResolvedDeviceId();

    String getAppGuidOverride();

    void setAppGuidOverride(String appGuidOverride);

    boolean isLastLaunchInstantApp();

    void setLastLaunchInstantApp(boolean lastLaunchInstantApp);

    boolean isFirstStart();

    long getStartCount();

    void setStartCount(long startCount);

    long getFirstStartTimeMillis();

    void setFirstStartTimeMillis(long firstStartTimeMillis);

    void generateDeviceId(boolean forceOverride);
}
