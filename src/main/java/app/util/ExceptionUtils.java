/*
 * Throws any Throwable, checked ones included, from methods that declare no checked exceptions, by
 * routing it through a generic helper.
 */
package app.util;

import androidx.annotation.NonNull;

public abstract class ExceptionUtils {
    @SuppressWarnings("unused")
    public static void reThrow(
            final Exception exception
    ) {
        sneakyThrow(exception);
    }

    public static void sneakyThrow(
            final
            @NonNull
            Throwable throwable) {
        //noinspection ProhibitedExceptionThrown
        throw sneakyThrow0(throwable);
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * throw; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow0(
            final
            @NonNull
            Throwable throwable) throws T {
        throw (T) throwable;
    }
}
