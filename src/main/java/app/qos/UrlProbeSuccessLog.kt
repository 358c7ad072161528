/*
 * Builds a URL probe success message; the elapsed time is computed when it is invoked.
 */
package app.qos

internal class UrlProbeSuccessLog(
    val startTime: Long,
    val target: String
) : Function0<String> {
    override operator fun invoke(): String {
        return "url probe success target:" + target + " ms:" + (System.currentTimeMillis() - startTime)
    }

}
