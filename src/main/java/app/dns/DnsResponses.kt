/*
 * Turns a parsed DNS request and its resolved addresses into a wire-format reply written into a
 * caller's ByteBuffer. buildResponse calls createReply for the header and question, sets the
 * rcode, appends one answer per address, then serializes.
 */
package app.dns

import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Message
import org.xbill.DNS.Record
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.nio.ByteBuffer

object DnsResponses {
    /**
     * IPv4 addresses become A records and IPv6 addresses become AAAA records, both named after the
     * request's question, so the request must carry a question. Any other InetAddress type throws.
     * An empty list yields only the question and rcode.
     */
    @JvmStatic
    fun buildResponse(
        request: Message,
        results: List<InetAddress>,
        ttl: Long,
        result: ByteBuffer,
        rcode: Int
    ): ByteBuffer {
        val response = createReply(request)
        response.header.setRcode(rcode)
        for (item in results) {
            // records use class IN (1) and go to the answer section (1)
            when (item) {
                is Inet4Address -> {
                    val record: Record =
                        ARecord(response.question.name, 1, ttl, item)
                    response.addRecord(record, 1)
                }
                is Inet6Address -> {
                    val record: Record =
                        AAAARecord(response.question.name, 1, ttl, item)
                    response.addRecord(record, 1)
                }
                else -> {
                    throw IllegalStateException("Unsupported address $item")
                }
            }
        }
        ResolvedResponseLog(request)
        // put writes from result's current position and throws BufferOverflowException if the
        // reply exceeds the remaining space. flip then sets position 0 at the reply's end, so
        // result should be cleared first.
        val bytes = response.toWire()
        return result.put(bytes)
            .flip() as ByteBuffer
    }

    @JvmStatic
    fun createReply(request: Message): Message {
        // Reusing the request id lets the client match this reply to its query.
        val response = Message(request.header.id)
        // QR
        response.header.setFlag(0)
        // RD
        if (request.header.getFlag(7)) {
            response.header.setFlag(7)
        }
        // AD unless CD is set
        if (!request.header.getFlag(11)) {
            response.header.setFlag(10)
        }
        val question = request.question
        if (question != null) {
            // question section
            response.addRecord(question, 0)
        }
        return response
    }
}
