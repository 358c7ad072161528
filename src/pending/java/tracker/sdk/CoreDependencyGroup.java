/*
 * Defines the core feature group: a Feature named with the core module constant whose members are
 * the testing-override, click-queue and logger modules, logged under the Tracker tag with the same
 * module name.
 */
package tracker.sdk;

import androidx.annotation.NonNull;
import app.logging.ClassLogger;
import java.util.Arrays;
import logging.Diagnostics;
import jobs.Feature;
import jobs.FeatureFactory;
import jobs.JobConstants;

public final class CoreDependencyGroup
    extends Feature
{
    // MARK: - Constants

    public static final @NonNull String moduleName = JobConstants.CORE_MODULE;

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", moduleName );

    // MARK: - Constructors

    public static @NonNull FeatureFactory build(){
        return new CoreDependencyGroup();
    }

    public CoreDependencyGroup(){
        // The core module name also appears in EventDependencyGroup's member list, linking the two
        // groups.
        super( moduleName, Arrays.asList(
            JobConstants.TESTING_OVERRIDE_MODULE,
            JobConstants.CLICK_QUEUE_MODULE,
            JobConstants.LOGGER_MODULE
        ), logger );
    }
}
