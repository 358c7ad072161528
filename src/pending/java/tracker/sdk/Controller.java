/*
 * Builds the tracker's collaborators from one SdkParams and drives startup and shutdown. The
 * constructor creates the rate limiter, payload collector, profile storage, activity engine and
 * privacy profile. It hands all of them to the scheduler in one Payload, registers modules and
 * seeds the data point metadata. start() only asks storage to load. Real startup happens in
 * onProfileLoaded, which storage calls back: it applies stored settings, subscribes to privacy and
 * activity changes, and starts the engine and scheduler. Later, activity changes trigger a
 * scheduler update and deny-list changes are pushed into the payload controller. Most methods
 * synchronize on the controller instance.
 */
package tracker.sdk;

import android.content.Context;
import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import app.logging.ClassLogger;
import app.payload.PayloadCollector;
import app.payload.PayloadController;
import app.runtime.ModuleRegistry;
import app.runtime.ModuleRegistryImpl;
import app.scheduler.Scheduler;
import app.scheduler.SchedulerImpl;
import app.state.ProfileStorage;
import app.state.TrackerProfile;
import app.time.DataUtils;
import logging.Diagnostics;
import profile.ProfileLoadListener;
import privacy.PrivacyChangeListener;
import privacy.ProfileParams;
import privacy.ProfileParamsFactory;
import ratelimit.RateLimiter;
import ratelimit.RequestWindow;
import activity.ActivityEngine;
import activity.ActivityEngineImpl;
import activity.ActivityListener;
import task.TaskExceptionHandler;
import task.TaskManager;
import attribution.InstallAttribution;
import jobs.Dependency;
import jobs.FeatureFactory;
import jobs.Payload;

public final class Controller
    implements ControllerApi, ProfileLoadListener, TaskExceptionHandler, ActivityListener, PrivacyChangeListener
{
    // MARK: - Static Properties

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", "Controller" );

    // MARK: - Static Constructors

    /**
     * Gets a controller with the supplied SDK parameters.
     *
     * @return Returns the controller.
     */
    public static @NonNull ControllerApi build( @NonNull final SdkParams sdkParams ) {
        return new Controller( sdkParams );
    }

    public Controller( @NonNull final SdkParams sdkParams ) {
        this.sdkParams = sdkParams;

        // Registered before anything else is built, so exceptions the shared task manager reports
        // are logged through onUncaughtException.
        this.sdkParams.getTaskManager().addUncaughtExceptionHandler( this );

        this.rateLimiter = RateLimiter.build();

        this.dataPoints = PayloadCollector.build();

        // Storage is built first because the activity engine and the Payload below both take this
        // same instance.
        this.storage = TrackerProfile.build(
            this.sdkParams.getContext(),
            this.sdkParams.getTaskManager(),
            this.sdkParams.getStartTimeMillis()
        );

        this.engine = ActivityEngineImpl.build( this.storage, this.sdkParams, this.dataPoints );

        this.privacyProfile = ProfileParamsFactory.build( this.sdkParams.getTaskManager() );

        // Payload carries the same storage, params, data points, engine, privacy profile and rate
        // limiter the controller holds. Dependencies and jobs cast their HostParameters back to
        // Payload to reach this shared state; RateLimitDependency, for example, reads
        // parameters.rateLimiter.
        final Payload parameters = Payload.build(
            this.storage, this.sdkParams, this.dataPoints, this.engine, this.privacyProfile, this.rateLimiter );
        this.jobs = SchedulerImpl.build(
            this.sdkParams.getTaskManager(),
            parameters
        );

        this.modules = ModuleRegistryImpl.build( this.sdkParams.getContext() );

        // The wrapper module is registered only when params carry wrapper details, and it is
        // registered ahead of the built-in modules.
        if( this.sdkParams.getWrapperModuleDetails() != null ){
            this.modules.registerWrapper( this.sdkParams.getWrapperModuleDetails() );
        }

        this.modules.registerCore();
        this.modules.registerTracker();
        this.modules.registerDatapointNetwork();
        this.modules.registerLegacyReferrer();
        // The events and engagement registrations receive this controller as their host.
        this.modules.registerEvents( this );
        this.modules.registerEngagement( this );
        this.modules.registerR8Config();

        logger.trace( "Registered Modules" );
        logger.trace( this.modules.getModules() );

        // These setters run after every registration above, so the module list and capabilities
        // copied here include all of them.
        this.dataPoints.getDataPointInstance().setModules( this.modules.getModules() );
        this.dataPoints.getDataPointInstance().setSdkCapabilities( this.modules.getCapabilities() );
        this.dataPoints.getDataPointInstance().setPartnerName( this.sdkParams.getInputPartnerName() );
        this.dataPoints.getDataPointInstance().setPlatform( this.sdkParams.getPlatform() );
        this.dataPoints.getDataPointInstance().setSdkVersion( this.sdkParams.getSdkVersion() );
        this.dataPoints.getDataPointInstance().setSdkProtocol( "20" );
        this.dataPoints.getDataPointInstance().setInstanceId( this.sdkParams.getInstanceId() );
    }

    // MARK: - Public Properties

    @NonNull public final SdkParams sdkParams;
    @NonNull public final ProfileStorage storage;
    @NonNull public final PayloadController dataPoints;
    @NonNull public final ProfileParams privacyProfile;
    @NonNull public final ActivityEngine engine;
    @NonNull public final Scheduler jobs;
    @NonNull public final RequestWindow rateLimiter;
    @NonNull public final ModuleRegistry modules;

    // MARK: - ProfileLoadListener

    @Override
    @MainThread
    public synchronized void onProfileLoaded() {
        // Instant-app bookkeeping runs only when an instant-app GUID was supplied. If the stored
        // flag says the last launch was an instant app and this launch is not, install state is
        // reset first. The current value is then saved for the next launch.
        if( this.sdkParams.isInstantAppsEnabled() ){
            if( this.storage.main().isLastLaunchInstantApp() && !this.sdkParams.isInstantApp() ){
                this.storage.resetInstall();
            }

            this.storage.main().setLastLaunchInstantApp( this.sdkParams.isInstantApp() );
        }

        // Stored settings are applied before listeners are attached and before the engine and
        // scheduler start, so both begin with the loaded configuration.
        this.storage.applySettings(
            this.sdkParams,
            this.dataPoints,
            this.privacyProfile,
            this.rateLimiter
        );
        this.privacyProfile.addChangedListener( this );
        this.engine.addChangedListener( this );
        this.engine.start();
        this.jobs.start();

        Diagnostics.debugDiagnostic( logger, "This " +
            ( this.storage.main().isFirstStart() ? "is" : "is not" ) +
            " the first tracker SDK launch" );
        // The logged device id takes the override ahead of the stored device id.
        Diagnostics.infoDiagnostic( logger, "The kochava device id is " + DataUtils.getFirstNotNull(
            this.storage.main().getDeviceIdOverride(),
            this.storage.main().getDeviceId()
        ) );
    }

    // MARK: - Public Methods

    @Override
    public Context getContext() {
        return this.sdkParams.getContext();
    }

    /**
     * Gets the task manager of the tracker used to internally schedule work.
     *
     * @return Returns the task manager of the tracker.
     */
    @Override
    public TaskManager getTaskManager(){
        return this.sdkParams.getTaskManager();
    }

    @Override
    @MainThread
    @Deprecated
    public synchronized String getDeviceId() {
        // Reads the resolved device id from main storage under the controller lock.
        return this.storage.main().getResolvedDeviceId();
    }

    @Override
    @MainThread
    @Deprecated
    public synchronized InstallAttribution getInstallAttribution(){
        // Returns the result held by the install attribution in install storage.
        return this.storage.install().getAttribution().getResult();
    }

    @MainThread
    @Override
    public synchronized void onActivityActiveChanged( final boolean isActive ){
        // A change in either direction only makes the scheduler re-evaluate its queued work.
        this.jobs.update();
    }

    @WorkerThread
    @Override
    public synchronized void onPrivacySleepChanged(){
    }

    @WorkerThread
    @Override
    public synchronized void onPrivacyDenyListChanged(){
        // Both deny lists are copied from the privacy profile into the payload controller every
        // time either list changes.
        this.dataPoints.setPrivacyProfileDatapointDenyList( this.privacyProfile.getDatapointDenyList() );
        this.dataPoints.setPrivacyProfilePayloadDenyList( this.privacyProfile.getPayloadDenyList() );
    }

    @WorkerThread
    @Override
    public void onUncaughtException( final Thread thread, final Throwable exception ) {
        // Logs the thread name and then the throwable. Nothing is rethrown.
        logger.error( "UncaughtException, " + thread.getName() );
        logger.error( exception );
    }

    @AnyThread
    @Override
    public synchronized void queueDependency( @NonNull final Dependency dependency ){
        // Queueing goes straight to the scheduler; the controller lock serializes calls from any
        // thread.
        this.jobs.queueDependency( dependency );
    }

    @AnyThread
    @Override
    public synchronized void queueJob( @NonNull final FeatureFactory jobFactory ){
        this.jobs.queueJob( jobFactory );
    }

    @MainThread
    @Override
    public synchronized void start(){
        // Only starts the storage load with this controller as listener; the rest of startup
        // continues in onProfileLoaded.
        this.storage.load( this );
    }

    @MainThread
    @Override
    public synchronized void shutdown( final boolean mayResume ){
        // Stops the scheduler first, so no job runs while storage, the engine and the privacy
        // profile shut down; the module registry is reset last.
        this.jobs.shutdown();
        this.storage.shutdown( mayResume );
        this.engine.shutdown();
        this.privacyProfile.shutdown();
        this.modules.reset();
    }
}
