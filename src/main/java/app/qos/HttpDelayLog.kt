/*
 * Builds a log line that reports the delay still needed before an HTTP forward ends.
 */
package app.qos

class HttpDelayLog(
    private val delayMillis: Long
) : Function0<Any> {
    override fun invoke(): Any =
        "forward http end still need delay time=$delayMillis"
}
