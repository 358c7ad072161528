/*
 * Releases a resource by testing its type in a fixed order: AutoCloseable is checked first, so an
 * object that is also a later type is closed rather than released, then ExecutorService,
 * TypedArray, MediaMetadataRetriever and MediaDrm each get their own shutdown, recycle or release
 * call.
 */
package io;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

import executor.ExecutorUtils;

public abstract class IoCloser {
    public static void closeObject(Object o) throws Exception {
        if (o instanceof AutoCloseable) {
            ((AutoCloseable) o).close();
        } else if (o instanceof ExecutorService) {
            ExecutorUtils.shutdownExecutor((ExecutorService) o);
        } else if (o instanceof TypedArray) {
            ((TypedArray) o).recycle();
        } else if (o instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) o).release();
        } else if (o instanceof MediaDrm) {
            ((MediaDrm) o).release();
        } else {
            // Any other type, including null, reaches here and throws IllegalArgumentException.
            CloseHelper.throwUnsupportedType(o);
        }
    }
}
