/*
 * Declares the startup inputs the controller reads: start clocks, context, the supplied app,
 * instant-app and partner names, task manager, SDK metadata, instance id, instant-app flags,
 * platform and wrapper details.
 */
package tracker.sdk;

import android.content.Context;
import app.manifest.AppManifest;
import task.TaskManager;

public interface SdkParams
{
    long getStartTimeMillis();

    long getStartRealtimeMillis();

    Context getContext();

    String getInputFullAppGuid();

    String getInputInstantAppGuid();

    String getInputPartnerName();

    TaskManager getTaskManager();

    String getSdkVersion();

    String getSdkBuildDate();

    String getInstanceId();

    boolean isInstantApp();

    boolean isInstantAppsEnabled();

    String getInputAppGuid();

    String getPlatform();

    AppManifest getWrapperModuleDetails();

}
