/*
 * Holds immutable SDK startup parameters and serves them through SdkParams. Every value is fixed
 * at construction, and most getters return their field directly. Two answers are derived. Instant
 * apps count as enabled whenever an instant-app GUID was supplied. The input app GUID is chosen
 * between the instant and full GUIDs according to that flag and the instant-app flag.
 */
package tracker.sdk;

import android.content.Context;
import app.manifest.AppManifest;
import task.TaskManager;

public final class SdkParamsImpl
    implements SdkParams
{
    // MARK: - Constructors

    public static SdkParams build(
        final long startTimeMillis,
        final long startRealtimeMillis,
        final Context context,
        final String inputFullAppGuid,
        final String inputInstantAppGuid,
        final String inputPartnerName,
        final TaskManager taskManager,
        final String sdkVersion,
        final String sdkBuildDate,
        final String instanceId,
        final boolean isInstantApp,
        final String platform,
        final AppManifest wrapperModuleDetails
    ) {
        // A static factory that passes every argument straight through to the constructor in the
        // same order.
        return new SdkParamsImpl
        (
            startTimeMillis,
            startRealtimeMillis,
            context,
            inputFullAppGuid,
            inputInstantAppGuid,
            inputPartnerName,
            taskManager,
            sdkVersion,
            sdkBuildDate,
            instanceId,
            isInstantApp,
            platform,
            wrapperModuleDetails
        );
    }

    /**
     * Fields are stored as given with no checks, so null references are kept and come back from
     * the getters.
     */
    public SdkParamsImpl
    (
        final long startTimeMillis,
        final long startRealtimeMillis,
        final Context context,
        final String inputFullAppGuid,
        final String inputInstantAppGuid,
        final String inputPartnerName,
        final TaskManager taskManager,
        final String sdkVersion,
        final String sdkBuildDate,
        final String instanceId,
        final boolean isInstantApp,
        final String platform,
        final AppManifest wrapperModuleDetails
    ) {
        this.startTimeMillis = startTimeMillis;
        this.startRealtimeMillis = startRealtimeMillis;
        this.context = context;
        this.inputFullAppGuid = inputFullAppGuid;
        this.inputInstantAppGuid = inputInstantAppGuid;
        this.inputPartnerName = inputPartnerName;
        this.taskManager = taskManager;
        this.sdkVersion = sdkVersion;
        this.sdkBuildDate = sdkBuildDate;
        this.instanceId = instanceId;
        // The isInstantApp argument is stored in the field named instantApp.
        this.instantApp = isInstantApp;
        this.platform = platform;
        this.wrapperModuleDetails = wrapperModuleDetails;
    }

    // MARK: - SdkParams

    @Override
    public long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    @Override
    public long getStartRealtimeMillis() {
        return this.startRealtimeMillis;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getInputFullAppGuid() {
        return this.inputFullAppGuid;
    }

    @Override
    public String getInputInstantAppGuid() {
        return this.inputInstantAppGuid;
    }

    @Override
    public String getInputPartnerName() { return this.inputPartnerName; }

    @Override
    public TaskManager getTaskManager() {
        return this.taskManager;
    }

    @Override
    public String getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public String getSdkBuildDate() {
        return this.sdkBuildDate;
    }

    @Override
    public String getInstanceId(){
        return this.instanceId;
    }

    @Override
    public boolean isInstantAppsEnabled() {
        // True for any non-null instant-app GUID, whatever its content; Controller uses this to
        // decide whether to track instant-app launches.
        return this.inputInstantAppGuid != null;
    }

    @Override
    public boolean isInstantApp(){
        return this.instantApp;
    }

    @Override
    public String getInputAppGuid(){
        return this.isInstantAppsEnabled() && this.instantApp
            ? this.inputInstantAppGuid
            : this.inputFullAppGuid;
    }

    @Override
    public String getPlatform(){
        return this.platform;
    }

    @Override
    public AppManifest getWrapperModuleDetails(){
        return this.wrapperModuleDetails;
    }

    // MARK: - Properties

    public final long startTimeMillis;
    public final long startRealtimeMillis;
    public final Context context;
    public final String inputFullAppGuid;
    public final String inputInstantAppGuid;
    public final String inputPartnerName;
    public final TaskManager taskManager;
    public final String sdkVersion;
    public final String sdkBuildDate;
    public final String instanceId;
    public final boolean instantApp;
    public final String platform;
    public final AppManifest wrapperModuleDetails;
}
