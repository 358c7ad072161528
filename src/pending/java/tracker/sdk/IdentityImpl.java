/*
 * Holds identity settings in memory, with every accessor synchronized on the instance. An
 * instant-app override, when set, replaces the platform check. An optional app GUID is stored and
 * returned as given. Both fields start null and return to null on reset.
 */
package tracker.sdk;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.time.TimeUtil;

public final class IdentityImpl
    implements Identity
{
    // MARK: - Constructors

    @NonNull
    public static Identity build() {
        return new IdentityImpl();
    }

    public IdentityImpl() {
        this.instantAppOverride = null;
        this.appGuid = null;
    }

    // MARK: - Identity

    @Override
    public synchronized boolean isInstantApp(
        @NonNull final Context context
    ){
        // Reads the field once under the lock. A non-null override wins, so after
        // setIsInstantAppOverride(false) this returns false even inside an instant app.
        final Boolean instantAppOverride = this.instantAppOverride;

        if( instantAppOverride != null ){
            return instantAppOverride;
        }

        // With no override, the answer comes from TimeUtil.isInstantApp on the given context.
        return TimeUtil.isInstantApp( context );
    }

    @Override
    public synchronized void setIsInstantAppOverride( final boolean override ) {
        this.instantAppOverride = override;
    }

    @Override
    public synchronized void clearIsInstantAppOverride() {
        this.instantAppOverride = null;
    }

    @Nullable
    @Override
    public synchronized String getAppGuid() {
        return this.appGuid;
    }

    @Override
    public synchronized void setAppGuid( @Nullable final String appGuid) {
        this.appGuid = appGuid;
    }

    @Override
    public synchronized void reset(){
        // Restores the constructor state: no override and no GUID.
        this.instantAppOverride = null;
        this.appGuid = null;
    }

    // MARK: - Properties

    @Nullable public Boolean instantAppOverride;

    @Nullable public String appGuid;
}
