/*
 * Lazily builds a debug string with the spec's priority and whether the server info is null.
 */
package app.selection

import app.config2.ProxyServerInfo
import app.connect.ConnectSpec

class SpecPriorityLambda(private val spec: ConnectSpec, private val qos: ProxyServerInfo?) : () -> Any? {
    override fun invoke(): Any? = "spec.getPriority${spec.priority}--qos is null:${qos == null}"
}
