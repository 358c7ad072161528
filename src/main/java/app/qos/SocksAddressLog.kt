package app.qos

/**
 * Message text only; the host is always loopback and only the port varies.
 */
class SocksAddressLog(@JvmField val port: Int) : Function0<String> {
    override fun invoke(): String = "testQos ping speed test socks5 server address=127.0.0.1:${port}"
}
