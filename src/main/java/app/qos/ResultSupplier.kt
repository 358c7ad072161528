/*
 * Defers the call to the stats object's describe until the message is actually needed.
 */
package app.qos

import app.dns.UpstreamServerStats

internal class ResultSupplier(
    val source: UpstreamServerStats
) : Function0<String> {
    override operator fun invoke(): String {
        return source.describe()
    }

}
