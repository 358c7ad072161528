/*
 * Prints to Android logcat through LogEntry, filtering by a volatile level threshold that starts
 * at INFO. A system log property, read once, can force every message to print. The class also
 * converts level constants to and from names and builds TaggedLogger instances that feed back into
 * its log method. The listener methods accept calls but keep nothing.
 */
package app.logging;

public final class DefaultLogger implements app.logging.Logger {
    /**
     * Threshold: a message prints when its level is at or above this value, and reset restores
     * INFO.
     */
    public volatile int level = android.util.Log.INFO;

    /**
     * Set after the first log call reads the property, so later calls reuse the cached
     * forceLogging value.
     */
    public volatile boolean forceLoggingChecked = false;

    public volatile boolean forceLogging = false;

    public DefaultLogger() {
        super();
    }

    public static Logger build() {
        return new DefaultLogger();
    }

    /**
     * Unknown levels fall back to the INFO names, and ASSERT maps to "None"/"N", mirroring
     * fromString, which reads NONE and N as ASSERT.
     */
    public static String fromLevel(int logLevel, boolean verbose) {
        switch (logLevel) {
            case android.util.Log.VERBOSE: {
                if(verbose) {
                    return "Trace";
                } else {
                    return "T";
                }
            }
            case android.util.Log.DEBUG: {
                if(verbose) {
                    return "Debug";
                } else {
                    return "D";
                }
            }
            case android.util.Log.INFO: {
                if(verbose) {
                    return "Info";
                } else {
                    return "I";
                }
            }
            case android.util.Log.WARN: {
                if(verbose) {
                    return "Warn";
                } else {
                    return "W";
                }
            }
            case android.util.Log.ERROR: {
                if(verbose) {
                    return "Error";
                } else {
                    return "E";
                }
            }
            case android.util.Log.ASSERT: {
                if(verbose) {
                    return "None";
                } else {
                    return "N";
                }
            }
            default: {
                if(verbose) {
                    return "Info";
                } else {
                    return "I";
                }
            }
        }
    }

    /**
     * Matching ignores case; null, empty and unrecognised text all give INFO. For example, "warn"
     * and "W" give WARN, while "warning" gives INFO.
     */
    public static int fromString(String logLevel) {
        if("NONE".equalsIgnoreCase(logLevel) || "NEVER".equalsIgnoreCase(logLevel) || "N".equalsIgnoreCase(logLevel)) {
            return android.util.Log.ASSERT;
        } else if("ERROR".equalsIgnoreCase(logLevel) || "E".equalsIgnoreCase(logLevel)) {
            return android.util.Log.ERROR;
        } else if("WARN".equalsIgnoreCase(logLevel) || "W".equalsIgnoreCase(logLevel)) {
            return android.util.Log.WARN;
        } else if("INFO".equalsIgnoreCase(logLevel) || "I".equalsIgnoreCase(logLevel)) {
            return android.util.Log.INFO;
        } else if("DEBUG".equalsIgnoreCase(logLevel) || "D".equalsIgnoreCase(logLevel)) {
            return android.util.Log.DEBUG;
        } else if("TRACE".equalsIgnoreCase(logLevel) ||
                "VERBOSE".equalsIgnoreCase(logLevel) ||
                "T".equalsIgnoreCase(logLevel) ||
                "V".equalsIgnoreCase(logLevel)) {
            return android.util.Log.VERBOSE;
        } else {
            return android.util.Log.INFO;
        }
    }

    @Override
    public ClassLogger buildClassLogger(String canonicalName, String simpleName) {
        return TaggedLogger.create(this, canonicalName, simpleName);
    }

    @Override
    public int getLogLevel() {
        return level;
    }

    @Override
    public void log(
        int level,
        String tag,
        String message,
        Object obj
    ) {
        final int localLevel;
        // The volatile field is read once so the check uses one consistent threshold; this.level
        // is needed because the parameter shadows the field.
        localLevel = this.level;

        // The property lookup happens lazily on the first call and is then cached, so later
        // changes to the property are not seen.
        if(!forceLoggingChecked) {
            forceLogging = android.util.Log.isLoggable("kochava.forcelogging", android.util.Log.VERBOSE);
            forceLoggingChecked = true;
        }

        // With the default INFO threshold (4), DEBUG (3) is dropped and WARN (5) prints.
        // ASSERT-level messages never print unless forced, so a threshold of ASSERT silences
        // everything else too.
        if(forceLogging || (level != android.util.Log.ASSERT && localLevel <= level)) {
            // Arguments shift one slot: a fixed prefix becomes the entry's tag, this call's tag
            // becomes its scope, the message becomes its title and obj becomes its body.
            final LogEntry logEntry = LogEntry.build(level, "KVA", tag, message, obj);
            logEntry.print();
        }
    }

    @Override
    public void removeLogListener() {
    }

    @Override
    public void reset() {
        // Only the threshold is restored; the cached force-logging flag keeps its value.
        this.level = android.util.Log.INFO;
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.level = logLevel;
    }

    @Override
    public void setLogListener(LogListener logListener) {
    }
}
