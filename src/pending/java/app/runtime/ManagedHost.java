package app.runtime;

import android.content.Context;

import app.base.Dependency;
import app.base.FeatureFactory;
import app.task.TaskManager;

/**
 * Host handed to the engagement module when it is registered.
 */
public interface ManagedHost extends Host {

    /**
     * Repeats the Host methods unchanged; registerEngagement accepts only this type.
     */
    @Override
    Context getContext();

    @Override
    TaskManager getTaskManager();

    @Override
    void queueJob(FeatureFactory factory);

    @Override
    void queueDependency(Dependency<?> dependency);
}
