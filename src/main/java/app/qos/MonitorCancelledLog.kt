/*
 * Lazily formats a cancelled wait's exception message; a null message prints as null.
 */
package app.qos

import java.util.concurrent.CancellationException

class MonitorCancelledLog(@JvmField val error: CancellationException) : Function0<String> {
    override fun invoke(): String = "Monitor wait was cancelled: ${error.message}"
}
