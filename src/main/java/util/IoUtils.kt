package util

import java.io.Closeable

object IoUtils {

    /** Closes the stream; a failure to close is ignored. */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
