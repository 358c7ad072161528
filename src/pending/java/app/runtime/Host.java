package app.runtime;

import android.content.Context;

import app.base.Dependency;
import app.base.FeatureFactory;
import app.task.TaskManager;

/**
 * Core host contract giving access to the application context, the task
 * manager and the queueing of jobs and dependencies.
 */
public interface Host {

    /** Retrieve the application Context **/
    Context getContext();

    /** Retrieve the TaskManager **/
    TaskManager getTaskManager();

    /** Queue a job **/
    void queueJob(FeatureFactory factory);

    /** Queue a dependency **/
    void queueDependency(Dependency<?> dependency);
}
