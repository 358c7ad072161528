package app.qos

/**
 * Produces a fixed UDP-send success message, and the companion holds one shared instance.
 */
class UdpSendSuccessLog private constructor() : Function0<Any> {
    override fun invoke(): Any = "dns get send udp success"

    companion object {
        private val INSTANCE = UdpSendSuccessLog()
    }
}
