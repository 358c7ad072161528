package app.runtime;

import android.content.Context;

import app.base.Dependency;
import app.base.FeatureFactory;
import app.task.TaskManager;

/**
 * Host handed to the events module when it is registered.
 */
public interface SessionHost extends Host {

    /**
     * Repeats the Host methods unchanged; registerEvents accepts only this type.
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
