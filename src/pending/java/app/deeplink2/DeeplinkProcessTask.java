/*
 * Resolves a deeplink path into link data by optionally unwrapping redirecting wrapper domains and
 * then querying the smartlink service. executeJob bails out when the SDK or the smartlink payload
 * is disabled. Otherwise it follows up to five redirect Location headers via unwrapPath, persists
 * an instant app deeplink, sends the smartlink request and queues a click URL from the response.
 * The returned Pair of link data and reason reaches completeJob through onComplete, which logs
 * timing and posts the link data to notifyResult on the UI thread. retryCount is the only mutable
 * state, and resetJob restores it to 1.
 */
package app.deeplink2;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import app.consent.payload.Payload2;
import app.consent.payload.PayloadFactory;
import app.consent.payload.PayloadType;
import app.core.BaseJob;
import app.core.FeatureFactory;
import app.core.JobConstants;
import app.core.Payload;
import app.deeplink.data.DeferredLinkData;
import app.deeplink.data.LinkData;
import app.deeplink.data.LinkSource;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.json.JsonElement2;
import app.json.JsonObjectAccessor;
import app.logging.ClassLogger;
import app.network.ErrorDialog;
import app.network.Request;
import app.network.RequestFactory;
import app.network.TransmitOutcome;
import app.network.TransmitResult;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import app.time.Clock;
import app.time.DataUtils;
import app.time.MathUtils;
import app.time.StringUtils;
import logging.Diagnostics;

public final class DeeplinkProcessTask
    extends BaseJob
{
    @NonNull public static final String TASK_NAME = JobConstants.JOB_DEEPLINK_PROCESS;
    @NonNull public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", TASK_NAME);

    /**
     * The path as received. Unwrapping works on a local copy, so this stays the original for the
     * comparison in completeJob and for fallback link data.
     */
    @NonNull public final String deeplinkPath;
    /**
     * The requested timeout, which buildTimeout clamps to the configured bounds before use.
     */
    public final long timeoutMillis;
    /**
     * Passed as the attempt count to the smartlink transmit; resetJob sets it back to 1.
     */
    public int retryCount = 1;

    public DeeplinkProcessTask(
        @NonNull final String deeplinkPath,
        final long timeoutMillis,
        @SuppressWarnings("unused") @NonNull final LinkSource linkSource)
    {
        // Waits on DEPENDENCY_DEEPLINK_PROCESS and runs once on the IO queue, where its blocking
        // network calls happen. The linkSource argument is accepted but not stored.
        super(TASK_NAME, Arrays.asList(new String[]{JobConstants.DEPENDENCY_DEEPLINK_PROCESS}), JobType.OneShot, QueueType.IO, logger);

        this.deeplinkPath = deeplinkPath;
        this.timeoutMillis = timeoutMillis;
    }

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public static FeatureFactory build(
        @NonNull final String deeplinkPath,
        final long timeoutMillis,
        @NonNull final LinkSource linkSource)
    {
        return new DeeplinkProcessTask(deeplinkPath, timeoutMillis, linkSource);
    }

    /**
     * Result handler for the unwrap request. It maps only the success flag to a success or failure
     * outcome and ignores the attempt number and the response data.
     */
    public static TransmitOutcome handleTransmitResult(
        @SuppressWarnings("unused") final int attempt,
        final boolean isSuccess,
        @Nullable final JsonElement2 data)
    {
        if (!isSuccess) {
            return ErrorDialog.buildFailure();
        }

        return ErrorDialog.buildSuccess();
    }

    private void notifyResult(@NonNull final LinkData linkData) {
        throw null;
    }

    @NonNull
    public Timeout buildTimeout(@NonNull final Payload payload) {
        // Clamp the requested timeout between the configured minimum and maximum
        final long minimumMillis = payload.profile.init().getResponse().getDeeplinks().getTimeoutMinimumMillis();
        final long maximumMillis = payload.profile.init().getResponse().getDeeplinks().getTimeoutMaximumMillis();
        // Example: a requested 30,000 ms with bounds of 3,000 and 15,000 becomes 15,000, and a
        // requested 1,000 ms becomes 3,000.
        final long cappedTimeoutMillis = MathUtils.clamp(timeoutMillis, minimumMillis, maximumMillis);

        Diagnostics.debugDiagnostic(logger, "Processing a standard deeplink with a timeout of " + Clock.millisToSecondsDecimal(cappedTimeoutMillis) + " seconds");

        return FixedTimeout.buildWithTimeout(cappedTimeoutMillis);
    }

    public boolean canRetry(@NonNull final Payload payload) {
        return false;
    }

    /**
     * Starts from the smartlink endpoint URL and adds path as a query parameter. original_path is
     * added only when unwrapping replaced the path, so a non-null original marks an unwrapped
     * link.
     */
    public final Uri buildDeeplinkUri(@NonNull final String path, @Nullable final String original) {
        // Build the call
        final Uri url = PayloadType.Smartlink.getUrl();
        final Uri.Builder builder = url.buildUpon();

        // Add path
        builder.appendQueryParameter("path", path);

        // Add original path
        if (original != null) {
            builder.appendQueryParameter("original_path", original);
        }

        return builder.build();
    }

    /**
     * Returns an empty string when the block has no click_url, which queueClickUrl treats as
     * nothing to queue.
     */
    public final String getClickUrl(final JsonObjectAccessor dataBlock) {
        return dataBlock.getString("click_url", "");
    }

    public final void queueClickUrl(@NonNull final Payload payload, @NonNull final String clickUrl) {
        logger.trace("Queuing the click url");

        // Do not do anything if already consent restricted
        if (payload.profile.isConsentRestricted()) {
            logger.trace("Consent restricted, skipping");
            return;
        }

        // Do not do anything if there is no click url
        if (clickUrl.isEmpty()) {
            logger.trace("No click url, skipping");
            return;
        }

        // Queue click url
        final String adjustedClickUrl = clickUrl.replace("{device_id}", DataUtils.getFirstNotNull(payload.profile.main().getDeviceIdOverride(), payload.profile.main().getDeviceId())).replace("{type}", "kochava_device_id");
        final Uri uri = DataUtils.optUri(adjustedClickUrl, Uri.EMPTY);
        final Payload2 clickPayload = PayloadFactory.buildGetWithUrl(PayloadType.Click, payload.metaInfo.getStartTimeMillis(), payload.profile.main().getStartCount(), Clock.currentTimeMillis(), uri);
        // ClickQueueTrackingCondition waits on these queued payloads, so each addition keeps that
        // condition unmet until the queue drains.
        payload.profile.clickQueue().add(clickPayload);
    }

    public final void persistInstantAppDeeplink(@NonNull final Payload payload, @NonNull final String path, @Nullable final String unwrappedPath) {
        // Abort if no instant app
        if (!payload.metaInfo.isInstantAppsEnabled() || !payload.metaInfo.isInstantApp()) {
            return;
        }

        // Build
        final InstantAppDeeplink instantAppDeeplink = InstallInfo.build(DataUtils.optString(DataUtils.getFirstNotNull(payload.profile.main().getAppGuidOverride(), payload.metaInfo.getInputAppGuid()), ""), path, Clock.millisToSeconds(getJobStartTimeMillis()), unwrappedPath);
        payload.profile.install().setInstantAppDeeplink(instantAppDeeplink);
        payload.persist.getDataPointInstance().setInstantAppDeeplinks(instantAppDeeplink);
        // Runs only after both the profile copy and the data point copy are updated.
        notifyDataUpdated();

        // Log
        logger.trace("Persisted instant app deeplink");
    }

    public final boolean shouldUnwrap(@NonNull final Payload payload, @NonNull final String path) {
        // Build uri
        final Uri uri = Uri.parse(path);

        // Check for predefined opt in or out
        final Boolean override = DataUtils.optBoolean(uri.getQueryParameter("kva_unwrap"));

        // Use the explicit override
        if (override != null) {
            logger.trace("Unwrap override " + (override ? "enabled" : "disabled"));
            return override;
        }

        // Check for unwrapper domain
        final String host = uri.getHost();
        if (StringUtils.isNullOrBlank(host)) {
            logger.trace("Unwrap unable to determine domain");
            return false;
        }
        // The host must be among the wrapper domains held by payload.persist, which
        // DeeplinkWrapperDomainTask appends to.
        final boolean isWrapped = payload.persist.isDeeplinkWrapperDomain(host);
        logger.trace("Unwrap domain " + (isWrapped ? "enabled" : "disabled"));
        return isWrapped;
    }

    /**
     * Returns (true, redirect target) only when the path is wrapped, the request succeeds and a
     * Location header is present. Every other case returns (false, path) unchanged, so callers
     * treat first as a continue flag.
     */
    public final Pair<Boolean, String> unwrapPath(@NonNull final Payload payload, @Nullable final String path) {
        // Do not do anything if no path
        if (StringUtils.isNullOrBlank(path)) {
            logger.trace("Unwrap invalid path");
            return new Pair<Boolean, String>(false, path);
        }

        // Do not do anything unless desired
        if (!shouldUnwrap(payload, path)) {
            return new Pair<Boolean, String>(false, path);
        }

        // Build a request
        final Request request = RequestFactory.buildGet(payload.metaInfo.getContext(), Uri.parse(path));
        // Redirects are not followed, so the first hop's Location header can be read instead of
        // the final page.
        request.setFollowRedirects(false);

        // Run the network request
        final TransmitResult result = request.transmit(1, DeeplinkProcessTask::handleTransmitResult);

        // Log
        logger.debug(result.getLog());

        // Abort on web and certain network issues
        if (!result.isSuccess()) {
            logger.trace("Unwrap network request failed");
            logger.debugDiagnostic("Deeplink " + path + " unwrap did not succeed");
            return new Pair<Boolean, String>(false, path);
        }

        // Extract location header
        final String location = result.getHeaders().getString("location", "");

        // Abort if no location
        if (StringUtils.isNullOrBlank(location)) {
            logger.trace("Unwrap unable to resolve path location from response");
            logger.debugDiagnostic("Deeplink " + path + " unwrap did not succeed");
            return new Pair<Boolean, String>(false, path);
        }

        // Return
        return new Pair<Boolean, String>(true, location);
    }

    @NonNull
    public Operation executeJob(@NonNull final Payload payload, @NonNull final JobAction action) {
        if (payload.profile.init().getResponse().getGeneral().isSdkDisabled()) {
            logger.trace("SDK disabled, aborting");
            return JobTransition.buildCompleteWithData(new Pair<LinkData, String>(DeferredLinkData.build(null, deeplinkPath), "ignored because the sdk is disabled"));
        }

        if (!payload.persist.isPayloadAllowed(PayloadType.Smartlink)) {
            logger.trace("Payload disabled, aborting");
            return JobTransition.buildCompleteWithData(new Pair<LinkData, String>(DeferredLinkData.build(null, deeplinkPath), "ignored because the feature is disabled"));
        }

        // Loop for wrapper domain autodetection
        String path = deeplinkPath;
        String unwrappedPath = null;
        // At most five hops are followed. Example: A redirects to B, B redirects to C, and C is
        // not wrapped, so the loop ends with path C after three unwrap calls. unwrappedPath always
        // holds the original deeplinkPath, not the previous hop.
        for (int i = 0; i < 5; i++) {
            // Attempt to unwrap
            final Pair<Boolean, String> result = unwrapPath(payload, path);

            // Check for exit
            if (!isRunning()) {
                return JobTransition.buildComplete();
            }

            // Update state
            if (result.first) {
                logger.debugDiagnostic("Deeplink " + path + " unwrapped successfully to " + result.second);
                unwrappedPath = deeplinkPath;
                path = result.second;
            } else {
                break;
            }
        }

        // Persist an instant app deeplink
        persistInstantAppDeeplink(payload, path, unwrappedPath);

        // Log
        logger.trace("Has path, querying deeplinks API");

        // Build
        final Uri url = buildDeeplinkUri(path, unwrappedPath);
        final Payload2 payload2 = PayloadFactory.buildGetWithUrl(PayloadType.Smartlink, payload.metaInfo.getStartTimeMillis(), payload.profile.main().getStartCount(), System.currentTimeMillis(), url);

        // Run the request
        final TransmitResult result = payload2.transmit(payload.metaInfo.getContext(), retryCount, payload.profile.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());

        // Check for exit
        if (!isRunning()) {
            return JobTransition.buildComplete();
        }

        // Abort on web and certain network issues
        if (!result.isSuccess()) {
            // A failure still completes the job, with link data for the final path and no deeplink
            // object.
            logger.trace("Process deeplink network request failed or timed out, not retrying");
            return JobTransition.buildCompleteWithData(new Pair<LinkData, String>(DeferredLinkData.build(null, path), "unavailable because the network request failed"));
        }

        // Return result
        final JsonObjectAccessor dataBlock = result.getData().asJsonObject();
        final String instantAppAppLink = this.getClickUrl(dataBlock.getJsonObject("instant_app_app_link", true));
        final String appLink = this.getClickUrl(dataBlock.getJsonObject("app_link", true));
        // The instant app link is preferred only when running as an instant app and the link is
        // non-blank. Otherwise the app link is queued, and an empty one is skipped inside
        // queueClickUrl.
        if (payload.metaInfo.isInstantAppsEnabled() && payload.metaInfo.isInstantApp() && !StringUtils.isNullOrBlank(instantAppAppLink)) {
            this.queueClickUrl(payload, instantAppAppLink);
        } else {
            this.queueClickUrl(payload, appLink);
        }
        final LinkData data = DeferredLinkData.build(dataBlock.getJsonObject("deeplink", true), path);
        return JobTransition.buildCompleteWithData(new Pair<LinkData, String>(data, "from the smartlink service"));
    }

    @NonNull
    @Override
    public Operation execute(@NonNull final HostParameters parameters, @NonNull final JobAction action) {
        return executeJob((Payload) parameters, action);
    }

    @Override
    public boolean isRetryable(@NonNull final HostParameters parameters) {
        return canRetry((Payload) parameters);
    }

    @NonNull
    @Override
    public Timeout buildTimeoutPolicy(@NonNull final HostParameters parameters) {
        return buildTimeout((Payload) parameters);
    }

    public void completeJob(
        @NonNull final Payload payload,
        @Nullable final Pair<LinkData, String> data,
        boolean isSuccess,
        boolean isComplete)
    {
        // Null data, as from a stopped run, is replaced by link data for the original path with an
        // empty reason.
        final LinkData linkData = data != null ? data.first : DeferredLinkData.build(null, deeplinkPath);
        final String dataLog = data != null ? data.second : "";
        final String reason;
        // When isComplete is true, the reason carried in the data is discarded and the timeout
        // message is logged instead.
        if (isComplete) {
            logger.trace("Deeplink process timed out, aborting");
            reason = "unavailable because the process request timed out";
        } else {
            reason = dataLog;
        }

        final double executionDurationSeconds = getElapsedSeconds();
        // Seconds since the metadata start time; for example, 4,250 ms elapsed gives 4.25.
        final double completedAt = (Clock.currentTimeMillis() - payload.metaInfo.getStartTimeMillis()) / 1000.0;
        // The destination counts as original when it equals the received path or is empty.
        final boolean isOriginalDestination = deeplinkPath.equals(linkData.getDestination()) || linkData.getDestination().isEmpty();

        // Log time and destination
        Diagnostics.debugDiagnostic(logger, "Completed processing a standard deeplink at " + completedAt + " seconds with a duration of " + executionDurationSeconds + " seconds");
        Diagnostics.debugDiagnostic(logger, "Deeplink result was " + (isOriginalDestination ? "the original" : "an enhanced") + " destination");
        Diagnostics.debugDiagnostic(logger, "Deeplink result was " + reason);

        logger.trace("Process deeplink completed, notifying listener");
        // Posted to the UI thread so that the listener is notified there, not on the IO queue.
        payload.metaInfo.getTaskManager().runOnUiThread(() -> notifyResult(linkData));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(
        @NonNull final HostParameters parameters,
        @Nullable final Object data,
        boolean isSuccess,
        boolean isComplete)
    {
        completeJob((Payload) parameters, (Pair<LinkData, String>) data, isSuccess, isComplete);
    }

    @Override
    public void reset(@NonNull final HostParameters parameters) {
        resetJob((Payload) parameters);
    }

    public void resetJob(@NonNull final Payload payload) {
        retryCount = 1;
    }
}
