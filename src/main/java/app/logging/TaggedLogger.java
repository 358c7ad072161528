/*
 * Binds a Logger to a fixed tag and scope so that every ClassLogger call becomes a Logger.log call
 * that carries them. The plain per-level calls pass their object straight through. The other calls
 * only pick an Android level constant, with trace using VERBOSE, and delegate to one of five
 * public formatters. Each formatter builds the message text and passes it in the object slot,
 * while scope fills the message slot. No field changes after construction.
 */
package app.logging;

import androidx.annotation.NonNull;

public final class TaggedLogger
    implements
        app.logging.ClassLogger
{
    /**
     * TaggedLogger does no filtering of its own; the threshold check, and the decision whether
     * anything is printed, happen inside this logger.
     */
    public final Logger logger;

    /**
     * Passed as the tag argument of Logger.log; DefaultLogger.buildClassLogger fills it with the
     * class's canonical name.
     */
    public final String tag;

    /**
     * Passed in the message slot of Logger.log, while the formatted text or raw object goes in the
     * object slot; a null scope prints as "null" in DefaultLogger's output.
     */
    public final String scope;

    public TaggedLogger(
        final
        @NonNull
        Logger logger,
        final
        @NonNull
        String tag,
        final String scope
    ) {
        super();
        this.logger = logger;
        this.tag = tag;
        this.scope = scope;
    }

    /**
     * Factory used by DefaultLogger.buildClassLogger; callers receive only the ClassLogger view of
     * the instance.
     */
    public static app.logging.ClassLogger create(
        final
        @NonNull
        Logger logger,
        final
        @NonNull
        String tag,
        final String scope
    ) {
        return new TaggedLogger(logger, tag, scope);
    }

    @Override
    public void debug(
        Object msg
    ) {
        // Plain calls skip formatting and hand msg through as the log object, so a throwable or
        // JSON accessor keeps its own rendering downstream.
        logger.log(android.util.Log.DEBUG, tag, scope, msg);
    }

    @Override
    public void debugDiagnostic(
        final
        @NonNull
        String method
    ) {
        // The argument, named method here, is used as the whole diagnostic text after the fixed
        // prefix.
        logDiagnostic(android.util.Log.DEBUG, method);
    }

    @Override
    public void debugInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    ) {
        logInvalidParameter(android.util.Log.DEBUG, method, var, hint);
    }

    @Override
    public void debugInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    ) {
        logInvalidState(android.util.Log.DEBUG, method, msg);
    }

    @Override
    public void debugTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    ) {
        logTruncatedParameter(android.util.Log.DEBUG, method, param, maxLength);
    }

    @Override
    public void debugUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    ) {
        logUnknownException(android.util.Log.DEBUG, method, throwable);
    }

    @Override
    public void error(
        Object msg
    ) {
        logger.log(android.util.Log.ERROR, tag, scope, msg);
    }

    @Override
    public void errorDiagnostic(
        final
        @NonNull
        String method
    ) {
        logDiagnostic(android.util.Log.ERROR, method);
    }

    @Override
    public void errorInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    ) {
        logInvalidParameter(android.util.Log.ERROR, method, var, hint);
    }

    @Override
    public void errorInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    ) {
        logInvalidState(android.util.Log.ERROR, method, msg);
    }

    @Override
    public void errorTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    ) {
        logTruncatedParameter(android.util.Log.ERROR, method, param, maxLength);
    }

    @Override
    public void errorUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    ) {
        logUnknownException(android.util.Log.ERROR, method, throwable);
    }

    @Override
    public void info(
        Object msg
    ) {
        logger.log(android.util.Log.INFO, tag, scope, msg);
    }

    @Override
    public void infoDiagnostic(
        final
        @NonNull
        String method
    ) {
        logDiagnostic(android.util.Log.INFO, method);
    }

    @Override
    public void infoInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    ) {
        logInvalidParameter(android.util.Log.INFO, method, var, hint);
    }

    @Override
    public void infoInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    ) {
        logInvalidState(android.util.Log.INFO, method, msg);
    }

    @Override
    public void infoTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    ) {
        logTruncatedParameter(android.util.Log.INFO, method, param, maxLength);
    }

    @Override
    public void infoUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    ) {
        logUnknownException(android.util.Log.INFO, method, throwable);
    }

    @Override
    public void trace(
        Object msg
    ) {
        // Trace maps to VERBOSE, the lowest Android level. Under DefaultLogger's default INFO
        // threshold these calls print only when forced logging is on.
        logger.log(android.util.Log.VERBOSE, tag, scope, msg);
    }

    @Override
    public void traceDiagnostic(
        final
        @NonNull
        String method
    ) {
        logDiagnostic(android.util.Log.VERBOSE, method);
    }

    @Override
    public void traceInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    ) {
        logInvalidParameter(android.util.Log.VERBOSE, method, var, hint);
    }

    @Override
    public void traceInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    ) {
        logInvalidState(android.util.Log.VERBOSE, method, msg);
    }

    @Override
    public void traceTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    ) {
        logTruncatedParameter(android.util.Log.VERBOSE, method, param, maxLength);
    }

    @Override
    public void traceUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    ) {
        logUnknownException(android.util.Log.VERBOSE, method, throwable);
    }

    @Override
    public void warn(
        Object msg
    ) {
        logger.log(android.util.Log.WARN, tag, scope, msg);
    }

    @Override
    public void warnDiagnostic(
        final
        @NonNull
        String method
    ) {
        logDiagnostic(android.util.Log.WARN, method);
    }

    @Override
    public void warnInvalidParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    ) {
        logInvalidParameter(android.util.Log.WARN, method, var, hint);
    }

    @Override
    public void warnInvalidState(
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    ) {
        logInvalidState(android.util.Log.WARN, method, msg);
    }

    @Override
    public void warnTruncatedParameter(
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    ) {
        logTruncatedParameter(android.util.Log.WARN, method, param, maxLength);
    }

    @Override
    public void warnUnknownException(
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    ) {
        logUnknownException(android.util.Log.WARN, method, throwable);
    }

    /**
     * Produces "<method> failure, <msg>"; for example, method "open" and msg "not ready" give
     * "open failure, not ready". logUnknownException reuses this for its first line.
     */
    public final void logInvalidState(
        final int level,
        final
        @NonNull
        String method,
        final
        @NonNull
        String msg
    ) {
        logger.log(level, tag, scope, method + " failure, " + msg);
    }

    /**
     * Only reports the limit and never sees the value itself. For example, method "setName", param
     * "name" and maxLength 64 log "setName parameter 'name' exceeds maximum length of 64 and will
     * be truncated".
     */
    public final void logTruncatedParameter(
        final int level,
        final
        @NonNull
        String method,
        final
        @NonNull
        String param,
        final int maxLength
    ) {
        logger.log(level, tag, scope, method + " parameter '" + param + "' exceeds maximum length of " + maxLength + " and will be truncated");
    }

    /**
     * The hint is appended after one space only when it is non-null. For example, method "setId",
     * var "id" and hint "must be positive" give "setId failure, parameter 'id' is invalid must be
     * positive"; a null hint ends the text at "is invalid".
     */
    public final void logInvalidParameter(
        final int level,
        final
        @NonNull
        String method,
        final
        @NonNull
        String var,
        final String hint
    ) {
        String message = method + " failure, parameter '" + var + "' is invalid";

        if(hint != null) {
            message += " " + hint;
        }

        logger.log(level, tag, scope, message);
    }

    /**
     * Writes two entries at the same level: first the fixed invalid-state line, then the throwable
     * itself, which DefaultLogger renders through LogEntry as a stack trace.
     */
    public final void logUnknownException(
        final int level,
        final
        @NonNull
        String method,
        final
        @NonNull
        Throwable throwable
    ) {
        logInvalidState(level, method, "unknown exception occurred");
        logger.log(level, tag, scope, throwable);
    }

    /**
     * Puts a fixed diagnostic label in front of the text and logs the result at the given level.
     */
    public final void logDiagnostic(
        final int level,
        final	@NonNull String msg
    ) {
        logger.log(level, tag, scope, "Kochava Diagnostic - " + msg);
    }
}
