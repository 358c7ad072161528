/*
 * Builds a log message from the message of a given Throwable.
 */
package app.dns

class DnsErrorLog( val error: Throwable
) : () -> String {
    override fun invoke(): String {
        return "get a dns request on thread Throwable= ${error.message}"
    }
}
