package app.job;

/**
 * Value returned by Job.getType() for each job.
 */
public enum JobType {
    /**
     * Persistent jobs.
     */
    Persistent,

    /**
     * One-shot jobs.
     */
    OneShot
}
