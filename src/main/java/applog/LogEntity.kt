/*
 * One log record, timestamped at creation, with an upload URL chosen by its type.
 */
package applog

import java.util.Calendar
import java.util.TimeZone
import config.AppConfig

/**
 * Data-class equality, copy and toString use only type and block.
 */
data class LogEntity(var type: String, var block: String) {
    var id: Int = 0
    /**
     * Epoch milliseconds, which the time zone does not change.
     */
    var time: Long = Calendar.getInstance(TimeZone.getTimeZone("GMT")).time.time
    var bckTime: Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
    // Upload endpoint depends on the log type
    val url: String? = when(type) {
        "openApp" -> AppConfig.instance.log()+"/maopen"
        "discOverview" -> AppConfig.instance.log()+"/madisc"
        "connOverview" -> AppConfig.instance.log()+"/maconn"
        "uploadChannel" -> AppConfig.instance.log()+"/maatrr"
        else -> null
    }
}
