/*
 * Builds a log line, when invoked, for a DNS response judged blocked, with protocol, question,
 * response text and an MD5 checksum of the response's wire bytes.
 */
package app.dns

import org.xbill.DNS.Message
import java.math.BigInteger
import java.security.MessageDigest

class GfwBlockedResponseMessage(private val isUdp: Boolean, private val question: String, private val responseText: String, private val response: Message) : () -> Any {
    override fun invoke(): Any {
        val protocol = if (isUdp) "udp" else "tcp"
        val digest = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the hex positive, and padStart restores leading zeros so the checksum is
        // always 32 hex digits.
        val hashHex = BigInteger(1, digest.digest(response.toWire())).toString(16).padStart(32, '0')
        return "dns by $protocol question=$question response=$responseText fail for gfw blocked response checksum=$hashHex"
    }
}
