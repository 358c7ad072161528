/*
 * Defines the event feature group: a Feature named with the event module constant that lists the
 * update, identity-link, storage, event, session and token modules plus the core module, with its
 * logger tagged by the same name.
 */
package tracker.sdk;

import androidx.annotation.NonNull;
import app.logging.ClassLogger;
import java.util.Arrays;
import logging.Diagnostics;
import jobs.Feature;
import jobs.FeatureFactory;
import jobs.JobConstants;

public final class EventDependencyGroup
    extends Feature
{
    // MARK: - Constants

    public static final @NonNull String moduleName = JobConstants.EVENT_MODULE;

    public static final @NonNull ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger( "Tracker", moduleName );

    // MARK: - Constructors

    public static @NonNull FeatureFactory build(){
        return new EventDependencyGroup();
    }

    public EventDependencyGroup(){
        // The last entry is the name CoreDependencyGroup is built under, so this group takes in
        // the core group.
        super( moduleName, Arrays.asList(
            JobConstants.UPDATE_QUEUE_MODULE,
            JobConstants.IDENTITY_LINK_QUEUE_MODULE,
            JobConstants.STORAGE_MODULE,
            JobConstants.EVENT_QUEUE_MODULE,
            JobConstants.SESSION_QUEUE_MODULE,
            JobConstants.TOKEN_QUEUE_MODULE,
            JobConstants.CORE_MODULE
        ), logger );
    }
}
