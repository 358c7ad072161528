package tracker.sdk;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.manifest.AppManifest;

/**
 * Reports the SDK version and build date, with the wrapper name, version and build date appended
 * when set.
 */
public interface VersionInfo
{

    /**
     * Gets the SDK version of the tracker.
     * <p>
     *
     * @return Returns the SDK version of the tracker.
     */
    @NonNull
    String getVersion();

    /**
     * Gets the date of the tracker build.
     * <p>
     * Date is given in iso8601 format.
     *
     * @return Returns the date of the tracker build.
     */
    @NonNull
    String getBuildDate();

    @MainThread
    void setWrapperName( @NonNull String wrapperName );

    void setWrapperVersion( @NonNull String wrapperVersion );

    void setWrapperBuildDate( @NonNull String wrapperBuildDate );

    @Nullable
    String getWrapperName();

    @Nullable
    String getWrapperVersion();

    @Nullable
    String getWrapperBuildDate();

    /**
     * Never null, even when wrapper details are incomplete.
     */
    @NonNull
    AppManifest getWrapperModuleDetails();

    @MainThread
    void reset();

}
