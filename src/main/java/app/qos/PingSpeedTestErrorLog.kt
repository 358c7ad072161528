/*
 * Lazily formats a speed-test error message; a null message prints as null.
 */
package app.qos

class PingSpeedTestErrorLog(@JvmField val error: Throwable) : Function0<String> {
    override fun invoke(): String = "getPingSpeedTest error=${error.message}"
}
