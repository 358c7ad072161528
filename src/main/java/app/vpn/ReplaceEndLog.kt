/*
 * Deferred log message reporting whether a descriptor exists and the elapsed milliseconds;
 * startTime 250 ms earlier gives time=250.
 */
package app.vpn

import android.os.ParcelFileDescriptor

class ReplaceEndLog(
    private val descriptor: ParcelFileDescriptor?,
    private val startTime: Long
) : () -> Any {
    override fun invoke(): Any = ">>>>replace other end ${descriptor != null} time=${System.currentTimeMillis() - startTime}"
}
