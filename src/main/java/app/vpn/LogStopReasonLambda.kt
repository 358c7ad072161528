/*
 * Formats a stop log line from the captured reason, traffic, proxy and ad block count, plus the id
 * of the invoking thread; a null traffic or proxy prints as "null".
 */
package app.vpn

import app.config2.ServerConfig
import connection.Traffic

/**
 * mCallback.onStop for reason=
 */
internal class LogStopReasonLambda(
    private val reason: Int,
    private val realTraffic: Traffic?,
    private val realProxy: ServerConfig?,
    private val adBlockCount: Int,
) :
    () -> Any {
    override fun invoke(): String {
        return "mCallback.onStop for reason=" + reason +
                " thread=" + Thread.currentThread().id +
                " realTraffic=" + realTraffic +
                " realProxy=" + realProxy + " adBlockCount=" + adBlockCount
    }
}
