/*
 * Collects a cloud gaming identifier through CloudDevSdk as a persistent job on the IO queue,
 * driven by the BaseJob hooks. execute runs collectCgid. It checks the install data-point
 * permission and the cloud environment, then starts an asynchronous request and returns a go-async
 * operation. A callback later hands a completed operation, carrying a Pair or null, back through
 * deliver. finish passes that data to saveCgid, which records it as identifiers and stamps
 * lastCollectedTimeMillis. isEligible compares that stamp with the latest init response and with
 * the start of the active state, so the stamp is the only state this tracker keeps between runs.
 */
package app.cloudid;

import android.util.Pair;

import com.samsung.android.game.cloudgame.dev.sdk.CloudDevCallback;
import com.samsung.android.game.cloudgame.dev.sdk.CloudDevSdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.consent.payload.PayloadType;

import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.logging.ClassLogger;
import app.payload.SdkTimingAction;
import app.task.queue.QueueType;
import app.scheduler.HostParameters;
import app.time.Clock;
import app.time.ServerLikeManager;
import logging.Diagnostics;

import app.processor.BaseJob;
import app.processor.FeatureFactory;
import app.processor.JobConstants;
import app.processor.Payload;

public final class SamsungCloudIdTracker extends BaseJob {
    public static final String trackerName = JobConstants.SAMSUNG_CLOUD_ID_TRACKER_NAME;
    public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", trackerName);

    /**
     * Set only by saveCgid, and stamped there even when no identifier came back, so a failed
     * attempt still counts as a collection for isUpToDate. Because it starts at 0, the first check
     * is false unless both compared times are also 0 or lower.
     */
    public long lastCollectedTimeMillis = 0;

    public SamsungCloudIdTracker() {
        super(trackerName,
                Arrays.asList(JobConstants.PRIMARY_KEY, JobConstants.SECONDARY_KEY),
                JobType.Persistent, QueueType.IO, logger
        );
    }

    public static FeatureFactory build() {
        return new SamsungCloudIdTracker();
    }

    public Operation collectCgid(Payload payload, JobAction action) {
        // The job resumes with this action when the async wait started below runs out before any
        // callback delivers; it then completes with null data instead of waiting again.
        if (action == JobAction.ResumeAsyncTimeOut) {
            Diagnostics.debugDiagnostic(logger, "Collection of CGID failed");
            return JobTransition.buildCompleteWithData(null);
        }

        // Check DPI
        if (!payload.dataPoints.isKeyAllowed(PayloadType.Install, "cgid")) {
            // Denial completes with null data, which finish hands to saveCgid as a null task.
            Diagnostics.debugDiagnostic(logger, "Collection of CGID denied");
            return JobTransition.buildCompleteWithData(null);
        }

        // Check that we are running in a cloud environment
        try {
            if (!CloudDevSdk.INSTANCE.isCloudEnvironment(payload.env.getContext())) {
                // Outside a cloud environment nothing is requested and the job completes at once.
                Diagnostics.debugDiagnostic(logger, "Collection of CGID skipped");
                return JobTransition.buildCompleteWithData(null);
            }
        } catch (Throwable caught) {
            // Catching Throwable means errors, as well as exceptions, from the SDK check end the
            // job with null data instead of escaping execute.
            Diagnostics.debugDiagnostic(logger, "Collection of CGID failed");
            return JobTransition.buildCompleteWithData(null);
        }

        // Call out to request the CGID
        try {
            requestCgid(payload);
        } catch (Throwable caught) {
            Diagnostics.debugDiagnostic(logger, "Collection of CGID failed");
            return JobTransition.buildCompleteWithData(null);
        }

        // Reached only after the request is issued. The job now waits for one of the deliveries
        // made by the requestCgid callbacks, or is resumed with ResumeAsyncTimeOut if the 10000L
        // limit passes first.
        return JobTransition.buildGoAsyncWithTimeout(10000L);
    }

    /**
     * Writes only when wasTimeout is true. With false it returns before stamping the time or
     * touching identifiers, so isUpToDate keeps its previous answer.
     */
    public void saveCgid(Payload payload, Pair<String, Boolean> cgid, boolean wasTimeout, boolean parameterError) {
        if (!wasTimeout) {
            return;
        }

        // Stamped before the null check, so a null result still marks this run as collected.
        lastCollectedTimeMillis = Clock.currentTimeMillis();

        if (cgid != null) {
            // Write the ID as dpi
            payload.dataPoints.getDataPointIdentifiers().setSamsungCloudAdvertisingId(cgid.first, cgid.second);
        } else {
            // A null cgid clears both identifier fields; this happens after denial, a failed check
            // or a failed callback.
            payload.dataPoints.getDataPointIdentifiers().setSamsungCloudAdvertisingId(null, null);
        }

        // Write the timing info
        payload.dataPoints.appendSdkTimingAction(SdkTimingAction.SamsungCloudAdvertisingIdCompleted);
    }

    public void reset(Payload payload) { /* NO-OP */ }

    /**
     * Example: init received at 5000, active state started at 7000 and last collection at 6000
     * give 6000 >= 5000 but 6000 < 7000, so the result is false. Any newer init response or state
     * start after a collection makes this false again.
     */
    public boolean isUpToDate(Payload payload) {
        long lastUpdatedTimeMillis = payload.data.init().getReceivedTimeMillis();
        long stateActiveStartTimeMillis = payload.state.getStateActiveStartTimeMillis();
        return lastCollectedTimeMillis >= lastUpdatedTimeMillis
                && lastCollectedTimeMillis >= stateActiveStartTimeMillis;
    }

    public Timeout createSkipResult(Payload payload) {
        return FixedTimeout.build();
    }

    // BaseJob Implementation

    @Override
    public Timeout prepare(HostParameters parameters) {
        return createSkipResult((Payload) parameters);
    }

    @Override
    public boolean isEligible(HostParameters parameters) {
        // Up to date once the last collection happened no earlier than both the latest
        // init response and the start of the active state
        return isUpToDate((Payload) parameters);
    }

    @Override
    public Operation execute(HostParameters parameters, JobAction action) {
        return collectCgid((Payload) parameters, action);
    }

    @Override
    public void finish(HostParameters parameters, Object task, boolean wasTimeout, boolean errorProcessing) {
        //noinspection unchecked
        saveCgid((Payload) parameters, (Pair<String, Boolean>) task, wasTimeout, errorProcessing);
    }

    @Override
    public void onDone(HostParameters parameters) {
        reset((Payload) parameters);
    }

    /**
     * Asks the SDK for the single key "gaid". Each callback branch logs and passes a completed
     * operation to deliver. Only a non-blank value carries data, paired with false, which saveCgid
     * writes as the second identifier argument.
     */
    public final void requestCgid(Payload payload) {
        // Call out to request the CGID
        // - The outer call is guarded, but the inner callbacks are not

        CloudDevSdk.INSTANCE.request(
                payload.env.getContext(),
                Collections.singletonList("gaid"),
                new CloudDevCallback() {
                    @Override
                    public void onError(String s) {
                        getLogger().trace("onError reason = " + s);
                        Diagnostics.debugDiagnostic(getLogger(), "Collection of CGID failed");
                        deliverError(
                                SamsungCloudIdTracker.this,
                                JobTransition.buildCompleteWithData(null)
                        );
                    }

                    @Override
                    public void onSuccess(Map map) {
                        // A null map and a blank value both complete with null data, the same
                        // result as onError.
                        if (map == null) {
                            Diagnostics.debugDiagnostic(getLogger(), "Collection of CGID failed");
                            getLogger().trace("onSuccess but null response");
                            deliverNullResponse(
                                    SamsungCloudIdTracker.this,
                                    JobTransition.buildCompleteWithData(null)
                            );

                        } else {
                            String value = (String) map.get("gaid");
                            if (ServerLikeManager.isNullOrBlank(value)) {
                                Diagnostics.debugDiagnostic(getLogger(), "Collection of CGID failed");
                                getLogger().trace("onSuccess but null identifier");
                                deliverMissingId(
                                        SamsungCloudIdTracker.this,
                                        JobTransition.buildCompleteWithData(null)
                                );
                            } else {
                                Diagnostics.debugDiagnostic(getLogger(), "Collection of CGID succeeded");
                                deliverSuccess(
                                        SamsungCloudIdTracker.this,
                                        JobTransition.buildCompleteWithData(new Pair<>(value, false))
                                );
                            }
                        }
                    }
                }
        );
    }

    // Static methods used by the anonymous callback in requestCgid

    public static ClassLogger getLogger() {
        return logger;
    }
    /**
     * The deliver helpers all forward their operation unchanged to deliver and differ only by
     * name, one per callback outcome.
     */
    public static void deliverError(SamsungCloudIdTracker processor, Operation operation) {
        processor.deliver(operation);
    }
    public static void deliverSuccess(SamsungCloudIdTracker processor, Operation operation) {
        processor.deliver(operation);
    }
    public static void deliverMissingId(SamsungCloudIdTracker processor, Operation operation) {
        processor.deliver(operation);
    }
    public static void deliverNullResponse(SamsungCloudIdTracker processor, Operation operation) {
        processor.deliver(operation);
    }
}
