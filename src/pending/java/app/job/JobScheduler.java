package app.job;

/**
 * Jobs are queued here, report completion through onJobCompleted, and are cancelled by their id
 * string.
 */
public interface JobScheduler {
    /**
     * Runs one update cycle of the scheduler.
     */
    void update();

    /**
     * Queues a job for execution.
     *
     * @param job job to enqueue.
     */
    void queueJob(Job job);

    /**
     * Returns whether all dependencies for the job are satisfied.
     *
     * @param job job whose dependencies should be checked.
     * @return {@code true} when every dependency is met.
     */
    boolean isDependenciesMet(Job job);

    /**
     * Handles the completion of a job.
     *
     * @param job completed job.
     */
    void onJobCompleted(Job job);

    /**
     * Cancels a job by id.
     *
     * @param jobId target job id.
     */
    void cancelJobById(String jobId);
}
