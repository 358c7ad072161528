/*
 * Declares per-process identity settings: an instant-app check that a caller can override or
 * clear, an optional app GUID, and a reset on the main thread.
 */
package tracker.sdk;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Identity {

    boolean isInstantApp( @NonNull Context context);

    void setIsInstantAppOverride( boolean override );

    void clearIsInstantAppOverride();

    @Nullable
    String getAppGuid();

    void setAppGuid( @Nullable String appGuid);

    @MainThread
    void reset();
}
