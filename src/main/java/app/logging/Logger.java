/*
 * Central logging sink that holds an integer level threshold, receives every level-tagged message,
 * and builds ClassLogger instances that forward into it.
 */
package app.logging;

public interface Logger {
    int getLogLevel();

    void log(
        int level,
        String tag,
        String message,
        Object obj
    );

    void removeLogListener();

    void reset();

    void setLogLevel(
        int level
    );

    void setLogListener(
            LogListener listener
    );

    ClassLogger buildClassLogger(
            final String canonicalName,
            final String simpleName
    );
}
