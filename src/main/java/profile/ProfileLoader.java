package profile;

/**
 * PersistedProfileLoader requires load before either wait and treats a timeout of zero or less as
 * no limit.
 */
public interface ProfileLoader {
    /**
     * Returns true if the profile has loaded.
     */
    boolean isLoaded();

    /**
     * Shuts down the loader.
     */
    void shutdown(boolean saveInBackground);

    /**
     * Starts loading the profile and notifies the listener when done.
     */
    void load(ProfileLoadListener profileLoadListener);

    /**
     * Will block calling thread until loaded.
     */
    void waitUntilLoaded();

    /**
     * Will block calling thread until loaded or timeout occurs.
     *
     * @param timeOutMillis The timeout in milliseconds.
     */
    void waitUntilLoaded(long timeOutMillis);
}
