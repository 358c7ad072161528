/*
 * One-shot IO-queue job that decides, on first launch, which deferred deeplink to hand to a
 * listener. initialize derives a fixed timeout from the requested one and the init-response
 * bounds. doJobAction runs gating checks and then either completes with a pair of LinkData and a
 * reason string, or requests install attribution and goes async. onRetrievedInstallAttribution
 * resumes the job while it is still running, and onJobCompleted logs timing and passes the data to
 * notifyListener on the UI thread.
 */
package app.deeplink2;

import android.util.Pair;

import java.util.Arrays;

import app.config.DeeplinkResult;
import app.consent.payload.PayloadType;
import app.deeplink.data.DeferredLinkData;
import app.deeplink.data.LinkData;
import app.deeplink.data.LinkSource;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.json.JsonObjectAccessor;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import app.time.Clock;
import app.time.MathUtils;
import app.logging.ClassLogger;
import logging.Diagnostics;

import module.BaseJob;
import module.FeatureFactory;
import module.JobConstants;
import module.Payload;

import install.InstallAttribution;
import install.InstallAttributionListener;
import attribution.Attribution;
import attribution.AttributionRequest;

public final class DeferredDeeplinkAction extends BaseJob implements InstallAttributionListener {
	public static final String NAME = JobConstants.DEFERRED_ACTION_NAME;
	public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", NAME);
	
	public static FeatureFactory build(long processTimeout, LinkSource source) {
		return new DeferredDeeplinkAction(processTimeout, source);
	}
	
	/**
	 * The requested timeout; prepareTimeout bounds it with the init response's minimum and maximum
	 * before it is used.
	 */
	public final long timeoutMillis;
	
	public DeferredDeeplinkAction(long timeoutMillis, LinkSource source) {
		super(NAME, Arrays.asList(JobConstants.DEFERRED_DEPENDENCY_A, JobConstants.DEFERRED_DEPENDENCY_B), JobType.OneShot, QueueType.IO, logger);
		this.timeoutMillis = timeoutMillis;
	}
	
	@Override
	public void onRetrievedInstallAttribution(InstallAttribution attribution) {
		// A response that arrives after the job has stopped running is dropped instead of resuming
		// it.
		if (isRunning() == false) {
			logger.trace("Already completed, ignoring install attribution response");
			return;
		}
		logger.trace("Retrieved install attribution, resuming");
		resume();
	}
	
	public final void notifyListener(LinkData data) {
		throw null;
	}
	
	public Operation resolveDeferredLink(Payload payload, JobAction task) {
		// The gates run in this order and each returns empty data with its reason. A disabled SDK,
		// a blocked payload, a later launch or disabled deferred links therefore never reach the
		// attribution request below.
		if (payload.data.init().getResponse().getGeneral().isSdkDisabled()) {
			logger.trace("SDK disabled, aborting");
			return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.buildEmpty(), "ignored because the sdk is disabled"));
		}
		if (payload.features.isPayloadAllowed(PayloadType.Smartlink) == false) {
			logger.trace("Payload disabled, aborting");
			return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.buildEmpty(), "ignored because the feature is disabled"));
		}
		if (payload.data.main().isFirstStart() == false) {
			logger.trace("Not the first launch, aborting");
			return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.buildEmpty(), "ignored because it's not the first launch"));
		}
		if (payload.data.init().getResponse().getDeeplinks().isAllowDeferred() == false) {
			logger.trace("Deferred disabled, aborting");
			return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.buildEmpty(), "ignored because the deferred feature is disabled"));
		}
		
		DeeplinkResult result = payload.data.init().getResponse().getDeeplinks().getDeferredPrefetch();
		// A matching prefetch result from init wins over install attribution and avoids the async
		// request; its deeplink is used with an empty default destination.
		if ((result != null) && (result.isMatch())) {
			logger.trace("First launch, using init deeplink");
			JsonObjectAccessor rawData = result.getDeeplink();
			return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.build(rawData, ""), "from the prefetch service"));
		}
		
		Attribution attribution = payload.data.install().getAttribution();
		if (attribution.isRetrieved() == false) {
			logger.trace("First launch, requesting install attribution");
			// Attribution is not known yet, so the job asks for it and goes async; the attribution
			// callback later resumes the job.
			requestInstallAttribution();
			return JobTransition.buildGoAsync();
		}
		if (attribution.isFirstInstall() == false) {
			logger.trace("First launch, reinstall, not using install attribution");
			return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.buildEmpty(), "ignored because it's not the first install"));
		}
		
		logger.trace("First launch, using install attribution");
		// The link comes from the deferred_deeplink entry of the raw attribution, again with an
		// empty default destination.
		JsonObjectAccessor rawData = attribution.getRaw().getJsonObject("deferred_deeplink", true);
		return JobTransition.buildCompleteWithData(new Pair<>(DeferredLinkData.build(rawData, ""), "from the attribution service"));
	}
	
	public void handleDeeplinkResult(Payload payload, Pair<LinkData, String> result, boolean completed, boolean timedOut) {
		// A null result falls back to empty data and an empty reason. A timeout keeps the data but
		// replaces the reason text.
		final LinkData data = ((result != null) ? result.first : DeferredLinkData.buildEmpty());
		String logString = ((result != null) ? result.second : "");
		
		if (timedOut) {
			logger.trace("Deeplink process timed out, aborting");
			logString = "unavailable because the process request timed out";
		}
		double elapsedTime = elapsedSeconds();
		// Seconds since app start: a start time 2500 ms before now yields 2.5.
		double timeString = (Clock.currentTimeMillis() - payload.app.getStartTimeMillis()) / 1000.0;
		// An empty destination is reported as the original destination, and any other as an
		// enhanced one.
		boolean originalDestination = "".equals(data.getDestination());
		Diagnostics.debugDiagnostic(logger, "Completed processing a deferred deeplink at " + timeString + " seconds with a duration of " + elapsedTime + " seconds");
		Diagnostics.debugDiagnostic(logger, "Deeplink result was " + (originalDestination ? "the original" : "an enhanced") + " destination");
		Diagnostics.debugDiagnostic(logger, "Deeplink result was " + logString);
		
		logger.trace("Process deeplink completed, notifying listener");
		// The listener call is posted to the UI thread, with the final data captured by the
		// lambda.
		payload.app.getTaskManager().runOnUiThread(() -> notifyListener(data));
	}
	
	public void onFinished(Payload payload) {
	}
	
	public Timeout prepareTimeout(Payload payload) {
		// MathUtils.clamp receives the requested timeout and these bounds; its result is logged in
		// seconds and also used as the fixed timeout.
		long minimumMillis = payload.data.init().getResponse().getDeeplinks().getTimeoutMinimumMillis();
		long maximumMillis = payload.data.init().getResponse().getDeeplinks().getTimeoutMaximumMillis();
		long clampedTimeout = MathUtils.clamp(timeoutMillis, minimumMillis, maximumMillis);
		Diagnostics.debugDiagnostic(logger, "Processing a deferred deeplink with a timeout of " + Clock.millisToSecondsDecimal(clampedTimeout) + " seconds");
		return FixedTimeout.buildWithTimeout(clampedTimeout);
	}
	
	public boolean shouldSkip(Payload payload) {
		// Always false, so isJobComplete never reports this job as already complete.
		return false;
	}
	
	public final void requestInstallAttribution() {
		// Builds the request with this job, which implements InstallAttributionListener.
		this.addRequest(AttributionRequest.build(this));
	}
	
	@Override
	public Timeout initialize(HostParameters parameters) {
		return prepareTimeout((Payload) parameters);
	}
	
	@Override
	public boolean isJobComplete(HostParameters parameters) {
		return shouldSkip((Payload) parameters);
	}
	
	@Override
	public Operation doJobAction(HostParameters parameters, JobAction task) {
		return resolveDeferredLink((Payload) parameters, task);
	}
	
	@Override
	public void onJobCompleted(HostParameters parameters, Object result, boolean completed, boolean timedOut) {
		handleDeeplinkResult((Payload) parameters, (Pair<LinkData, String>) result, completed, timedOut);
	}
	
	@Override
	public void resetJob(HostParameters parameters) {
		onFinished((Payload) parameters);
	}
}
