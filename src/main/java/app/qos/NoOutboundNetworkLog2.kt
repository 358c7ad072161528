/*
 * Supplies a fixed log message lazily; DEFAULT_VALUE is the constant zero.
 */
package app.qos

class NoOutboundNetworkLog2 : () -> Any? {
    override fun invoke() = "no out bounded network"

    companion object { const val DEFAULT_VALUE = 0 }
}
