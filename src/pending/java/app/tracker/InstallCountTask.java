/*
 * Persistent IO task that watches the queue and runs TaskRunner.runCounted with a counter that
 * starts at 1. It registers itself as a queue observer when its listener is created, is skipped
 * while the queue is empty, and reschedules whenever an entry is added. The counter grows by one
 * each time runCounted flags its first value true and returns to 1 on reset.
 */
package app.tracker;

import android.util.Pair;

import java.util.Arrays;

import engine.FeatureNames;
import event.Observer;
import event.Session;
import event.TaskRunner;
import change.ChangeType;
import job.Callback;
import job.Listeners;
import job.SessionListener;
import job.TaskResult;
import job.TaskType;
import executor.ExecutorType;
import logging.LogFactory;
import log.Logger;
import engine.BaseTask;
import engine.Task;
import engine.TaskContext;

public final class InstallCountTask extends BaseTask<Void> implements Observer {

    public final static String NAME = FeatureNames.INSTALL_COUNT_TASK;
    public final static Logger LOGGER = LogFactory.instance().getLogger("Tracker", NAME);

    /**
     * Within this class only run and onReset change it.
     */
    public int installCount = 1;

    public InstallCountTask() {
        super(NAME, Arrays.asList(FeatureNames.INSTALL_DEPENDENCY), TaskType.Persistent, ExecutorType.IO, LOGGER);
    }

    public static Task create() {
        return new InstallCountTask();
    }

    @Override
    public SessionListener createListener(TaskContext context) {
        // Registration is what routes queue changes to onChanged.
        context.env.getQueue().register(this);
        return Listeners.none();
    }

    @Override
    public TaskResult<Void> run(TaskContext context, Callback callback) {

        Pair<Boolean, TaskResult<Void>> taskResult = TaskRunner.runCounted(
                LOGGER,
                installCount,
                context,
                context.env.getQueue()
        );
        if (taskResult.first) {
            // Example: two flagged runs pass 1 then 2, so the next run passes 3.
            installCount++;
        }
        return taskResult.second;
    }

    @Override
    public void onComplete(TaskContext context, Void finished, boolean success, boolean permanentFailure) {
    }

    @Override
    public void onReset(TaskContext context) {
        installCount = 1;
    }

    @Override
    public boolean shouldSkip(TaskContext context) {
        return context.env.getQueue().length() == 0;
    }

    @Override
    public void onChanged(Session session, ChangeType changeType) {

        // Only newly added entries need another run
        if (changeType != ChangeType.Add) {
            return;
        }

        reschedule();
    }
}
