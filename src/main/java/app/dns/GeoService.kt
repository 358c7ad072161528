/*
 * Supplies a fixed log message for a lookup resolved by the default network.
 */
package app.dns

class GeoService : () -> Any {
    override fun invoke(): Any {
        return "Local resolved by default network"
    }

    companion object {
        const val LoggerDnsCache = 0
    }
}
