/*
 * Formats diagnostic, parameter-failure, state-failure and truncation messages from their parts
 * and writes them at debug, info, warn or error level to the ClassLogger the caller passes. The
 * exception helpers reuse the state-failure wording and then log the Throwable as a separate
 * entry. Separately, it lazily builds one shared Logger, guarded by lock.
 */
package logging;

import app.logging.ClassLogger;
import app.logging.DefaultLogger;
import app.logging.Logger;

/**
 * Writes diagnostic messages to a logger and holds the shared logger instance.
 */
public final class Diagnostics {

    /**
     * Stays null until the first getInstance call; it is public, so code elsewhere can also assign
     * it.
     */
    public static Logger instance = null;

    /**
     * Prepends a fixed diagnostic prefix to the text and logs it at debug level.
     */
    public static void debugDiagnostic(ClassLogger logger, String diagnostic) {
        logger.debug("Kochava Diagnostic - " + diagnostic);
    }

    public static void errorInvalidParameter(ClassLogger logger, String operation, String parameter, String diagnostic) {
        StringBuilder message = new StringBuilder();
        message.append(operation);
        message.append(" failure, parameter '");
        message.append(parameter);
        message.append("' is invalid");
        // A null diagnostic drops the trailing text, so operation "send" with parameter "id"
        // yields "send failure, parameter 'id' is invalid".
        if (diagnostic != null) {
            message.append(' ');
            message.append(diagnostic);
        }
        logger.error(message.toString());
    }

    public static void errorInvalidState(ClassLogger logger, String operation, String diagnostic) {
        StringBuilder message = new StringBuilder();
        message.append(operation);
        message.append(" failure, ");
        message.append(diagnostic);
        logger.error(message.toString());
    }

    /**
     * Writes two entries: the "unknown exception occurred" summary, then the throwable itself.
     */
    public static void errorUnknownException(ClassLogger logger, String operation, Throwable throwable) {
        errorInvalidState(logger, operation, "unknown exception occurred");
        logger.error(throwable);
    }

    /**
     * The null check runs once outside lock and again inside it, so two first callers build only
     * one DefaultLogger.
     */
    public static Logger getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = DefaultLogger.build();
                }
            }
        }
        return instance;
    }

    public static void infoDiagnostic(ClassLogger logger, String diagnostic) {
        logger.info("Kochava Diagnostic - " + diagnostic);
    }

    public static void warnInvalidParameter(ClassLogger logger, String operation, String parameter, String diagnostic) {
        StringBuilder message = new StringBuilder();
        message.append(operation);
        message.append(" failure, parameter '");
        message.append(parameter);
        message.append("' is invalid");
        if (diagnostic != null) {
            message.append(' ');
            message.append(diagnostic);
        }
        logger.warn(message.toString());
    }

    public static void warnInvalidState(ClassLogger logger, String operation, String diagnostic) {
        StringBuilder message = new StringBuilder();
        message.append(operation);
        message.append(" failure, ");
        message.append(diagnostic);
        logger.warn(message.toString());
    }

    /**
     * With length 256, operation "send" and parameter "name", the message reads "send parameter
     * 'name' exceeds maximum length of 256 and will be truncated"; it only warns and does not
     * shorten anything itself.
     */
    public static void warnTruncatedParameter(int length, ClassLogger logger, String operation, String parameter) {
        StringBuilder message = new StringBuilder();
        message.append(operation);
        message.append(" parameter '");
        message.append(parameter);
        message.append("' exceeds maximum length of ");
        message.append(length);
        message.append(" and will be truncated");
        logger.warn(message.toString());
    }

    public static void warnUnknownException(ClassLogger logger, String operation, Throwable throwable) {
        warnInvalidState(logger, operation, "unknown exception occurred");
        logger.warn(throwable);
    }

    /**
     * Monitor taken only by getInstance while it creates the shared instance.
     */
    public static final Object lock = new Object();
}
