/*
 * Builds a log line with the queried host, the record's host and the A record's address as a
 * number.
 */
package app.dns

import dns.ARecord
import java.math.BigInteger

class FinishBroadcastFailureLog(private val host: String, private val recordHost: String, private val record: ARecord) : () -> Any {
    override fun invoke(): Any {
        val bytes = record.address.address.reversedArray()
        return "Get a DNS Host=" + host + " record Host=" + recordHost + " response-> ip:" + BigInteger(bytes).toLong()
    }
}
