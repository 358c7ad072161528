/*
 * Builds a QoS task success message from host and port; the Unit field always prints as
 * kotlin.Unit.
 */
package app.qos

import app.config2.ServerConfig

internal class QosTaskSuccessLog(
    val host: ServerConfig,
    val ssPort: Int,
    val unit: Unit
) : Function0<String> {
    override operator fun invoke(): String {
        return "testQos start task(" + host.host + " on ssPort(" + ssPort + ")) success result=" + unit
    }

}
