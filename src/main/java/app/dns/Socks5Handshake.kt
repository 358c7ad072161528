/*
 * Parses a SOCKS5 server's method and connect replies, then an HTTP response, from one ByteBuffer
 * filled by caller-supplied read and await callbacks. readAtLeast and readByteAt wait for a byte
 * count, and readHttpResponseComplete waits until isHttpResponseComplete judges the HTTP part
 * whole. The init block encodes the target as address type, address and port bytes, and handshake
 * leaves the buffer positioned at the HTTP data.
 */
package app.dns

import app.netutil.NetworkUtils
import java.io.EOFException
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.nio.ByteBuffer
import java.util.Locale

internal class Socks5Handshake(host: String, port: Int) {

    companion object {
        /**
         * Scans only the range starting at start with length end, so the array must hold start +
         * end bytes. A 204 status marker there counts as complete at once; otherwise the header
         * terminator is required.
         */
        fun isHttpResponseComplete(start: Int, end: Int, bytes: ByteArray): Boolean {
            var headersReceived = false
            var noContentReceived = false
            bytes.forEachIndexed { index, byte ->
                if (index < start || index >= start + end) {
                    return@forEachIndexed
                }
                if (bytes.getOrNull(index) == '\r'.toByte() &&
                    bytes.getOrNull(index + 1) == '\n'.toByte() &&
                    bytes.getOrNull(index + 2) == '\r'.toByte() &&
                    bytes.getOrNull(index + 3) == '\n'.toByte()
                ) {
                    headersReceived = true
                } else if (bytes.getOrNull(index) == ' '.toByte() &&
                    bytes.getOrNull(index + 1) == '2'.toByte() &&
                    bytes.getOrNull(index + 2) == '0'.toByte() &&
                    bytes.getOrNull(index + 3) == '4'.toByte() &&
                    bytes.getOrNull(index + 4) == ' '.toByte()
                ) {
                    // Debug message, never logged
                    val noContentLog = { "find the a no-content response->${String(bytes, start, end, Charsets.UTF_8)}" }
                    noContentReceived = true
                }
            }
            if (noContentReceived) return true

            if (!headersReceived) return false

            val contains = String(bytes, start, end, Charsets.UTF_8)
            var length = 0
            // A missing or unparsable Content-Length leaves length at 0, since substringAfter
            // returns the whole text when the marker is absent and toInt then throws.
            try {
                length = contains.lowercase(Locale.ENGLISH)
                    .substringAfter("content-length: ")
                    .substringBefore("\r\n")
                    .trim().toInt()
            } catch (e: Exception) {
            }
            // Counts characters after the first blank line; headers followed by "abc" with
            // Content-Length: 3 give 3 >= 3, so the response is complete.
            val contentLength = contains.substringAfter("\r\n\r\n").length

            val promiseDone = contentLength >= length
            if (length > 0) {
                // Debug message, never logged
                val responseLog = { "the whole http response is=$contains" }
                return promiseDone
            }
            // Debug message, never logged
            val truncatedLog = { "contains=$contains headers end, but content-length not found, may be this is a truncated http response" }
            // With no positive length, the end of the headers is taken as the end of the response.
            return true
        }

        suspend fun readByteAt(
            buffer: ByteBuffer,
            read: (ByteBuffer) -> Int,
            await: suspend () -> Unit,
            index: Int
        ): Byte {
            // Waits for index + 1 bytes so the absolute get below reads received data.
            readAtLeast(buffer, read, await, index + 1)
            return buffer.get(index)
        }

        suspend fun readAtLeast(
            buffer: ByteBuffer,
            read: (ByteBuffer) -> Int,
            await: suspend () -> Unit,
            limit: Int
        ) {
            if (buffer.position() >= limit) {
                return
            }
            // A negative read means end of stream, which ends the loop and leads to the
            // EOFException below.
            while (read(buffer) >= 0 && buffer.position() < limit) {
                await()
            }
            if (buffer.position() < limit) {
                throw EOFException("${buffer.position()} < $limit")
            }
        }

        suspend fun readHttpResponseComplete(
            buffer: ByteBuffer,
            await: suspend () -> Unit,
            read: (ByteBuffer) -> Int,
            limit: Int
        ) {
            // Bytes before limit hold the SOCKS replies, so only those from limit up to the
            // current position are checked.
            while (!isHttpResponseComplete(limit, buffer.position() - limit, buffer.array())) {
                await()
                if (read(buffer) < 0) {
                    throw EOFException("End of stream at ${buffer.position()}")
                }
            }
        }
    }

    val request: ByteArray

    init {
        val address = NetworkUtils.parseIpAddress(host)
        // A name is sent as its UTF-8 bytes, under 256 so that its length fits in one byte.
        val addressBytes = address?.address ?: host.toByteArray(Charsets.UTF_8).apply {
            check(size < 256) { "Hostname too long" }
        }
        val addressType = when (address) {
            null -> 0x3
            is Inet4Address -> 0x1
            is Inet6Address -> 0x4
            else -> error("Unsupported address type $address")
        }
        // The layout is a type byte, an optional length byte, the address, then a big-endian port;
        // an IPv4 host gives 1 + 4 + 2 = 7 bytes.
        request = ByteBuffer.allocate(addressBytes.size + (if (address == null) 1 else 0) + 3).apply {
            put(addressType.toByte())
            if (address == null) {
                put(addressBytes.size.toByte())
            }
            put(addressBytes)
            // Ports above 32767 become negative shorts but keep the same two bytes.
            putShort(port.toShort())
        }.array()
        // Computed but unused
        maxOf(22, request.size + 3)
    }

    /**
     * Expects the two-byte method reply (version 5, no authentication) followed by the connect
     * reply, all read at absolute offsets from index 0.
     */
    suspend fun handshake(buffer: ByteBuffer, read: (ByteBuffer) -> Int, await: suspend () -> Unit) {
        // Auth
        if (readByteAt(buffer, read, await, index = 0) != 0x05.toByte()) {
            throw IOException("Unsupported SOCKS version ${buffer.get(0)}")
        }
        if (readByteAt(buffer, read, await, index = 1) != 0x00.toByte()) {
            throw IOException("Unsupported authentication ${buffer.get(1)}")
        }

        // Connect
        readByteAt(buffer, read, await, index = 2).let { it == 0x05.toByte() }
            .takeIf { it }
            ?: throw IOException("Unsupported SOCKS version ${buffer.get(2)}")
        readByteAt(buffer, read, await, index = 3).let {
            it == 0x00.toByte() }
            .takeIf { it } ?: throw IOException("SOCKS5 server returned error ${buffer.get(3)}")
        val atype = readByteAt(buffer, read, await, index = 5).toInt()

        // Response
        val size = when (atype) {
            0x01 -> 4 // IPv4
            0x04 -> 16 // IPv6
            // A name is preceded by its length byte, so a length of 10 gives a size of 11.
            0x03 -> 1 + readByteAt(buffer, read, await, index = 6).toInt()
            else -> throw IOException("Unsupported address type $atype")
        }
        // Two method-reply bytes and four reply header bytes come before the address, and two port
        // bytes follow it; IPv4 gives end = 12.
        val end = size + 6 + 2
        // Read until the response is complete
        readHttpResponseComplete(buffer, await, read, end)
        // Limit marks the end of the received data and position skips the SOCKS replies, so
        // reading resumes at the HTTP response.
        buffer.limit(buffer.position())
        buffer.position(end)
    }
}
