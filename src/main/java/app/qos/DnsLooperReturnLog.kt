/*
 * Returns a constant log line when invoked as a lambda.
 */
package app.qos

internal object DnsLooperReturnLog : () -> String {
    override fun invoke(): String {
        return " dnsguard looper return"
    }
}
