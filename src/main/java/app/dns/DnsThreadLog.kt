/*
 * Builds a log message naming the id of the thread that invokes it.
 */
package app.dns

class DnsThreadLog : () -> String {
    companion object {
        val instance = DnsThreadLog()
    }

    override fun invoke(): String {
        return "get a dns request on thread=${Thread.currentThread().id}"
    }
}
