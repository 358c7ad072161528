/*
 * Lazily yields a fixed log message marking delivery of a QoS result.
 */
package app.vpn.core

internal object QosResultLog : () -> String {
    override fun invoke(): String = "***** onQosGet onQosResult"
}
