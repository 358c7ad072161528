/*
 * Supplies a fixed log message for the guard's start-return path, built on invocation.
 */
package app.qos

object DnsGuardStartLog : Function0<String> {
    val unused: Int = 0

    override fun invoke(): String = " dnsguard starting return"
}
