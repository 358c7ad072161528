/*
 * Supplies a fixed failure message text each time it is invoked.
 */
package app.qos

object DnsProbeFailMessage : () -> Any {
    override fun invoke() = "QosTest dns probe fail"
}
