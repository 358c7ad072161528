/*
 * Runs a persistent IO-queue job that reads the install referrer through the Samsung install
 * referrer client and records it in the payload. startGather opens a client connection and returns
 * an async operation with a timeout. The listener from createStateListener later posts either
 * completion data or a retry delay through postResult. The open client is kept in referrerClient,
 * guarded by the static LOCK, and retryCount carries the attempt number across retries until
 * resetRetries sets it back to 1. The Host methods cast the generic host parameters to Payload and
 * delegate to the matching methods.
 */
package app.referrer3;

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient;
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;
import com.samsung.android.sdk.sinstallreferrer.api.ReferrerDetails;

import java.util.Arrays;

import app.consent.payload.PayloadType;

import app.config.SamsungReferrer;

import app.core.BaseJob;
import app.core.FeatureFactory;
import app.core.JobConstants;
import app.core.Payload;

import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;

import app.logging.ClassLogger;
import app.payload.SdkTimingAction;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import app.time.Clock;
import logging.Diagnostics;

public final class SamsungReferrerGatherer extends BaseJob {
    public static final String TRACKER_NAME = JobConstants.TRACKER_JOB_NAME;
    public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", TRACKER_NAME);
    /**
     * Static, so one lock is shared by every instance; it guards referrerClient between
     * startGather and the listener callbacks.
     */
    public static final Object LOCK = new Object();
    /**
     * Attempt number, starting at 1. With getRetries() of 2, attempts 1 to 3 are allowed because
     * the checks use retryCount < retries + 1.
     */
    public int retryCount = 1;

    /**
     * The connection for the current attempt, or null once closeReferrerClient has run.
     */
    public InstallReferrerClient referrerClient = null;

    public static FeatureFactory build() {
        return new SamsungReferrerGatherer();
    }

    public SamsungReferrerGatherer() {
        super(TRACKER_NAME, Arrays.asList(JobConstants.DEPENDENCY_ONE, JobConstants.DEPENDENCY_TWO), JobType.Persistent, QueueType.IO, logger);
    }

    public Timeout createPayloadStep(Payload payload) {
        return FixedTimeout.build();
    }

    public boolean canSkip(Payload payload) {
        // Skips when the feature is disabled in the init response, when the install payload may
        // not carry this key, or when an earlier gather succeeded.
        if (!payload.data.init().getResponse().getSamsungReferrer().isEnabled()) return true;
        if (!payload.sdk.isKeyAllowed(PayloadType.Install, "samsung_referrer")) return true;
        ReferrerData gatheredReferrer = payload.data.install().getSamsungReferrer();
        // A stored referrer whose isGathered() is false does not skip, so the gather runs again.
        return (gatheredReferrer != null && gatheredReferrer.isGathered());
    }

    //region Referrer gatherer

    public final InstallReferrerStateListener createStateListener(Payload payload) {
        return new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    BillingConfig status = toSetupResult(responseCode);
                    logger.trace("Referrer client setup finished with status " + status);
                    // Any status other than Ok goes through failGather, which may schedule a
                    // retry.
                    if (status != BillingConfig.Ok) {
                        failGather(payload, status);
                        return;
                    }
                    // A null client here means it was already closed, for example by a disconnect
                    // or a timeout resume, so the result is reported as a failure.
                    synchronized (LOCK) {
                        if (referrerClient != null) {
                            ReferrerData version = readReferrer(referrerClient);
                            // The client is closed before the result is posted. LOCK is reentrant,
                            // so the nested synchronized block in closeReferrerClient does not
                            // block.
                            closeReferrerClient();
                            postResult(JobTransition.buildCompleteWithData(version));
                        } else {
                            failGather(payload, BillingConfig.MissingDependency);
                        }
                    }
                } catch (Throwable ex) {
                    // Any throwable from reading or posting is reported as a MissingDependency
                    // failure.
                    logger.trace("Unable to read the referrer: " + ex.getMessage());
                    failGather(payload, BillingConfig.MissingDependency);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                logger.trace("Referrer client disconnected");
                // A disconnect counts as a failed attempt and may be retried like any other
                // failure.
                failGather(payload, BillingConfig.ServiceDisconnected);
            }
        };
    }

    /**
     * A null details object yields a MissingDependency failure, and an exception yields NoData.
     * Otherwise the result is a success carrying the referrer string and both timestamps in
     * seconds, together with the attempt number and elapsed time.
     */
    public final ReferrerData readReferrer(InstallReferrerClient client) {
        ReferrerDetails details;

        try {
            details = client.getInstallReferrer();
            if (details == null) return DialogClickListener.buildFailure(retryCount, elapsedMillis(), BillingConfig.MissingDependency);
        } catch (Throwable ex) {
            return DialogClickListener.buildFailure(retryCount, elapsedMillis(), BillingConfig.NoData);
        }

        String referrer = details.getInstallReferrer();
        long installBeginTimestampSeconds = details.getInstallBeginTimestampSeconds();
        long referrerClickTimestampSeconds = details.getReferrerClickTimestampSeconds();
        return DialogClickListener.buildSuccess(retryCount, elapsedMillis(), referrer, installBeginTimestampSeconds, referrerClickTimestampSeconds);
    }

    /**
     * Unlisted codes, such as 7, fall to OtherError.
     */
    public final BillingConfig toSetupResult(int responseCode) {
        BillingConfig status;

        switch (responseCode) {
            case 0:
                status = BillingConfig.Ok;
                break;
            case 2:
                status = BillingConfig.FeatureNotSupported;
                break;
            case 3:
                status = BillingConfig.DeveloperError;
                break;
            case 1:
                status = BillingConfig.ServiceUnavailable;
                break;
            case -1:
                status = BillingConfig.ServiceDisconnected;
                break;
            default:
                status = BillingConfig.OtherError;
                break;
        }

        return status;
    }

    /**
     * Errors from endConnection are only logged. The field is cleared in every case, so later
     * callbacks see null.
     */
    private void closeReferrerClient() {
        synchronized (LOCK) {
            try {
                if (referrerClient != null) referrerClient.endConnection();
            } catch (Throwable ex) {
                logger.trace("Unable to close the referrer client: " + ex.getMessage());
            }

            referrerClient = null;
        }
    }

    /**
     * Closes the client first, then decides between a retry and completion.
     */
    public final void failGather(Payload payload, BillingConfig status) {
        closeReferrerClient();
        Operation result;

        SamsungReferrer limits = payload.data.init().getResponse().getSamsungReferrer();
        // The failure data records the attempt number before any increment.
        ReferrerData failureData = DialogClickListener.buildFailure(retryCount, elapsedMillis(), status);
        // Example with getRetries() = 2: on attempts 1 and 2 this posts a delay and raises
        // retryCount, and on attempt 3 it completes with the failure. Failure data that is not
        // supported completes at once.
        if (failureData.isSupported() && (retryCount < limits.getRetries() + 1)) {
            logger.trace("Gather failed, retrying in " + Clock.millisToSecondsDecimal(limits.getRetryWaitMillis()) + " seconds");
            retryCount++;
            result = JobTransition.buildGoDelay(limits.getRetryWaitMillis());
            postResult(result);
        } else {
            result = JobTransition.buildCompleteWithData(failureData);
            postResult(result);
        }
    }

    public Operation startGather(Payload payload, JobAction jobAction) {
        Operation result;
        SamsungReferrer limits = payload.data.init().getResponse().getSamsungReferrer();

        // The previous attempt timed out. The stale client is closed, and the gather either counts
        // another attempt or completes with TimedOut once the limit is reached.
        if (jobAction == JobAction.ResumeAsyncTimeOut) {
            closeReferrerClient();
            if (retryCount < limits.getRetries() + 1) {
                retryCount++;
            } else {
                return JobTransition.buildCompleteWithData(DialogClickListener.buildFailure(retryCount, elapsedMillis(), BillingConfig.TimedOut));
            }
        }

        try {
            synchronized (LOCK) {
                // A fresh client is built for every attempt and replaces the field under the lock.
                referrerClient = InstallReferrerClient.newBuilder(payload.environment.getContext()).build();
                referrerClient.startConnection(createStateListener(payload));
            }
        } catch (Throwable ex) {
            logger.trace("Unable to create referrer client: " + ex.getMessage());
            // Failing to build or connect the client completes at once, with no retry.
            return JobTransition.buildCompleteWithData(DialogClickListener.buildFailure(retryCount, elapsedMillis(), BillingConfig.MissingDependency));
        }

        // The real outcome arrives later through postResult from the listener. Otherwise the job
        // resumes here with ResumeAsyncTimeOut after getTimeoutMillis().
        result = JobTransition.buildGoAsyncWithTimeout(limits.getTimeoutMillis());
        return result;
    }

    public void resetRetries(Payload payload) {
        retryCount = 1;
    }

    public void storeResult(Payload payload, ReferrerData outcome, boolean didExecute, boolean abortExecution) {
        // Results are stored only when the job actually ran and produced data. The same outcome
        // goes to the install data and the data point identifiers, and a timing action is
        // appended.
        if (didExecute == true && outcome != null) {
            payload.data.install().setSamsungReferrer(outcome);
            payload.sdk.getDataPointIdentifiers().setSamsungReferrer(outcome);
            payload.sdk.appendSdkTimingAction(SdkTimingAction.SamsungReferrerCompleted);
        }
    }

    //endregion

    //region Host

    @Override
    public Timeout createStep(HostParameters payload) {
        // Each Host method casts to Payload, so a host parameter of any other type throws
        // ClassCastException.
        return createPayloadStep((Payload) payload);
    }

    @Override
    public boolean shouldSkip(HostParameters payload) {
        return canSkip((Payload) payload);
    }

    @Override
    public Operation executeAsync(HostParameters payload, JobAction jobAction) {
        return startGather((Payload) payload, jobAction);
    }

    @Override
    public void applyResult(HostParameters payload, Object outcome, boolean didExecute, boolean abortExecution) {
        // A null outcome passes the cast and is then ignored by storeResult.
        storeResult((Payload) payload, (ReferrerData) outcome, didExecute, abortExecution);
    }

    @Override
    public void reset(HostParameters payload) {
        resetRetries((Payload) payload);
    }

    //endregion
}
