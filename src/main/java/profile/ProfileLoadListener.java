/*
 * Single-method callback that PersistedProfileLoader invokes after its profile load task
 * completes.
 */
package profile;

public interface ProfileLoadListener {
    void onProfileLoaded();
}
