/*
 * Returns the fixed log text for the null getQualifierProxy case on every call.
 */
package app.vpn

/**
 * ***** getQualifierProxy null
 */
internal class LogNullQualifierProxyLambda() : () -> Any {
    override fun invoke(): String {
        return "***** getQualifierProxy null"
    }
}
