package app.discovery;

/**
 * Discovers the available components.
 */

public interface ComponentDiscoverer {
    /**
     * Nothing is returned, so discovered components can only be seen through the implementation's
     * side effects.
     */
    void discoverComponents();
}
