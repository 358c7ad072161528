/*
 * DataStore corruption handler that does not recover: it rethrows the CorruptionException
 * unchanged, so the failing read surfaces that error.
 */
package app.db.corruption;

import kotlin.coroutines.Continuation;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

public final class RethrowingCorruptionHandler implements CorruptionHandler {

    @Override
    public Object handleCorruption(final CorruptionException ex,
                                   final Continuation<Object> $completion) {
        // sneakyThrow never returns; its RuntimeException return type only lets this throw
        // statement compile.
        throw sneakyThrow(ex);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
