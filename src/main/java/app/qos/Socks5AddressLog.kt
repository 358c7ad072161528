/*
 * Lazily builds a log line naming the local SOCKS5 server port.
 */
package app.qos

internal class Socks5AddressLog(
    val port: Int
) : Function0<String> {
    override operator fun invoke(): String {
        return "socks5 server address=127.0.0.1:" + port
    }

}
