/*
 * Acts as a scheduler dependency that gates work on the shared rate limiter taken from the
 * Payload. An unlimited limiter is met at once. Otherwise the limiter's status decides among met,
 * not met after a delay, and not met with no delay. The default requirement is always met.
 */
package tracker.sdk;

import androidx.annotation.NonNull;
import app.logging.ClassLogger;
import app.scheduler.HostParameters;
import logging.Diagnostics;
import ratelimit.RequestStatus;
import jobs.BaseDependency;
import jobs.Dependency;
import jobs.JobConstants;
import jobs.Payload;
import requirement.DefaultRequirement;
import requirement.DefaultRequirements;
import requirement.Requirement;
import requirement.Requirements;

public final class RateLimitDependency
    extends BaseDependency
{
    // MARK: - Constants

    public static final @NonNull String moduleName = JobConstants.RATE_LIMIT_MODULE;

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", moduleName );

    // MARK: - Constructors

    @NonNull
    public static Dependency build(){
        return new RateLimitDependency();
    }

    public RateLimitDependency(){
        super( moduleName, logger );
    }

    // MARK: - BaseDependency

    @Override
    public @NonNull Requirement evaluate(
        @NonNull final HostParameters parameters
    ){
        return evaluateRateLimit( (Payload) parameters );
    }

    @Override
    public @NonNull DefaultRequirement getDefaultRequirement(
        @NonNull final HostParameters parameters
    ){
        return evaluateDefault( (Payload) parameters );
    }

    // MARK: - Internal

    public @NonNull Requirement evaluateRateLimit(
        @NonNull final Payload parameters
    ){
        // An unlimited limiter skips the status query entirely.
        if( parameters.rateLimiter.isRateUnlimited() ){
            return Requirements.buildMet();
        }

        final RequestStatus status = parameters.rateLimiter.status();

        // If an attempt is not allowed now but is allowed after a delay, the delay is passed on.
        // For example, a status with a 1500 ms attempt delay yields not met with a 1500 ms delay.
        // With no later attempt allowed, the result is plain not met.
        if( !status.isAttemptAllowed() ){
            if( status.isAttemptAfterDelayAllowed() ){
                return Requirements.buildNotMetWithDelay( status.getAttemptDelayMillis() );
            }

            return Requirements.buildNotMet();
        }

        return Requirements.buildMet();
    }

    public @NonNull DefaultRequirement evaluateDefault(
        @NonNull final Payload parameters
    ){
        // Always met, whatever the limiter says.
        return DefaultRequirements.buildDefaultMet();
    }
}
