/*
 * Describes one log record by type and block, stamps creation and update times, and picks an
 * upload URL from the type. Equality uses only type and block, so status, timestamps and url are
 * ignored when comparing.
 */
package app.entity

import app.config.EndpointConfig
import app.text.StringDecoder2
import java.util.Calendar
import java.util.TimeZone

class LogEntity(
    val type: String,
    val block: String,
) {
    var status: Int = 0
    /**
     * Both timestamps are epoch milliseconds read at construction, each in its own Calendar call.
     */
    var createdTime: Long = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-312813202356047))).time.time
    var updatedTime: Long = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-312830382225231))).time.time
    /**
     * A type matching none of the four decoded strings gives a null url.
     */
    val url = when (type) {
        StringDecoder2.decode(-312903396669263) -> "${EndpointConfig.endpoint01}/maopen"
        StringDecoder2.decode(-312997885949775) -> "${EndpointConfig.endpoint01}/madisc"
        StringDecoder2.decode(-312847562094415) -> "${EndpointConfig.endpoint01}/maconn"
        StringDecoder2.decode(-312937756407631) -> "${EndpointConfig.endpoint01}/maatrr"
        else -> null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntity) return false

        if (type != other.type) return false
        if (block != other.block) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + block.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogEntity(type=$type, block=$block)"
    }
}
