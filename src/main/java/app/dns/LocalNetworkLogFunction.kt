/*
 * Log message saying the default network resolved the host, shared through one instance.
 */
package app.dns

class LocalNetworkLogFunction() : () -> Any? {
    override fun invoke(): String = "Local resolved by default network"
    companion object {
        val instance = LocalNetworkLogFunction()
    }
}
