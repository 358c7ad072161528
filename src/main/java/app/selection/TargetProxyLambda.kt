/*
 * Lazily formats the target spec's priority together with the chosen proxy's host and port.
 */
package app.selection

import app.config2.ServerConfig
import app.connect.ConnectSpec

class TargetProxyLambda(private val spec: ConnectSpec, private val proxy: ServerConfig) : () -> Any? {
    override fun invoke(): Any? = "target priority=${spec.priority} proxy=${proxy.host}:${proxy.port}"
}
