/*
 * Resolves a query in parallel against the resolver's upstream address.
 */
package app.dns

import app.dns.dnsmsg.DnsMessage
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

suspend fun DnsResolver.unlockCheck(query: DnsMessage, raw: ByteBuffer, finalFlag: Ref.BooleanRef): DnsMessage? {
        val finalResult = DnsResolver.resolveParallel(this, query, raw, upstreamAddress)
        // The Boolean goes out through the caller's reference; the message, possibly null, is
        // returned.
        finalFlag.element = finalResult.second
        return finalResult.first
    }
