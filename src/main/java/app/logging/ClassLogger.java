/*
 * Defines per-class logging calls at five severities: trace, debug, info, warn and error. Each
 * severity has a plain call that takes any object, plus five formatted variants: invalid
 * parameters, invalid state, truncated parameters, unexpected exceptions and diagnostic notes.
 * Instances come from Logger.buildClassLogger. In TaggedLogger each call becomes one or two
 * Logger.log calls at the matching Android level, so callers choose a severity by method name
 * rather than by a level number.
 */
package app.logging;

import androidx.annotation.NonNull;

public interface ClassLogger {
    /**
     * Takes any object, not only text, and hands it on unformatted, so how strings, JSON accessors
     * or throwables are rendered is decided by the logger behind it.
     */
    void debug(
        Object msg
    );

    void debugDiagnostic(
        final String msg
    );

    /**
     * The method and variable names must be non-null, but the hint may be null; TaggedLogger then
     * leaves it out of the message.
     */
    void debugInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    );

    void debugInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    );

    /**
     * Reports that a parameter is longer than maxLength; in TaggedLogger the call itself only logs
     * and changes no value.
     */
    void debugTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    );

    /**
     * The throwable must be non-null because TaggedLogger logs it as a second entry after a fixed
     * "unknown exception occurred" line.
     */
    void debugUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    );

    void error(
        Object msg
    );

    void errorDiagnostic(
        final
        @NonNull
        String msg
    );

    void errorInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    );

    void errorInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    );

    void errorTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    );

    void errorUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    );

    void info(
        Object msg
    );

    void infoDiagnostic(
        final
        @NonNull
        String method
    );

    void infoInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    );

    void infoInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    );

    void infoTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    );

    void infoUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    );

    /**
     * Trace is the finest severity and maps to android.util.Log.VERBOSE in TaggedLogger, one step
     * below debug.
     */
    void trace(
        Object msg
    );

    void traceDiagnostic(
        final
        @NonNull
        String method
    );

    void traceInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    );

    void traceInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    );

    void traceTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    );

    void traceUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    );

    void warn(
        Object msg
    );

    void warnDiagnostic(
        final
        @NonNull
        String method
    );

    void warnInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    );

    void warnInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    );

    void warnTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    );

    void warnUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    );
}
