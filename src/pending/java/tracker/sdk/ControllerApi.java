/*
 * Merges the runtime, session and managed host contracts into the controller surface: context and
 * task manager access, deprecated device id and attribution getters, dependency and job queueing,
 * and start and shutdown.
 */
package tracker.sdk;

import android.content.Context;
import app.runtime.AppRuntime;
import app.runtime.ManagedHost;
import app.runtime.SessionHost;
import task.TaskManager;
import attribution.InstallAttribution;
import jobs.Dependency;
import jobs.FeatureFactory;

public interface ControllerApi
    extends AppRuntime, SessionHost, ManagedHost
{
    @Override
    Context getContext();

    @Override
    TaskManager getTaskManager();

    @Override
    @Deprecated
    String getDeviceId();

    @Override
    @Deprecated
    InstallAttribution getInstallAttribution();

    @Override
    void queueDependency( Dependency dependency );

    @Override
    void queueJob( FeatureFactory jobFactory );

    @Override
    void start();

    /**
     * Controller names this flag mayResume and passes it on to storage shutdown.
     */
    @Override
    void shutdown( boolean isShutdown );
}
