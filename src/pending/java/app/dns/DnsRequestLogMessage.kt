/*
 * Lazily builds a log line with the host string from the shared reference and an MD5 checksum of
 * the request's wire form.
 */
package app.dns

import dns.DnsMessage
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import java.math.BigInteger
import java.security.MessageDigest

class DnsRequestLogMessage(
    private val hostRef: Ref.ObjectRef<*>,
    private val request: DnsMessage
) : Function0<Any?> {
    override fun invoke(): Any? {
        val host = hostRef.element as String
        val wire = request.toWire()
        val md5 = MessageDigest.getInstance("MD5").digest(wire)
        // Signum 1 keeps the number positive, and padding restores leading zeros: a digest whose
        // first byte is 0x0a would otherwise print as 31 hex digits.
        val hex = BigInteger(1, md5).toString(16).padStart(32, '0')
        return "Get a DNS REMOTE Host=$host request checksum=$hex"
    }
}
