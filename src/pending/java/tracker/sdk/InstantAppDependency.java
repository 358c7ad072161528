/*
 * Acts as a scheduler dependency that follows whether instant-app GUIDs are supported. With
 * support on, both the requirement and the default requirement are not met. With support off, both
 * are met, and evaluating the default also appends a HostSleepDisabled timing action. Both entry
 * points cast the host parameters to the Payload the controller builds.
 */
package tracker.sdk;

import androidx.annotation.NonNull;
import app.logging.ClassLogger;
import app.payload.SdkTimingAction;
import app.scheduler.HostParameters;
import logging.Diagnostics;
import jobs.BaseDependency;
import jobs.Dependency;
import jobs.JobConstants;
import jobs.Payload;
import requirement.DefaultRequirement;
import requirement.DefaultRequirements;
import requirement.Requirement;
import requirement.Requirements;

public final class InstantAppDependency
    extends BaseDependency
{
    // MARK: - Constants

    public static final @NonNull String moduleName = JobConstants.INSTANT_APP_MODULE;

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", moduleName );

    // MARK: - Constructors

    @NonNull
    public static Dependency build(
        final boolean supportsInstantAppGuid
    ) {
        return new InstantAppDependency( supportsInstantAppGuid );
    }

    public InstantAppDependency(
        final boolean supportsInstantAppGuid
    ){
        super( moduleName, logger );

        this.supportsInstantAppGuid = supportsInstantAppGuid;
    }

    // MARK: - BaseDependency

    @Override
    public @NonNull Requirement evaluate(
        @NonNull final HostParameters parameters
    ){
        // The cast assumes the scheduler passes the Payload built in Controller; any other
        // HostParameters type would throw ClassCastException.
        return evaluateInstantApp( (Payload) parameters );
    }

    @Override
    public @NonNull DefaultRequirement getDefaultRequirement(
        @NonNull final HostParameters parameters
    ){
        return evaluateHostSleep( (Payload) parameters );
    }

    // MARK: - Properties

    public final boolean supportsInstantAppGuid;

    // MARK: - Internal

    public @NonNull Requirement evaluateInstantApp(
        @NonNull final Payload parameters
    ){
        // The flag inverts the requirement: true gives not met, false gives met.
        if( this.supportsInstantAppGuid ){
            return Requirements.buildNotMet();
        }

        return Requirements.buildMet();
    }

    public @NonNull DefaultRequirement evaluateHostSleep(
        @NonNull final Payload parameters
    ){
        // With support on, returns not met without recording any timing action.
        if( this.supportsInstantAppGuid ){
            return DefaultRequirements.buildDefaultNotMet();
        }

        // The timing action is appended every time this path runs, not just the first time.
        parameters.payloadController.appendSdkTimingAction( SdkTimingAction.HostSleepDisabled );
        return DefaultRequirements.buildDefaultMet();
    }
}
