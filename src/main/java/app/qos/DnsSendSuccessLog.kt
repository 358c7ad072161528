/*
 * Supplies a fixed log message for a successful UDP DNS send.
 */
package app.qos

internal object DnsSendSuccessLog : Function0<String> {
    override operator fun invoke(): String {
        return "dns get send udp success"
    }

}
