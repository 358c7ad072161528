/*
 * Acts as a one-shot job on the primary queue that applies a single testing override, chosen by
 * key, when the scheduler runs it. Its key picks a target: global rotation URLs or URLs on
 * PayloadType, the activity engine's active state, or the install or push watchlists in storage.
 * An unrecognised key changes nothing. Every run reports completion. The job is never blocked,
 * uses a fixed timeout, and does nothing on complete or finish. Scheduler callbacks cast
 * HostParameters to Payload before delegating.
 */
package tracker.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.DnsCodec;
import app.consent.payload.PayloadType;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.json.JsonArrayImpl;
import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.logging.ClassLogger;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import app.time.DataUtils;
import java.util.Arrays;
import logging.Diagnostics;
import jobs.BaseJob;
import jobs.FeatureFactory;
import jobs.JobConstants;
import jobs.Payload;
import variation.VariationSetImpl;

public final class TestingOverrideDependency
    extends BaseJob
{
    // MARK: - Constants

    public static final @NonNull String moduleName = JobConstants.TESTING_OVERRIDE_MODULE;

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", moduleName );

    // MARK: - Constructors

    public static @NonNull FeatureFactory build(
        @NonNull final String testingOverrideKey,
        @Nullable final String testingOverrideValue
    ){
        return new TestingOverrideDependency( testingOverrideKey, testingOverrideValue );
    }

    public TestingOverrideDependency(
        @NonNull final String testingOverrideKey,
        @Nullable final String testingOverrideValue
    ){
        // An empty dependency list means nothing has to be satisfied before this job can run.
        super( moduleName, Arrays.asList(), JobType.OneShot, QueueType.Primary, logger );

        this.overrideKey = testingOverrideKey;
        this.overrideValue = testingOverrideValue;
    }

    // MARK: - BaseJob

    @Override
    public @NonNull Operation execute(
        @NonNull final HostParameters parameters,
        @NonNull final JobAction action
    ){
        return applyTestingOverride( (Payload) parameters, action );
    }

    @Override
    public boolean isBlocked(
        @NonNull final HostParameters parameters
    ){
        return isBlocked( (Payload) parameters );
    }

    @Override
    public void onComplete(
        @NonNull final HostParameters parameters,
        @Nullable final Object output,
        final boolean cancelled,
        final boolean timedOut
    ){
        // The output is cast to Void, so only null is expected from this job's execution.
        handleComplete( (Payload) parameters, (Void) output, cancelled, timedOut );
    }

    @Override
    public Timeout getTimeout(
        @NonNull final HostParameters parameters
    ){
        return getRequirements( (Payload) parameters );
    }

    @Override
    public void onFinish(
        @NonNull final HostParameters parameters
    ){
        handleFinish( (Payload) parameters );
    }

    // MARK: - Properties

    public final @NonNull String overrideKey;
    public final @Nullable String overrideValue;

    // MARK: - Internal

    public @NonNull Operation applyTestingOverride(
        @NonNull final Payload parameters,
        @NonNull final JobAction action
    ){
        // A null value becomes an empty string before any JSON parsing. The state_active branch
        // reads overrideValue directly instead of this local.
        @NonNull final String value = ( this.overrideValue == null ) ? "" : this.overrideValue;

        switch( this.overrideKey ){
            case "networking_transactions":
            {
                // The value is parsed as a JSON array, with true passed as the second argument,
                // and the parsed rotation URLs are set on PayloadType for all payloads rather than
                // on this instance.
                PayloadType.setTestingOverrideRotationUrls( VariationSetImpl.parseRotationUrls(
                    JsonArrayImpl.buildWithString( value, true ) )
                );
                break;
            }
            case "urls":
            {
                // The value is parsed as a JSON object, converted through DnsCodec, and set as the
                // testing URLs on PayloadType.
                PayloadType.setTestingOverrideUrls(
                    DnsCodec.buildWithJson( JsonObjectImpl.buildWithString( value ) ) );
                break;
            }
            case "state_active":
            {
                // A null default means a missing or unparseable value leaves the activity engine
                // untouched; only a value optBoolean reads as true or false is forwarded.
                final Boolean isActive = DataUtils.optBoolean( this.overrideValue, null );

                if( isActive != null ){
                    parameters.activityEngine.onActivityActiveChanged( isActive );
                }
                break;
            }
            case "install_watched_values":
            {
                // Starts from copy() of the current install watchlist, joins the parsed object
                // onto it, and writes the result back through the setter.
                final JsonObjectAccessor watchlist = parameters.storage.install()
                    .getUpdateWatchlist()
                    .copy();

                watchlist.join( JsonObjectImpl.buildWithString( value ) );

                parameters.storage.install().setUpdateWatchlist( watchlist );
                break;
            }
            case "push_notifications_watched_values":
            {
                // Follows the same copy, join and store steps as the install case, on the
                // engagement push watchlist.
                final JsonObjectAccessor watchlist = parameters.storage.engagement()
                    .getPushWatchlist()
                    .copy();

                watchlist.join( JsonObjectImpl.buildWithString( value ) );

                parameters.storage.engagement().setPushWatchlist( watchlist );
                break;
            }
        }

        // Every key, including unrecognised ones, completes the job.
        return JobTransition.buildComplete();
    }

    public @NonNull Timeout getRequirements(
        @NonNull final Payload parameters
    ){
        // Returns a fixed timeout whatever the parameters are.
        return FixedTimeout.build();
    }

    public boolean isBlocked(
        @NonNull final Payload parameters
    ){
        // Never blocked, so the job can run as soon as it is dequeued.
        return false;
    }

    public void handleComplete(
        @NonNull final Payload parameters,
        @Nullable final Void output,
        final boolean cancelled,
        final boolean timedOut
    ){
    }

    public void handleFinish(
        @NonNull final Payload parameters
    ){
    }
}
