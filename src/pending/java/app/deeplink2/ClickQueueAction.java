/*
 * Persistent IO-queue job that drains the click queue. initialize registers the job as a listener
 * on that queue and returns a fixed timeout. Each doJobAction sends through PayloadSender, and the
 * job counts as complete once the queue length is 0. Every HostParameters override casts to
 * Payload and delegates to a named helper, so the host must pass a Payload. sentCount is shared
 * across sends and reset by resetJob.
 */
package app.deeplink2;

import android.util.Pair;

import java.util.Arrays;

import app.consent.payload.PayloadQueue;
import app.consent.payload.PayloadSender;
import app.consent.payload.QueueListener;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import app.logging.ClassLogger;
import logging.Diagnostics;

import storage.StorageChange;

import module.BaseJob;
import module.FeatureFactory;
import module.JobConstants;
import module.Payload;

public final class ClickQueueAction extends BaseJob implements QueueListener {
	public static final String NAME = JobConstants.CLICK_ACTION_NAME;
	public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", NAME);
	
	public static FeatureFactory build() {
		return new ClickQueueAction();
	}
	
	public int sentCount = 1;
	
	public ClickQueueAction() {
		super(NAME, Arrays.asList(JobConstants.CLICK_DEPENDENCY_A, JobConstants.CLICK_DEPENDENCY_B), JobType.Persistent, QueueType.IO, logger);
	}
	
	@Override
	public void onPayloadQueueChanged(PayloadQueue queue, StorageChange change) {
		// Removals and other changes are ignored; only an addition reaches onQueueItemAdded.
		if (change != StorageChange.Add) {
			return;
		}
		onQueueItemAdded();
	}
	
	public Operation sendClickQueue(Payload payload, JobAction task) {
		Pair<Boolean, Operation> result = PayloadSender.sendPayload(logger, sentCount, payload, payload.data.clickQueue());
		// The counter advances only when the first pair element is true. Example: starting at 1,
		// two such sends leave it at 3, and resetJob sets it back to 1.
		if (result.first == true) {
			sentCount++;
		}
		
		return result.second;
	}
	
	public void onPayloadResult(Payload payload, Void result, boolean completed, boolean timedOut) {
	}
	
	public Timeout registerQueueListener(Payload payload) {
		payload.data.clickQueue().addQueueChangedListener(this);
		
		return FixedTimeout.build();
	}
	
	public boolean isQueueEmpty(Payload payload) {
		return (payload.data.clickQueue().length() == 0);
	}
	
	public void resetCount(Payload payload) {
		sentCount = 1;
	}
	
	@Override
	public Timeout initialize(HostParameters parameters) {
		return registerQueueListener((Payload) parameters);
	}
	
	@Override
	public boolean isJobComplete(HostParameters parameters) {
		return isQueueEmpty((Payload) parameters);
	}
	
	@Override
	public Operation doJobAction(HostParameters parameters, JobAction task) {
		return sendClickQueue((Payload) parameters, task);
	}
	
	@Override
	public void onJobCompleted(HostParameters parameters, Object result, boolean completed, boolean timedOut) {
		onPayloadResult((Payload) parameters, (Void) result, completed, timedOut);
	}
	
	@Override
	public void resetJob(HostParameters parameters) {
		resetCount((Payload) parameters);
	}
}
