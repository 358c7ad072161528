/*
 * Defines the service feature group: a Feature named with the service module constant whose
 * members are the instant-app and additional-service modules, logged under the Tracker tag with
 * that module name.
 */
package tracker.sdk;

import androidx.annotation.NonNull;
import app.logging.ClassLogger;
import java.util.Arrays;
import logging.Diagnostics;
import jobs.Feature;
import jobs.FeatureFactory;
import jobs.JobConstants;

public final class ServiceDependencyGroup
    extends Feature
{
    // MARK: - Constants

    public static final @NonNull String moduleName = JobConstants.SERVICE_MODULE;

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", moduleName );

    // MARK: - Constructors

    public static @NonNull FeatureFactory build(){
        return new ServiceDependencyGroup();
    }

    public ServiceDependencyGroup(){
        super( moduleName, Arrays.asList(
            JobConstants.INSTANT_APP_MODULE,
            JobConstants.ADDITIONAL_SERVICE_MODULE
        ), logger );
    }
}
