/*
 * Unchecked exception for profile loading failures, built from a message, a cause, or both.
 */
package profile;

public final class ProfileException extends RuntimeException {
    public ProfileException(String message) {
        super(message);
    }

    public ProfileException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ProfileException(Throwable throwable) {
        super(throwable);
    }
}
