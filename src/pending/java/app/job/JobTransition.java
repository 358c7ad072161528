/*
 * Carries one job state change as an action, an optional payload and a time, fixed at construction
 * and read back through the Operation getters. The static builders are the usual way in: each
 * fills in one action, and only the Complete-with-data builder attaches a payload. Actions without
 * a duration store -1L as their time, while the delay and async-timeout builders clamp their
 * argument to zero or more.
 */
package app.job;

/**
 * Immutable job transition request.
 */
public final class JobTransition implements Operation {
    public final JobAction action;
    public final Object data;
    /**
     * Builders store -1L for actions without a duration and a clamped value of zero or more
     * otherwise; the public constructor applies no check.
     */
    public final long timeMillis;

    public JobTransition(JobAction action, Object data, long timeMillis) {
        this.action = action;
        this.data = data;
        this.timeMillis = timeMillis;
    }

    public static <JobHostPostDataType> Operation buildComplete() {
        return new JobTransition(JobAction.Complete, null, -1L);
    }

    /**
     * Creates a complete request with an attached completion payload.
     *
     * @param data completion payload.
     * @param <JobHostPostDataType> payload type.
     * @return complete operation carrying the supplied payload.
     */
    public static <JobHostPostDataType> Operation buildCompleteWithData(JobHostPostDataType data) {
        return new JobTransition(JobAction.Complete, data, -1L);
    }

    /**
     * Leaves the time at -1L, the same marker FixedTimeout.build uses for a timeout that never
     * expires.
     */
    public static <JobHostPostDataType> Operation buildGoAsync() {
        return new JobTransition(JobAction.GoAsync, null, -1L);
    }

    public static <JobHostPostDataType> Operation buildGoAsyncWithTimeout(long timeoutMillis) {
        return new JobTransition(JobAction.GoAsync, null, Math.max(0L, timeoutMillis));
    }

    /**
     * Clamping keeps a negative input from reaching -1L: buildGoDelay(-250) stores 0.
     */
    public static <JobHostPostDataType> Operation buildGoDelay(long delayMillis) {
        return new JobTransition(JobAction.GoDelay, null, Math.max(0L, delayMillis));
    }

    public static <JobHostPostDataType> Operation buildGoWaitForDependencies() {
        return new JobTransition(JobAction.GoWaitForDependencies, null, -1L);
    }

    public static <JobHostPostDataType> Operation buildResumeAsync() {
        return new JobTransition(JobAction.ResumeAsync, null, -1L);
    }

    public static <JobHostPostDataType> Operation buildResumeAsyncTimeOut() {
        return new JobTransition(JobAction.ResumeAsyncTimeOut, null, -1L);
    }

    public static <JobHostPostDataType> Operation buildResumeDelay() {
        return new JobTransition(JobAction.ResumeDelay, null, -1L);
    }

    public static <JobHostPostDataType> Operation buildResumeWaitForDependencies() {
        return new JobTransition(JobAction.ResumeWaitForDependencies, null, -1L);
    }

    public static <JobHostPostDataType> Operation buildTimedOut() {
        return new JobTransition(JobAction.TimedOut, null, -1L);
    }

    @Override
    public JobAction getAction() {
        return action;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public long getTimeMillis() {
        return timeMillis;
    }
}
