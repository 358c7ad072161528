/*
 * Action that holds back until an instant app's install deeplink is ready. checkCondition reports
 * met at once outside instant apps, not met until init has been received this launch, and then met
 * when the deeplink exists or the wait window after app start has passed. onConditionChecked
 * records an InstantAppDeeplinkReady timing only for met checks in instant apps, and getStep
 * always returns the default met step.
 */
package app.deeplink2;

import app.payload.SdkTimingAction;
import app.scheduler.HostParameters;
import app.time.Clock;

import module.ActionApi;
import module.BaseAction;
import module.JobConstants;
import module.Payload;

import condition.Condition;
import condition.Conditions;
import condition.Step;
import condition.Steps;

import app.logging.ClassLogger;
import logging.Diagnostics;

public final class InstantAppDeeplinkAction extends BaseAction {
	public static final String TAG = JobConstants.INSTANT_APP_ACTION_NAME;
	public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", TAG);
	
	public static ActionApi build() {
		return new InstantAppDeeplinkAction();
	}
	
	public InstantAppDeeplinkAction() {
		super(TAG, logger);
	}
	
	@Override
	public Condition checkCondition(HostParameters parameters) {
		return checkInstallDeeplink((Payload) parameters);
	}
	
	public Step defaultResult(Payload payload) {
		return Steps.buildDefaultMet();
	}
	
	public void appendDeeplinkReadyTiming(Payload payload, boolean conditionMet) {
		if ((conditionMet) && (payload.app.isInstantAppsEnabled()) && (payload.app.isInstantApp())) {
			payload.features.appendSdkTimingAction(SdkTimingAction.InstantAppDeeplinkReady);
		}
	}
	
	public Condition checkInstallDeeplink(Payload payload) {
		if (payload.app.isInstantAppsEnabled() && payload.app.isInstantApp()) {
			// Without init data from this launch the wait length is not available, so no delay is
			// given.
			if (payload.data.init().isReceivedThisLaunch()) {
				if (payload.data.install().getInstantAppDeeplink() != null) {
					return Conditions.buildMet();
				}
				
				// Wait for the install deeplink until the configured time after app start has passed
				long waitMillis = payload.data.init().getResponse().getInstantApps().getInstallDeeplinkWaitMillis();
				long maxTime = payload.app.getStartTimeMillis() + waitMillis;
				// Example: start 1000 and wait 3000 give maxTime 4000. At 2500 the delay is 1500,
				// and at 4001 the condition is met. At exactly 4000 the comparison fails and the
				// delay is about 0.
				if (Clock.currentTimeMillis() > maxTime) {
					return Conditions.buildMet();
				}
				else {
					long remainingTime = maxTime - Clock.currentTimeMillis();
					return Conditions.buildNotMetWithDelay(remainingTime);
				}
			}
			else {
				return Conditions.buildNotMet();
			}
		}
		else {
			return Conditions.buildMet();
		}
	}
	
	@Override
	public Step getStep(HostParameters parameters) {
		return defaultResult((Payload) parameters);
	}
	
	@Override
	public void onConditionChecked(HostParameters parameters, boolean conditionMet) {
		appendDeeplinkReadyTiming((Payload) parameters, conditionMet);
	}
}
