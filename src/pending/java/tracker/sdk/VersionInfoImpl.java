/*
 * Builds version and build-date strings for the tracker, with optional wrapper details appended.
 * The wrapper name, version and build date start null, are set individually under the instance
 * lock, and are cleared together by reset. Getters use a wrapper only when both its name and
 * version are set. The build date only needs the wrapper build date.
 */
package tracker.sdk;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.manifest.AppManifest;
import app.manifest.AppManifestImpl;
import app.time.Clock;
import java.util.Collections;
import java.util.Date;

public final class VersionInfoImpl
    implements VersionInfo
{
    // MARK: - Static Constructors

    public static @NonNull VersionInfo build() {
        return new VersionInfoImpl();
    }

    public VersionInfoImpl() {
        this.wrapperName = null;
        this.wrapperVersion = null;
        this.wrapperBuildDate = null;
    }

    // MARK: - VersionInfo

    /**
     * Gets the SDK version of the tracker.
     * <p>
     *
     * @return Returns the SDK version of the tracker.
     */
    @NonNull @Override
    public synchronized String getVersion() {
        // The fields are read into locals once, so the null check and the concatenation use the
        // same values.
        final String wrapperName = this.wrapperName;
        final String wrapperVersion = this.wrapperVersion;

        // Both name and version are needed. With name N and version V the result is the base
        // string followed by " (N V)"; with either missing, only the base string is returned.
        if( wrapperName != null && wrapperVersion != null ){
            return "AndroidTracker 5.6.0"
                + " (" + wrapperName + " " + wrapperVersion + ")";
        }

        return "AndroidTracker 5.6.0";
    }

    /**
     * Gets the date of the tracker build.
     * <p>
     * Date is given in iso8601 format.
     *
     * @return Returns the date of the tracker build.
     */
    @NonNull @Override
    public synchronized String getBuildDate() {
        // The date comes from a fixed epoch-millisecond constant and is formatted to ISO 8601 on
        // every call.
        final String sdkDate = Clock.formatDateIso8601( new Date( 1720628227279L ) );

        // A set wrapper build date is appended in parentheses after the SDK date, for example
        // "<sdkDate> (<wrapperDate>)". It does not need a wrapper name or version.
        if( this.wrapperBuildDate == null ){
            return sdkDate;
        } else {
            return sdkDate + " (" + this.wrapperBuildDate + ")";
        }
    }

    @MainThread
    @Override
    public synchronized void setWrapperName( @NonNull final String wrapperName ){
        this.wrapperName = wrapperName;
    }

    @Override
    public synchronized void setWrapperVersion( @NonNull final String wrapperVersion ){
        this.wrapperVersion = wrapperVersion;
    }

    @Override
    public synchronized void setWrapperBuildDate( @NonNull final String wrapperBuildDate ){
        this.wrapperBuildDate = wrapperBuildDate;
    }

    @Override
    public synchronized @Nullable String getWrapperName(){
        return this.wrapperName;
    }

    @Override
    public synchronized @Nullable String getWrapperVersion(){
        return this.wrapperVersion;
    }

    @Override
    public synchronized @Nullable String getWrapperBuildDate(){
        return this.wrapperBuildDate;
    }

    @Override
    public synchronized @NonNull AppManifest getWrapperModuleDetails(){
        final String wrapperName = this.wrapperName;
        final String wrapperVersion = this.wrapperVersion;

        // A manifest is built only when both name and version are set. A missing build date is
        // replaced with an empty string, and the three trailing lists are empty.
        if( wrapperName != null && wrapperVersion != null ){
            String wrapperBuildDate = this.wrapperBuildDate;

            if( wrapperBuildDate == null ){
                wrapperBuildDate = "";
            }

            return AppManifestImpl.build( wrapperName, wrapperVersion, wrapperBuildDate,
                Collections.<String>emptyList(), Collections.<String>emptyList(), Collections.<String>emptyList() );
        }

        // Without both name and version, an invalid manifest is returned, even if a build date was
        // set.
        return AppManifestImpl.buildInvalid();
    }

    @Override
    @MainThread
    public synchronized void reset(){
        // Clears all three wrapper fields, returning the version, build date and manifest to their
        // wrapper-free forms.
        this.wrapperName = null;
        this.wrapperVersion = null;
        this.wrapperBuildDate = null;
    }

    // MARK: - Properties

    @Nullable public String wrapperName;
    @Nullable public String wrapperVersion;
    @Nullable public String wrapperBuildDate;
}
