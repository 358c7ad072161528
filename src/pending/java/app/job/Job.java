package app.job;

import java.util.List;

import app.scheduler.SchedulerContext;
import app.scheduler.Task;

/**
 * Job abstraction managed by the scheduler layer.
 */
public interface Job extends Task {
    /**
     * Starts the job lifecycle.
     */
    void start();

    /**
     * Resumes a dependency-gated job.
     */
    void resumeFromWaitForDependencies();

    /**
     * Updates the state of this job.
     *
     * @param wasAwakening awakening flag passed by the scheduler.
     */
    @Override
    void update(boolean wasAwakening);

    /**
     * Cancels this job.
     */
    @Override
    void cancel();

    /**
     * Initializes this job with the scheduler context.
     *
     * @param context scheduler context.
     */
    @Override
    void initialize(SchedulerContext context);

    /*
     *  Getters
     */

    @Override
    String getId();

    /**
     * Returns the order identifier of this job.
     *
     * @return order identifier.
     */
    String getOrderId();

    /**
     * Returns the type of this job.
     *
     * @return job type enum value.
     */
    JobType getType();

    /**
     * Returns dependency job ids that must complete before execution can continue.
     *
     * @return list of dependency ids.
     */
    @Override
    List getDependencies();

    /**
     * Returns whether this job is running asynchronously.
     *
     * @return {@code true} when async mode is active.
     */
    boolean isAsync();

    /**
     * Returns whether this job is currently waiting for unfinished dependencies.
     *
     * @return {@code true} when in wait-for-dependencies phase.
     */
    boolean isWaitingForDependencies();

    /**
     * Returns whether this job is currently running.
     *
     * @return {@code true} when in running phase.
     */
    boolean isRunning();

    /**
     * Returns whether this job has completed.
     *
     * @return {@code true} when in completed phase.
     */
    @Override
    boolean isCompleted();

    /**
     * Returns whether this job is in pending phase.
     *
     * @return {@code true} when in pending phase.
     */
    boolean isPending();

    /**
     * Returns whether this job is waiting for delay completion.
     *
     * @return {@code true} when in wait-for-delay phase.
     */
    boolean isDelay();
}
