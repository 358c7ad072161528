/*
 * Reports the id of whichever thread invokes it, not the thread that constructed it.
 */
package app.qos

internal object PingSpeedThreadLog : Function0<String> {
    override fun invoke(): String {
        return "current thread on getPingSpeedTest method is " + Thread.currentThread().id
    }
}
