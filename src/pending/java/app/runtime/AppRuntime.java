package app.runtime;

import android.content.Context;

import app.base.Dependency;
import app.base.FeatureFactory;
import app.install.InstallAttribution;
import app.task.TaskManager;

/**
 * Host contract that adds lifecycle control and the deprecated device id and
 * install attribution accessors.
 */
public interface AppRuntime extends Host {

    @Deprecated
    String getDeviceId();

    @Deprecated
    InstallAttribution getInstallAttribution();

    void shutdown(boolean b);

    /**
     * Repeats the Host methods unchanged, so any AppRuntime can be passed wherever a Host is
     * expected.
     */
    @Override
    Context getContext();

    @Override
    TaskManager getTaskManager();

    @Override
    void queueJob(FeatureFactory factory);

    @Override
    void queueDependency(Dependency<?> dependency);

    void start();
}
